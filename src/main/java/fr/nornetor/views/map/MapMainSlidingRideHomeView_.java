/*
 * Adds layout inflation and threading to MapMainSlidingRideHomeView. On the first onFinishInflate
 * it inflates the ride-home layout into itself, looks up the three child views by id and calls
 * init(). display() is moved onto a background executor and hideLoader() onto the UI thread, so
 * callers may invoke either from any thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.views.map.slideupviews.SlideUpActionView;
import fr.nornetor.views.map.slideupviews.SlideUpRideListView;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingRideHomeView_
    extends MapMainSlidingRideHomeView
    implements HasViews, OnViewChangedListener
{


    /**
     * Guards against inflating the layout twice if onFinishInflate is called again on the same
     * instance.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapMainSlidingRideHomeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_map_sliding_ride_home, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Makes this view's own notifier current only while registering, so the listener attaches
        // to it, then restores the previous one so other views keep theirs.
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
        viewNearbyRide = ((SlideUpRideListView) hasViews.internalFindViewById(R.id.viewNearbyRide));
        viewFavoriteRide = ((SlideUpRideListView) hasViews.internalFindViewById(R.id.viewFavoriteRide));
        viewGenerateRide = ((SlideUpActionView) hasViews.internalFindViewById(R.id.viewGenerateRide));
        // Runs only after the three fields are set, so init() and later display() see the bound
        // child views.
        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread the loader is hidden at once; on any other thread it is queued to the
        // UI thread with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapMainSlidingRideHomeView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void display(final GeoPoint rideHomeCenter) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MapMainSlidingRideHomeView_.super.display(rideHomeCenter);
                } catch (Throwable e) {
                    // Errors escaping display() go to the default uncaught-exception handler,
                    // because the caller has already returned.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
