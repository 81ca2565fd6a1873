/*
 * Adds layout inflation and view binding to CommunityGroupPeriodPageView with AndroidAnnotations.
 * The constructors register the view with its own notifier. build creates a page, sets refresh and
 * calls onFinishInflate, which inflates view_community_group_period_page as a vertical layout and
 * fires the notifier so onViewChanged binds the three TextViews. showActivity and showFailure are
 * moved onto the main thread, because they are called from the group client's callback.
 */
package fr.nornetor.views.community;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.nornetor.core.community.CommunityGroupActivity;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds the layout and view binding to CommunityGroupPeriodPageView; build gives a page ready to
 * bind. showActivity and showFailure, called from the group client's callback, run on the main
 * thread.
 */
public final class CommunityGroupPeriodPageView_ extends CommunityGroupPeriodPageView implements HasViews, OnViewChangedListener {

    /**
     * onFinishInflate can run twice, once from build and again when the framework finishes
     * inflating; this flag keeps the layout from being inflated into the page a second time.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CommunityGroupPeriodPageView_(Context context) {
        super(context);
        init_();
    }

    public CommunityGroupPeriodPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CommunityGroupPeriodPageView build(Context context, boolean refresh) {
        CommunityGroupPeriodPageView_ instance = new CommunityGroupPeriodPageView_(context);
        // refresh is set before the page is handed out, because bind reads it to decide whether an
        // already loaded page reloads.
        instance.refresh = refresh;
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            setOrientation(LinearLayout.VERTICAL);
            // With this as the root, the layout's children are added to this page.
            inflate(getContext(), R.layout.view_community_group_period_page, this);
            // This binds the TextViews before the page can be bound, since showActivity and
            // showFailure write to them.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass call happens on every pass, not only the first.
        super.onFinishInflate();
    }

    public final void init_() {
        // The same notifier swap as in onCreate of CommunityFragment_: it registers this view with
        // its own notifier and then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup searches this layout's own children, so it finds the views only after
        // inflation.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtGroupDistance = (TextView) hasViews.internalFindViewById(R.id.txtGroupDistance);
        txtGroupTraces = (TextView) hasViews.internalFindViewById(R.id.txtGroupTraces);
        txtGroupActiveMembers = (TextView) hasViews.internalFindViewById(R.id.txtGroupActiveMembers);
    }

    @Override
    public void showActivity(final CommunityGroupActivity activity) {
        // On the main thread the update runs at once; otherwise it is posted with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showActivity(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommunityGroupPeriodPageView_.super.showActivity(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showFailure() {
        // The same forwarding as showActivity, for the error text.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFailure();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommunityGroupPeriodPageView_.super.showFailure();
                }
            }, 0L);
        }
    }
}
