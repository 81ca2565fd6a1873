/*
 * Adds layout inflation, view binding and main-thread dispatch on top of
 * SlideUpSecondaryInformationListView. Each constructor registers the instance on its own
 * OnViewChangedNotifier. onFinishInflate then inflates view_slideup_secondary_information into the
 * view once and fires that notifier, which calls onViewChanged to look up laySecondaryInformations
 * and run init. hideLoader and display run the parent code at once when called on the main thread
 * and otherwise post it there.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlideUpSecondaryInformationListView_
    extends SlideUpSecondaryInformationListView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that a repeated call neither adds the layout a second
     * time nor rebinds the field.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SlideUpSecondaryInformationListView_(Context context) {
        super(context);
        init_();
    }

    public SlideUpSecondaryInformationListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SlideUpSecondaryInformationListView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_slideup_secondary_information, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps this instance's notifier in as the current one so the register call lands on it, then
     * puts the previous one back, so views being built around this one keep their own notifier.
     */
    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        laySecondaryInformations = ((LinearLayout) hasViews.internalFindViewById(R.id.laySecondaryInformations));
        init();
    }

    @Override
    public void hideLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            // Posted with no delay, so this call returns before the parent hideLoader has run.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The qualified super is needed because inside the Runnable a plain super
                    // would not reach the view's parent class.
                    SlideUpSecondaryInformationListView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void display() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    SlideUpSecondaryInformationListView_.super.display();
                }
            }, 0L);
        }
    }

}
