/*
 * Extends MapWeatherView with layout inflation, view binding, click wiring and thread dispatch.
 * Each constructor registers the view on its own notifier. The first onFinishInflate inflates the
 * layout and fires that notifier, which runs onViewChanged to bind the child fields, attach the
 * click listeners and call init(). Most overridden display methods run on the main thread: they
 * run right away when already there, and are posted there otherwise. setItinerary always goes to a
 * background executor instead.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.weather.WeatherOnRoute;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapWeatherView_
    extends MapWeatherView
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance only. init_ registers this view on it, and onFinishInflate fires it,
     * which leads to onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards against a second inflation. Without it, a repeated onFinishInflate would add a second
     * copy of the layout's children and rebind every field.
     */
    public boolean alreadyInflated_ = false;

    /**
     * All three constructors end with init_, so the listener is registered before any inflation
     * can notify it.
     */
    public MapWeatherView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapWeatherView_(Context context) {
        super(context);
        init_();
    }

    public MapWeatherView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the layout's children to this view. This has to happen before the notify
            // call, or the lookups in onViewChanged would find nothing.
            inflate(getContext(), R.layout.view_map_weather, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including repeats the guard skips, and always after the first
        // binding is done.
        super.onFinishInflate();
    }

    public final void init_() {
        // replaceNotifier swaps the shared current notifier for this view's own, so the register
        // call attaches this view only to its own notifier. Restoring the previous notifier leaves
        // the shared state as it was for any other view being built at the same time.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this view's subtree and returns null when the id is not there.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field stays null if its id is missing from the layout. A view of another type makes
        // the cast throw ClassCastException.
        txtAutomaticWeatherFetch = ((TextView) hasViews.internalFindViewById(R.id.txtAutomaticWeatherFetch));
        layManulWeatherFetch = ((FrameLayout) hasViews.internalFindViewById(R.id.layManulWeatherFetch));
        layAutomaticWeatherFetch = ((ConstraintLayout) hasViews.internalFindViewById(R.id.layAutomaticWeatherFetch));
        {
            View view = hasViews.internalFindViewById(R.id.imgWeather);
            // When imgWeather is absent, no listener is attached and no error is raised.
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapWeatherView_.this.showWeather();
                    }

                }
                );
            }
        }
        {
            // Tapping either imgWeather or this layout leads to the same showWeather call.
            ViewGroup view = layAutomaticWeatherFetch;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapWeatherView_.this.showWeather();
                    }

                }
                );
            }
        }
        // Runs only after every field is bound and both listeners are set, so init can rely on
        // them.
        init();
    }

    @Override
    public void hideLoader() {
        // On the main thread the call completes before returning. From any other thread it is
        // queued with no delay and returns at once, so the caller cannot assume the display has
        // already changed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            // The empty id and zero delay mean the task simply runs on the next main-loop turn.
            // Tasks posted this way run in the order they were posted.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapWeatherView_.super.hideLoader();
                }

            }
            , 0);
        }
    }

    @Override
    public void displaySavedItineraryWeatherAlerts(final SavedItinerary savedItinerary) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displaySavedItineraryWeatherAlerts(savedItinerary);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapWeatherView_.super.displaySavedItineraryWeatherAlerts(savedItinerary);
                }

            }
            , 0);
        }
    }

    @Override
    public void saveItinerary(final Itinerary itinerary) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.saveItinerary(itinerary);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapWeatherView_.super.saveItinerary(itinerary);
                }

            }
            , 0);
        }
    }

    @Override
    public void displayAutomaticFetchedWeather(final WeatherOnRoute weather) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayAutomaticFetchedWeather(weather);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapWeatherView_.super.displayAutomaticFetchedWeather(weather);
                }

            }
            , 0);
        }
    }

    @Override
    public void displayWeather(final WeatherOnRoute weather) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayWeather(weather);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapWeatherView_.super.displayWeather(weather);
                }

            }
            , 0);
        }
    }

    @Override
    public void checkForAutomaticFetch() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.checkForAutomaticFetch();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapWeatherView_.super.checkForAutomaticFetch();
                }

            }
            , 0);
        }
    }

    @Override
    public void setItinerary(final Itinerary itinerary) {
        // Always asynchronous, even when called from the main thread, so the itinerary is not yet
        // applied when this returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MapWeatherView_.super.setItinerary(itinerary);
                } catch (Throwable e) {
                    // Errors raised on the background thread go to the process's default
                    // uncaught-exception handler instead of being lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
