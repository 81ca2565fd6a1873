/*
 * Subclass that inflates the ride step layout into itself, binds its single RecyclerView and
 * routes hideLoader and init to the main thread. Constructors register the view with a private
 * notifier; onFinishInflate inflates once and fires it, and the callback assigns lstRideSteps and
 * calls init. Because init is the wrapped method here, the first render is forced onto the UI
 * thread, while bind calls displayInformations directly on the caller's thread.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SlideUpRideStepListView_
        extends SlideUpRideStepListView
        implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation if onFinishInflate runs again.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SlideUpRideStepListView_(Context context) {
        super(context);
        init_();
    }

    public SlideUpRideStepListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SlideUpRideStepListView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_slideup_ridestep_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Makes this view's notifier current only long enough to register the view, then puts the
        // previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lstRideSteps = ((RecyclerView) hasViews.internalFindViewById(R.id.lstRideSteps));
        // Called after the field is assigned so displayInformations can use it.
        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread the parent runs at once; elsewhere it is posted to the UI thread with
        // no delay and runs after this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SlideUpRideStepListView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void init() {
        // Same thread switch as hideLoader, applied to init: off the main thread the edit-mode
        // check and first render run later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SlideUpRideStepListView_.super.init();
                }
            }, 0L);
        }
    }
}
