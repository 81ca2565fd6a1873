/*
 * Binds the panel to the view_map_sliding_bss layout and keeps view work on the main thread. Each
 * constructor registers the view with its own change notifier. onFinishInflate inflates the layout
 * once and fires that notifier, so onViewChanged looks up the child views and then calls init.
 * Four overridden methods (hideLoader, loadAvailabilities, displayLoading, goToStation) run the
 * parent code directly when called on the main thread. Otherwise they post it to the main thread,
 * so client callbacks and bus events from other threads touch views only there.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.views.events.floatingactionbutton.OnFabBssClickedEvent;
import fr.nornetor.views.map.slideupviews.SlideUpActionListView;
import fr.nornetor.views.map.slideupviews.SlideUpMultipleTitleHeaderView;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainSlidingBikeStationView_ extends MapMainSlidingBikeStationView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation and a second view binding if onFinishInflate runs again.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public MapMainSlidingBikeStationView_(Context context) {
        super(context);
        init_();
    }

    public MapMainSlidingBikeStationView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MapMainSlidingBikeStationView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_sliding_bss, this);
            // Firing the notifier after inflating means the child views exist when onViewChanged
            // looks them up.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The view's notifier is swapped in only while registering, then the previous one is restored,
     * so registration targets this view without disturbing whatever notifier was active before.
     */
    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The rotation animation is loaded here at construction; the parent class itself never
        // assigns it.
        animRotation = AnimationUtils.loadAnimation(getContext(), R.anim.rotation_360);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These ids must exist in view_map_sliding_bss, or the fields stay null and the parent's
        // drawing methods fail on them.
        viewVlsChart = hasViews.internalFindViewById(R.id.viewVlsChart);
        txtCapacityTitle = hasViews.internalFindViewById(R.id.txtCapacityTitle);
        txtCapacity = hasViews.internalFindViewById(R.id.txtCapacity);
        txtFreeBikes = hasViews.internalFindViewById(R.id.txtFreeBikes);
        txtFreeSlots = hasViews.internalFindViewById(R.id.txtFreeSlots);
        txtAvailabilitiesLastRefresh = hasViews.internalFindViewById(R.id.txtAvailabilitiesLastRefresh);
        viewHeader = hasViews.internalFindViewById(R.id.viewHeader);
        viewActions = hasViews.internalFindViewById(R.id.viewActions);
        // Runs once views are bound; with no station set yet, the parent's init returns without
        // drawing.
        init();
    }

    @Override
    public void hideLoader() {
        // Off the main thread, the parent call is queued with delay 0 and runs on a later pass of
        // the main loop, so the caller returns before the view changes.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapMainSlidingBikeStationView_.super.hideLoader();
                }
            }, 0);
        }
    }

    @Override
    public void loadAvailabilities() {
        // Needed because the availability callback in init may arrive on another thread and calls
        // this method to redraw.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.loadAvailabilities();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapMainSlidingBikeStationView_.super.loadAvailabilities();
                }
            }, 0);
        }
    }

    @Override
    public void displayLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayLoading();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapMainSlidingBikeStationView_.super.displayLoading();
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void goToStation(final OnFabBssClickedEvent event) {
        // Bus events may be posted from any thread, so the itinerary request is always built and
        // posted from the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.goToStation(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapMainSlidingBikeStationView_.super.goToStation(event);
                }
            }, 0);
        }
    }
}
