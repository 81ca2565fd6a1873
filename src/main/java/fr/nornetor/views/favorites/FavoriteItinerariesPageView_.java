/*
 * Subclass of FavoriteItinerariesPageView that inflates the page layout, binds the placeholder,
 * swipe container and list, and changes the threading of several methods. init,
 * onItinerarySelected and downloadAsGpx are handed to BackgroundExecutor and return at once. Any
 * throwable they raise goes to the thread's default uncaught-exception handler. hideLoader,
 * displayToast and setAsRefreshing run on the main thread: directly when already there, otherwise
 * posted with no delay. Because init runs in the background, its calls to setAsRefreshing reach
 * the swipe container through that posting.
 */
package fr.nornetor.views.favorites;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.nornetor.core.itinerary.SavedItinerary;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavoriteItinerariesPageView_ extends FavoriteItinerariesPageView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FavoriteItinerariesPageView_(Context context) {
        super(context);
        init_();
    }

    public FavoriteItinerariesPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FavoriteItinerariesPageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Creates the page in code. Calling onFinishInflate by hand triggers the same inflation and
     * view binding that building from XML would trigger.
     */
    public static FavoriteItinerariesPageView build(Context context) {
        FavoriteItinerariesPageView_ instance = new FavoriteItinerariesPageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against a second inflation if onFinishInflate is called again after build has
        // already called it.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            FrameLayout.inflate(getContext(), R.layout.view_favorite_itineraries_page, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // This instance's notifier is swapped in only for the registration, then the previous one
        // is restored, so the shared static slot is left as it was.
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
        // The three views are bound right after inflation, and init runs only once they are set.
        layPlaceholder = (ViewGroup) hasViews.internalFindViewById(R.id.layPlaceholder);
        layFavoriteItinerariesRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.layFavoriteItinerariesRefresh);
        lstFavoriteItineraries = (ListView) hasViews.internalFindViewById(R.id.lstFavoriteItineraries);
        init();
    }

    @Override
    public void hideLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FavoriteItinerariesPageView_.super.hideLoader();
            }
        }, 0L);
    }

    @Override
    public void displayToast(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayToast(message);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FavoriteItinerariesPageView_.super.displayToast(message);
            }
        }, 0L);
    }

    @Override
    public void setAsRefreshing(final boolean value) {
        // The flag is captured as final so that a call from a background thread, such as the load
        // started by init, still applies the same value on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setAsRefreshing(value);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FavoriteItinerariesPageView_.super.setAsRefreshing(value);
            }
        }, 0L);
    }

    @Override
    public void init() {
        // Returns before init has run. Because no caller waits on the result, errors are handed to
        // the default uncaught-exception handler instead of being thrown.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FavoriteItinerariesPageView_.super.init();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onItinerarySelected(final String savedItineraryId) {
        // The repository lookup and the event posting run off the UI thread, and the caller
        // returns immediately.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FavoriteItinerariesPageView_.super.onItinerarySelected(savedItineraryId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void downloadAsGpx(final SavedItinerary savedItinerary) {
        // Catching Throwable here also covers errors that the parent's own catch of Exception lets
        // through.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FavoriteItinerariesPageView_.super.downloadAsGpx(savedItinerary);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
