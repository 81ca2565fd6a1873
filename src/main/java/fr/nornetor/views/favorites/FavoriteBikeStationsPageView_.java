/*
 * Binds FavoriteBikeStationsPageView to its layout and moves its work between threads. On the
 * first onFinishInflate the layout is inflated into this view, and the notifier then calls
 * onViewChanged, which finds the three child views and calls init. init and onBikeStationSelected
 * are moved onto BackgroundExecutor. setAsRefreshing and hideLoader are forced onto the main
 * thread, so the base code can call them from any thread, including the load task's
 * doInBackground.
 */
package fr.nornetor.views.favorites;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavoriteBikeStationsPageView_
    extends FavoriteBikeStationsPageView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes the layout inflate only once, even if onFinishInflate is called more than once.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FavoriteBikeStationsPageView_(Context context) {
        super(context);
        init_();
    }

    public FavoriteBikeStationsPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FavoriteBikeStationsPageView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view created in code is not inflated from XML, so onFinishInflate is called here to
     * inflate the layout and bind the children before the instance is returned.
     */
    public static FavoriteBikeStationsPageView build(Context context) {
        FavoriteBikeStationsPageView_ instance = new FavoriteBikeStationsPageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            ViewGroup.inflate(getContext(), R.layout.view_favorite_bike_stations_page, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // OnViewChangedNotifier keeps a static current notifier. Swapping in this view's notifier
        // for the registration and then restoring the previous one ties this listener to this
        // view's own notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layPlaceholder = (ViewGroup) hasViews.internalFindViewById(R.id.layPlaceholder);
        lstFavoriteBikeStations = (ListView) hasViews.internalFindViewById(R.id.lstFavoriteBikeStations);
        layFavoriteBikeStationsRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.layFavoriteBikeStationsRefresh);
        init();
    }

    @Override
    public void hideLoader() {
        // Calls the base method directly when already on the main thread, and otherwise posts it
        // there with no delay, so the call always runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FavoriteBikeStationsPageView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void setAsRefreshing(final boolean isRefreshing) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setAsRefreshing(isRefreshing);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FavoriteBikeStationsPageView_.super.setAsRefreshing(isRefreshing);
                }
            }, 0L);
        }
    }

    @Override
    public void init() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FavoriteBikeStationsPageView_.super.init();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onBikeStationSelected(final long favBikeStationId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FavoriteBikeStationsPageView_.super.onBikeStationSelected(favBikeStationId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
