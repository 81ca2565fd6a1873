/*
 * Adds inflation and threading to MapMainSlidingRideSetHomeView. The constructor registers this
 * view as its own view-change listener, onFinishInflate inflates the ride-set home layout once and
 * looks up the two list views, and display() is moved to a background executor while hideLoader()
 * is pushed to the UI thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import fr.nornetor.views.map.slideupviews.SlideUpRideSetListView;
import fr.nornetor.views.map.slideupviews.SlideUpUserTripListView;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingRideSetHomeView_
    extends MapMainSlidingRideSetHomeView
    implements HasViews, OnViewChangedListener
{


    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingRideSetHomeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and the view lookup happen once per instance even if
        // onFinishInflate runs again, while the superclass method runs on every call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_map_sliding_rideset_home, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Swaps in this view's notifier only for the registration, then puts the previous one
        // back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewNearbyRideSets = ((SlideUpRideSetListView) hasViews.internalFindViewById(R.id.viewNearbyRideSets));
        viewUserTrips = ((SlideUpUserTripListView) hasViews.internalFindViewById(R.id.viewUserTrips));
        // Runs after both fields are set; display() called before inflation finds null views, and
        // the resulting NullPointerException is caught in display() and handed to
        // ExceptionsHandler.
        init();
    }

    @Override
    public void hideLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapMainSlidingRideSetHomeView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void display() {
        // Returns at once; the work runs on the executor's thread, and the two binds are then
        // posted back to the UI thread by the parent's display().
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MapMainSlidingRideSetHomeView_.super.display();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
