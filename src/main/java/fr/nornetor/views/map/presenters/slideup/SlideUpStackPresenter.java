/*
 * Shows and hides the bottom-sheet panels and map layers that fit the current mode of a
 * SlidingModeStack, using one item presenter per mode. On each mode change it hides the views of
 * every presenter that does not match and shows the views of the ones that do. It then exits the
 * non-matching presenters before entering the matching ones, tints the bottom sheet, and refreshes
 * or clears each map layer according to the matching presenter's flags. Map scroll and zoom only
 * refresh layers and never clear them. initFromView must run before any mode callback; onPause and
 * onResume detach and re-attach the stack listener; onDestroy tears everything down.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SlideUpStackPresenter implements SlidingModeStack.SlidingModeStackListener {

    public Context appContext;
    public Context uiContext;
    public MapMainFragmentViewModel viewModel;
    public View bottomSheet;
    public SlidingModeStack slidingModeStack;
    public NornetorMapView mapView;
    public SharedPreferencesRepository prefs;
    public AppBarLayout toolbar;

    /**
     * Iteration order matters: it fixes the order in which presenters are exited, entered and
     * resumed. It also decides which presenter answers shouldDisplayBottomNavigationBar when
     * several match. Emptied by onDestroy.
     */
    public List<SlideUpStackItemPresenter> presenters;

    public SlideUpStackPresenter(
            Context appContext,
            Context uiContext,
            SlidingModeStack slidingModeStack,
            NornetorMapView mapView,
            View bottomSheet,
            AppBarLayout toolbar,
            MapMainFragmentViewModel viewModel,
            SharedPreferencesRepository prefs) {
        this.appContext = appContext;
        this.uiContext = uiContext;
        this.viewModel = viewModel;
        this.bottomSheet = bottomSheet;
        this.slidingModeStack = slidingModeStack;
        // onResume adds this listener again and onPause removes it, so mode changes made while
        // paused are not delivered here.
        this.slidingModeStack.addListener(this);
        this.mapView = mapView;
        this.toolbar = toolbar;
        this.prefs = prefs;


        // Every item presenter shares the same two contexts, map view and view model, so they all
        // act on one map and one stack.
        this.presenters = new ArrayList<>();
        this.presenters.add(new AddressSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new BikeParkingSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new BikeStationSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new ItineraryEditSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new ItineraryPreviewSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new ItinerarySelectionSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new ItineraryFlyoverSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new LiveTrackerSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new NavigationSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new NoneSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new PoiSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new ReportSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new RideSetSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new RideSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new ItineraryLoopGenerationSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new RideHomeSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new RideSetHomeSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new RideSetPreviewSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));
        this.presenters.add(new UserTripStepSlideUpStackItemPresenter(appContext, uiContext, mapView, viewModel));


        // Scroll and zoom call refresh(false), which refreshes the layers the current mode shows
        // but never clears the others. Bearing, long press and tap are ignored here.
        this.mapView.addMapListener(new NornetorMapView.Listener() {
            @Override
            public void onBearingChanged(float bearing) {

            }

            @Override
            public void onScroll(OnScrollEvent onScrollEvent) {
                refresh(false);
            }

            @Override
            public void onZoom() {
                refresh(false);
            }

            @Override
            public void onLongPress(GeoPoint geoPoint) {

            }

            @Override
            public void onSingleTap(GeoPoint geoPoint) {

            }
        });
    }

    /**
     * Each presenter looks up its own views from the root. The NONE state is then applied whatever
     * the stack currently holds, so the views must exist before any enter or exit call uses them.
     */
    public void initFromView(View rootView) {
        for (SlideUpStackItemPresenter presenter : presenters) {
            presenter.initFromView(rootView);
        }

        onNoSlidingMode();
    }

    /**
     * Works with sets, so a view listed by several presenters is handled once. It is collected for
     * hiding, then taken back out if any presenter of the current mode lists it. Example: a view
     * shared by the current mode's presenter and another presenter ends up VISIBLE, not GONE.
     */
    public void refreshViewsVisibility() {
        Set<View> viewsListAll = new HashSet<>();
        Set<View> viewsListVisible = new HashSet<>();

        // Set all views not visible as default.
        for (SlideUpStackItemPresenter presenter : presenters) {
            viewsListAll.addAll(presenter.views());
        }

        // Set current mode views visible.
        for (SlideUpStackItemPresenter presenter : presenters) {
            if (presenter.isSlidingMode(slidingModeStack.currentMode())) {
                viewsListAll.removeAll(presenter.views());
                viewsListVisible.addAll(presenter.views());
            }
        }

        // Views are hidden first, then the visible set is shown; the two sets never overlap
        // because of the removeAll above.
        for (View view : viewsListAll) {
            view.setVisibility(View.GONE);
        }

        for (View view : viewsListVisible) {
            try {
                view.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * True as soon as any presenter matching the current mode wants the FAB; false when none
     * matches.
     */
    public boolean shouldDisplayFab() {
        for (SlideUpStackItemPresenter presenter : presenters) {
            if (presenter.isSlidingMode(slidingModeStack.currentMode())) {
                boolean shouldDisplayFab = presenter.shouldDisplayFab(slidingModeStack.currentMode());
                if (shouldDisplayFab) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Both conditions must hold for a matching presenter: it wants the toolbar and the developer
     * preference is off.
     */
    public boolean shouldDisplayToolbar() {
        for (SlideUpStackItemPresenter presenter : presenters) {
            if (presenter.isSlidingMode(slidingModeStack.currentMode())) {
                // Do not display the toolbar if the developer options is activated.
                if (presenter.shouldDisplayToolbar() && !prefs.getBoolean("developer_display_main_slideup")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The first matching presenter in list order decides. When no presenter matches the current
     * mode, the bar is shown.
     */
    public boolean shouldDisplayBottomNavigationBar() {
        for (SlideUpStackItemPresenter presenter : presenters) {
            if (presenter.isSlidingMode(slidingModeStack.currentMode())) {
                return presenter.shouldDisplayBottomNavigationBar(slidingModeStack.currentMode());
            }
        }
        return true;
    }


    public void onStart() {
        for (SlideUpStackItemPresenter presenter : presenters) {
            presenter.onStart();
        }
    }

    /**
     * Listener registration comes first so later changes are heard. Visibility is then brought up
     * to date, but enter and exit are not replayed for changes missed while paused.
     */
    public void onResume() {
        slidingModeStack.addListener(this);
        refreshViewsVisibility();

        // Nothing is resumed when the stack is on no mode.
        if (!slidingModeStack.currentIsNone()) {
            for (SlideUpStackItemPresenter presenter : presenters) {
                if (presenter.isSlidingMode(slidingModeStack.current().slidingMode)) {
                    continue;
                }
                presenter.onResume(slidingModeStack);
            }

            for (SlideUpStackItemPresenter presenter : presenters) {
                if (presenter.isSlidingMode(slidingModeStack.current().slidingMode)) {
                    // The current mode is resumed last.
                    presenter.onResume(slidingModeStack);
                }
            }
        }
    }

    /**
     * From here until onResume, mode changes are neither heard nor shown.
     */
    public void onPause() {
        slidingModeStack.removeListener(this);
    }

    public void onStop() {
        for (SlideUpStackItemPresenter presenter : presenters) {
            presenter.onStop();
        }
    }

    /**
     * After this, onNewSlidingMode returns early because appContext is null, and refresh returns
     * early because mapView is null. The presenter list is empty, so the loops do nothing.
     */
    public void onDestroy() {
        for (SlideUpStackItemPresenter presenter : presenters) {
            presenter.onDestroy();
        }
        presenters.clear();

        appContext = null;
        uiContext = null;
        bottomSheet = null;
        mapView = null;
    }


    /**
     * SlidingModeStackListener
     */

    @Override
    public void onNewSlidingMode(final SlidingModeStackItem newSlidingModeStack) {
        // Skips mode changes that arrive after onDestroy.
        if(appContext == null) {
            return;
        }

        // The work is posted to the main looper, so view and map calls run on the UI thread even
        // if the stack notifies from elsewhere. It uses the item passed in, not whatever the stack
        // holds when the post runs.
        new Handler(appContext.getMainLooper()).post(() -> {
                ExceptionsHandler.logSlidingMode(newSlidingModeStack.slidingMode);
                refreshViewsVisibility();
                for (SlideUpStackItemPresenter presenter : presenters) {
                    // Exit runs for every non-matching presenter, including ones that were not
                    // active, so exitFromSlideUpMode must cope with being called repeatedly.
                    if (!presenter.isSlidingMode(newSlidingModeStack.slidingMode)) {
                        presenter.exitFromSlideUpMode(slidingModeStack);
                    }
                }
                for (SlideUpStackItemPresenter presenter : presenters) {
                    if (presenter.isSlidingMode(newSlidingModeStack.slidingMode)) {
                        // Do this last once the previous slidingMode is exited.
                        presenter.enterInSlideUpMode(newSlidingModeStack, slidingModeStack);
                        // Posted to the toolbar's queue, so the expand or collapse happens after
                        // this pass has finished.
                        toolbar.post(() -> toolbar.setExpanded(presenter.shouldDisplayToolbar()));
                    }
                }

                try {
                    // The tint is skipped when the UI context is gone. The flyover mode gets its
                    // own colour; every other mode uses the standard slide-up colour.
                    if (uiContext != null) {
                        if (newSlidingModeStack.slidingMode == SlidingMode.ITINERARY_FLYOVER) {
                            ViewCompat.setBackgroundTintList(bottomSheet, ColorStateList.valueOf(ContextCompat.getColor(uiContext, R.color.itinerary_flyover_bg)));
                        } else {
                            ViewCompat.setBackgroundTintList(bottomSheet, ColorStateList.valueOf(ContextCompat.getColor(uiContext, R.color.slideup_bg)));
                        }
                    }
                } catch (Exception e) {
                    ExceptionsHandler.handle(e);
                }

                // Passing true lets layers the new mode does not show be cleared or hidden, not
                // just left as they were.
                refresh(true);
        });
    }

    @Override
    public void onNoSlidingMode() {
        // Runs synchronously, unlike onNewSlidingMode. Every presenter is exited, including the
        // one matching NONE, before that one is entered again.
        refreshViewsVisibility();
        ExceptionsHandler.logSlidingMode(SlidingMode.NONE);
        for (SlideUpStackItemPresenter presenter : presenters) {
            presenter.exitFromSlideUpMode(slidingModeStack);
        }
        for (SlideUpStackItemPresenter presenter : presenters) {
            if (presenter.isSlidingMode(SlidingMode.NONE)) {
                // A null item is passed, so the presenter matching NONE must not read from it.
                presenter.enterInSlideUpMode(null, slidingModeStack);
                toolbar.post(() -> toolbar.setExpanded(presenter.shouldDisplayToolbar()));
            }
        }

        try {
            // Uses the none colour. There is no null check on uiContext here; any failure goes to
            // the exceptions handler instead.
            ViewCompat.setBackgroundTintList(bottomSheet, ColorStateList.valueOf(ContextCompat.getColor(uiContext, R.color.slideup_bg_none)));
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }

        refresh(true);
    }


    /**
     * Refresh API methods.
     */

    public void refresh(final boolean clearIfShouldNotDisplay) {
        // The map view is null after onDestroy.
        if (mapView == null) {
            return;
        }

        // Deferred until the map is ready. If no presenter matches the current mode, no layer is
        // touched at all.
        mapView.addOnMapReadyListener(() -> {
            for (SlideUpStackItemPresenter presenter : presenters) {
                if (presenter.isSlidingMode(slidingModeStack.currentMode())) {
                    // GeoAgglo.
                    if (presenter.shouldDisplayGeoAggloOnMap()) {
                        mapView.getGeoAggloManager().refresh();
                    } else {
                        // Example: switching to a mode whose presenter does not show the layer
                        // calls this with true, so the layer is hidden. A later scroll calls it
                        // with false, so the layer is left alone.
                        if (clearIfShouldNotDisplay) {
                            mapView.getGeoAggloManager().hide();
                        }
                    }

                    // Bike parking + Default places.
                    if (presenter.shouldDisplayBikeParkingOnMap()) {
                        mapView.getUserPlaceManager().refresh();
                    } else {
                        if (clearIfShouldNotDisplay) {
                            mapView.getUserPlaceManager().hide();
                        }
                    }

                    // Bike parking.
                    if (presenter.shouldDisplayBikeParkingOnMap()) {
                        mapView.getBikeParkingRenderer().refresh();
                    } else {
                        if (clearIfShouldNotDisplay) {
                            mapView.getBikeParkingRenderer().clear();
                        }
                    }

                    // Bike stations.
                    if (presenter.shouldDisplayBikeStationOnMap()) {
                        mapView.getBikeStationManager().refresh();
                    } else {
                        if (clearIfShouldNotDisplay) {
                            mapView.getBikeStationManager().clear();
                        }
                    }

                    // Poi.
                    if (presenter.shouldDisplayPoiOnMap()) {
                        mapView.getPoiManager().refresh();
                    } else {
                        if (clearIfShouldNotDisplay) {
                            mapView.getPoiManager().clear();
                        }
                    }

                    // Report.
                    if (presenter.shouldDisplayReportOnMap()) {
                        mapView.getReportManager().refresh();
                    } else {
                        if (clearIfShouldNotDisplay) {
                            mapView.getReportManager().clear();
                        }
                    }

                    // Ride.
                    if (presenter.shouldDisplayRideOnMap()) {
                        mapView.getRideManager().refresh();
                    } else {
                        // The ride layer is kept while the stack still holds a ride, even in a
                        // mode that does not show rides. Example: a ride is still on the stack
                        // under the current mode.
                        if (clearIfShouldNotDisplay && !slidingModeStack.hasRide()) {
                            mapView.getRideManager().clear();
                        }
                    }

                    // RideSet.
                    if (presenter.shouldDisplayRideSetOnMap()) {
                        mapView.getRideSetManager().refresh();
                    } else {
                        // Same rule as the ride layer: the ride set stays while the stack has one.
                        if (clearIfShouldNotDisplay && !slidingModeStack.hasRideSet()) {
                            mapView.getRideSetManager().hide();
                        }
                    }
                }
            }
        });
    }
}
