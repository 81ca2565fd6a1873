/*
 * Wraps MapBaseDataLoadedView so its layout is inflated into this FrameLayout once, init() runs
 * after inflation, and methods that change the UI run on the main thread. The constructor
 * registers this view with its own OnViewChangedNotifier. onFinishInflate then inflates the layout
 * and fires that notifier, which calls onViewChanged and so init(). hideLoader, init and
 * showForAFewTime run directly when already on the main thread and are otherwise posted there.
 * hideAfterDelay is always posted with a five-second delay.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapBaseDataLoadedView_
    extends MapBaseDataLoadedView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so a second call does not inflate the layout into this view again and
     * add duplicate children.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapBaseDataLoadedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_base_data_loaded, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // replaceNotifier makes this view's notifier the current one and returns the previous one,
        // so the registration lands on this view's notifier. Restoring the previous one afterwards
        // leaves any enclosing component's notifier intact.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    @Override
    public void hideLoader() {
        // Compares against the main looper's thread. On that thread the base call runs
        // synchronously; from any other thread it is queued and this method returns before the
        // work runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapBaseDataLoadedView_.super.hideLoader();
                }

            }, 0);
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
                    MapBaseDataLoadedView_.super.init();
                }

            }, 0);
        }
    }

    @Override
    public void showForAFewTime() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showForAFewTime();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapBaseDataLoadedView_.super.showForAFewTime();
                }

            }, 0);
        }
    }

    @Override
    public void hideAfterDelay() {
        // Unlike the other wrappers, this posts even from the main thread, so the base method
        // always starts at least 5000 ms after this call returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MapBaseDataLoadedView_.super.hideAfterDelay();
            }
        }, 5000);
    }

}
