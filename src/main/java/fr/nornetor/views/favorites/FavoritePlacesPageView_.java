/*
 * Builds the favorite places page view. Each constructor registers the view with its own
 * view-change notifier, and inflating the page layout into the view fires that notifier. The
 * notifier's callback binds the list and pull-to-refresh widgets, then starts the base init.
 * Eleven overridden actions move onto the main thread: they call the base method directly when
 * already there and otherwise post it with no delay. init and onAddressSelected go the other way
 * and always run the base method on a background executor. The inflation flag and the notifier are
 * the shared state, and the widget fields are only filled once inflation follows construction.
 */
package fr.nornetor.views.favorites;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.nornetor.core.userplaces.UserPlace;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavoritePlacesPageView_ extends FavoritePlacesPageView implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated and the widgets bound at most once, whether
     * build or the framework triggers inflation.
     */
    public boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier: init_ registers this view on it and onFinishInflate fires it, so only
     * this view's onViewChanged runs when its own layout is inflated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FavoritePlacesPageView_(Context context) {
        super(context);
        init_();
    }

    public FavoritePlacesPageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FavoritePlacesPageView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Creates the view in code, where no XML inflater will call onFinishInflate, so it calls it
     * itself; the returned view already has its layout inflated and its widgets bound.
     */
    public static FavoritePlacesPageView build(Context context) {
        FavoritePlacesPageView_ instance = new FavoritePlacesPageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates the page layout with this view as parent, so its widgets become children
            // that internalFindViewById can find in the notification that follows.
            FrameLayout.inflate(getContext(), R.layout.view_favorite_places_page, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The base hook runs on every call, including repeats where the inflation above is
        // skipped.
        super.onFinishInflate();
    }

    public final void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so the per-instance
        // notifier is made current briefly and the previous one restored, leaving any outer
        // registration untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own hierarchy, which holds the inflated page layout; an id that is
        // not found yields null.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lstFavoritePlaces = (ListView) hasViews.internalFindViewById(R.id.lstFavoritePlaces);
        layFavoritePlacesRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.layFavoritePlacesRefresh);
        // Called only after both fields are assigned, so the widget fields are already set when
        // the base init starts on its background thread.
        init();
    }

    @Override
    public void hideLoader() {
        // Pattern shared by the UI methods below: on the main thread the base method runs
        // synchronously; otherwise it is posted with zero delay, so the caller returns before it
        // runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FavoritePlacesPageView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void displayToast(final String msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayToast(msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FavoritePlacesPageView_.super.displayToast(msg);
                }
            }, 0L);
        }
    }

    @Override
    public void refreshFavorites() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshFavorites();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FavoritePlacesPageView_.super.refreshFavorites();
                }
            }, 0L);
        }
    }

    @Override
    public void displayFavorites() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayFavorites();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FavoritePlacesPageView_.super.displayFavorites();
                }
            }, 0L);
        }
    }

    @Override
    public void onMenuClicked(final View view, final long id) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onMenuClicked(view, id);
        } else {
            // view and id are captured as finals so the posted runnable can pass them along when
            // it later runs on the main thread.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FavoritePlacesPageView_.super.onMenuClicked(view, id);
                }
            }, 0L);
        }
    }

    @Override
    public void removeFavorite(final UserPlace favorite) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeFavorite(favorite);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FavoritePlacesPageView_.super.removeFavorite(favorite);
                }
            }, 0L);
        }
    }

    @Override
    public void onAddAddress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onAddAddress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FavoritePlacesPageView_.super.onAddAddress();
                }
            }, 0L);
        }
    }

    @Override
    public void addFavorite(final UserPlace userPlace) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addFavorite(userPlace);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FavoritePlacesPageView_.super.addFavorite(userPlace);
                }
            }, 0L);
        }
    }

    @Override
    public void moveFavorite(final UserPlace place) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.moveFavorite(place);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FavoritePlacesPageView_.super.moveFavorite(place);
                }
            }, 0L);
        }
    }

    @Override
    public void editFavoriteTitle(final UserPlace place) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.editFavoriteTitle(place);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    FavoritePlacesPageView_.super.editFavoriteTitle(place);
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
                    FavoritePlacesPageView_.super.setAsRefreshing(isRefreshing);
                }
            }, 0L);
        }
    }

    @Override
    public void init() {
        // Unlike the methods above, init always runs the base method on a background thread, even
        // when called from the main thread, so onViewChanged does not wait for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FavoritePlacesPageView_.super.init();
                } catch (Throwable e) {
                    // Any Throwable, errors included, is passed to the process-wide default
                    // handler for the current background thread instead of being dropped by the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onAddressSelected(final long id) {
        // Same background pattern as init, with the selected id captured as a final for the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FavoritePlacesPageView_.super.onAddressSelected(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
