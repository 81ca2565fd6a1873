/*
 * Extends RideSetStepCardView so that its layout is inflated once, its child views are bound, and
 * its init and hideLoader run on the main thread. Each constructor registers this object as a
 * view-change listener on the object's own notifier. onFinishInflate inflates
 * view_rideset_step_card into this FrameLayout and fires that notifier, which calls onViewChanged
 * to look up txtFrom, txtTo and txtStepNumber and then run init. Calls to init or hideLoader from
 * other threads are posted to the UI thread through UiThreadExecutor.
 */
package fr.nornetor.views.rides;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RideSetStepCardView_
    extends RideSetStepCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and bound only once, whether the view comes
     * from build or from an XML inflater that calls onFinishInflate itself.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RideSetStepCardView_(Context context) {
        super(context);
        init_();
    }

    public RideSetStepCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RideSetStepCardView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * No XML inflater calls onFinishInflate for a view made in code, so it is called here by hand;
     * the child views are then bound before the caller gets the instance.
     */
    public static RideSetStepCardView build(Context context) {
        RideSetStepCardView_ instance = new RideSetStepCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_rideset_step_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, even when inflation was skipped.
        super.onFinishInflate();
    }

    public final void init_() {
        // This view's own notifier is swapped in so that registering the listener ties it to this
        // instance only. The notifier that was current before is then restored, so the shared
        // static state is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null if the layout lacks its id; init runs only after all three lookups.
        txtFrom = hasViews.internalFindViewById(R.id.txtFrom);
        txtTo = hasViews.internalFindViewById(R.id.txtTo);
        txtStepNumber = hasViews.internalFindViewById(R.id.txtStepNumber);
        init();
    }

    @Override
    public void hideLoader() {
        // Off the main thread the call is queued with no delay, so the caller returns before the
        // loader is actually hidden.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RideSetStepCardView_.super.hideLoader();
                }

            }, 0L);
        }
    }

    @Override
    public void init() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RideSetStepCardView_.super.init();
                }

            }, 0L);
        }
    }

}
