/*
 * Drives the map screen while a single ride's details are open. enterInSlideUpMode shapes the
 * header by whether the SlidingModeStack also holds a ride set and puts the ride in the sliding
 * panel. Once the map is ready, it draws the ride's details and zooms to the ride's expanded
 * bounds. exitFromSlideUpMode resets the panel and clears those details only in some stack states.
 * The shouldDisplay methods turn off every map layer except GeoAgglo, hide the toolbar and bottom
 * bar, and keep the FAB.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.view.View;

import fr.nornetor.App;
import fr.nornetor.core.engine.BoundsExtensionsKt;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapMainSlidingRideView;
import fr.nornetor.views.map.MapTourismHomeSelectionView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.Arrays;
import java.util.List;

public class RideSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter {

    public MapTourismHomeSelectionView viewTourismHomeSelection;
    public MapCenterToLocationView viewCenterToLocation;
    public MapMainSlidingRideView viewSlidingRide;

    public RideSlideUpStackItemPresenter(Context appContext, Context uiContext, NornetorMapView mapView, MapMainFragmentViewModel mapMainViewModel) {
        super(appContext, uiContext, mapView, mapMainViewModel);
    }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    @Override
    public void initFromView(View view) {
        viewSlidingRide = view.findViewById(R.id.viewSlidingRide);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
        viewTourismHomeSelection = view.findViewById(R.id.viewTourismHomeSelection);
    }

    @Override
    public List<View> views() {
        return Arrays.asList(viewSlidingRide, viewCenterToLocation, viewTourismHomeSelection);
    }

    @Override
    public boolean isSlidingMode(SlidingMode slideMode) {
        return slideMode == SlidingMode.RIDE_DETAILS;
    }

    @Override
    public void enterInSlideUpMode(final SlidingModeStackItem newSlidingModeStack, SlidingModeStack slidingModeStack) {
        analytics.view("RideSlideUp");

        // A ride reached with a ride set in the stack shows RIDESET mode, the travel title and a
        // disabled search button. A ride alone shows RIDE mode, the ride title and an enabled
        // search button. The back button is shown in both cases.
        this.viewTourismHomeSelection.setSelectedTourismMode(slidingModeStack.hasRideSet() ? MapTourismHomeSelectionView.SelectedTourimMode.RIDESET : MapTourismHomeSelectionView.SelectedTourimMode.RIDE);
        this.viewTourismHomeSelection.setTourismButtonsEnabled(false);
        this.viewTourismHomeSelection.displayBackButton();
        this.viewTourismHomeSelection.setSearchButtonEnabled(!slidingModeStack.hasRideSet());
        this.viewTourismHomeSelection.setTitle(slidingModeStack.hasRideSet() ? appContext.getString(R.string.ride_action_travel) : appContext.getString(R.string.ride_action_ride));
        viewSlidingRide.setRide(newSlidingModeStack.ride);
        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                mapView.getRideManager().displayDetails(newSlidingModeStack.ride);
                // There is no fallback here as there is for ride sets; the ride's own bounds are
                // expanded and used as given.
                mapView.zoomToArea(BoundsExtensionsKt.expandToDisplay(newSlidingModeStack.ride.getBounds()));
            }
        });
    }

    @Override
    public void exitFromSlideUpMode(SlidingModeStack slidingModeStack) {
        // Cleanup runs only when the stack holds no ride or holds navigation; for example, hasRide
        // true with hasNavigation false leaves both the panel and the map details untouched.
        if (
                (!slidingModeStack.hasRide() || (slidingModeStack.hasNavigation()))
        ) {
            // The null check covers an exit before initFromView has assigned the field.
            if (viewSlidingRide != null) {
                viewSlidingRide.reset();
            }
            mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
                @Override
                public void onMapReady() {
                    mapView.getRideManager().clearDetails();

                }
            });
        }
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
        // The ride layer is off even though enterInSlideUpMode draws this ride through
        // getRideManager().displayDetails.
        return false;
    }

    @Override
    public boolean shouldDisplayRideSetOnMap() {
        return false;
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
