/*
 * Drives the map screen while a ride set's details are open. initFromView binds three child views,
 * and enterInSlideUpMode fills the sliding panel and header for the chosen ride set, then draws
 * and frames it on the map. exitFromSlideUpMode undoes that according to what the SlidingModeStack
 * it receives still holds. Map work is registered through addOnMapReadyListener instead of being
 * run directly. The shouldDisplay methods give fixed answers: ride set and GeoAgglo layers on and
 * the FAB on; every other layer, the toolbar and the bottom bar off.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.view.View;

import fr.nornetor.App;
import fr.nornetor.core.engine.BoundsExtensionsKt;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapMainSlidingRideSetView;
import fr.nornetor.views.map.MapTourismHomeSelectionView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.Arrays;
import java.util.List;

public class RideSetSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter {

    /**
     * Stays null until initFromView assigns it from the inflated layout; the constructor does not
     * set it.
     */
    public MapTourismHomeSelectionView viewTourismHomeSelection;
    public MapCenterToLocationView viewCenterToLocation;
    public MapMainSlidingRideSetView viewSlidingRideSet;

    public RideSetSlideUpStackItemPresenter(Context appContext, Context uiContext, NornetorMapView mapView, MapMainFragmentViewModel mapMainViewModel) {
        super(appContext, uiContext, mapView, mapMainViewModel);
    }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    @Override
    public void initFromView(View view) {
        viewSlidingRideSet = view.findViewById(R.id.viewSlidingRideSet);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
        viewTourismHomeSelection = view.findViewById(R.id.viewTourismHomeSelection);
    }

    @Override
    public List<View> views() {
        // The order is panel, location control, header; an entry is null if initFromView has not
        // run or findViewById found no view for that id.
        return Arrays.asList(viewSlidingRideSet, viewCenterToLocation, viewTourismHomeSelection);
    }

    @Override
    public boolean isSlidingMode(SlidingMode slideMode) {
        // Claims only RIDESET_DETAILS, so RIDE_DETAILS is left to the ride presenter.
        return slideMode == SlidingMode.RIDESET_DETAILS;
    }


    @Override
    public void enterInSlideUpMode(final SlidingModeStackItem newSlidingModeStack, SlidingModeStack slidingModeStack) {
        analytics.view("RideSetSlideUp");

        viewSlidingRideSet.setRideSet(newSlidingModeStack.rideSet);

        // Locks the header into a back-only state: ride set mode selected, the travel title, and
        // tourism and search buttons disabled.
        viewTourismHomeSelection.setSelectedTourismMode(MapTourismHomeSelectionView.SelectedTourimMode.RIDESET);
        viewTourismHomeSelection.setTitle(appContext.getString(R.string.ride_action_travel));
        viewTourismHomeSelection.setTourismButtonsEnabled(false);
        viewTourismHomeSelection.setSearchButtonEnabled(false);
        viewTourismHomeSelection.displayBackButton();
        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                mapView.getRideSetManager().displayDetails(newSlidingModeStack.rideSet);
                // A ride set without a condensed geometry falls back to the bounds from
                // Zones.getBounds, so the camera still moves on entry.
                GeoMultiLineString geometryCondensed = newSlidingModeStack.rideSet.geometryCondensed;
                if (geometryCondensed != null) {

                    mapView.zoomToArea(
                            BoundsExtensionsKt.expandToDisplay(
                                    geometryCondensed.getBounds()
                            )
                    );
                } else {
                    mapView.zoomToArea(Zones.getBounds(appContext));
                }
            }
        });
    }

    @Override
    public void exitFromSlideUpMode(SlidingModeStack slidingModeStack) {

        // The panel is cleared only when no ride set remains in the stack, so a stack that still
        // holds one keeps the panel's content; the null check covers an exit before initFromView.
        if ((viewSlidingRideSet != null) && (!slidingModeStack.hasRideSet())) {
            viewSlidingRideSet.reset();
        }

        // The lambda reads the stack when the callback runs, not at the moment exit is called.
        mapView.addOnMapReadyListener(() -> {
            // Details are cleared for navigation, for a stack without a ride set, for a ride set
            // preview, or for a ride set together with a ride. For example, a stack holding only a
            // ride set skips this but still reaches hide below. A stack with no ride, ride set or
            // navigation is cleared but not hidden.
            if (slidingModeStack.hasNavigation() ||
                    (!slidingModeStack.hasRideSet() ) ||
                    slidingModeStack.hasRideSetPreview() ||
                    (
                            (slidingModeStack.hasRideSet()) &&
                                    (slidingModeStack.hasRide())
                    )) {
                mapView.getRideSetManager().clearDetails();
            }
            if (slidingModeStack.hasRide() || slidingModeStack.hasRideSet() || slidingModeStack.hasNavigation()) {
                mapView.getRideSetManager().hide();
            }
        });
    }

    @Override
    public void onResume(SlidingModeStack slidingModeStack) {

    }

    @Override
    public boolean shouldDisplayGeoAggloOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayRideOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayRideSetOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayBikeStationOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayBikeParkingOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayPoiOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayReportOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayToolbar() {
        return false;
    }

    @Override
    public boolean shouldDisplayBottomNavigationBar(SlidingMode mode) {
        return false;
    }

    @Override
    public boolean shouldDisplayFab(SlidingMode mode) {
        return true;
    }
}
