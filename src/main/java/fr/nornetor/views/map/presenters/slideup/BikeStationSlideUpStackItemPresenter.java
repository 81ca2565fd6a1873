/*
 * Presents the bike-station slide-up panel. On entering BIKE_STATION mode it fills the station
 * view with the item's station. When the map is ready, it asks the bike-station manager to show
 * that station's details and moves the camera to the station, converted to a geo address. On exit
 * it resets the panel and clears those details. initFromView must run before enterInSlideUpMode,
 * which uses viewSlidingVls unchecked.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.view.View;

import fr.nornetor.App;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapMainSlidingBikeStationView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.Arrays;
import java.util.List;

public class BikeStationSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter {

    public MapMainSlidingBikeStationView viewSlidingVls;
    public MapCenterToLocationView viewCenterToLocation;


    public BikeStationSlideUpStackItemPresenter(Context appContext, Context uiContext,
                                                NornetorMapView mapView, MapMainFragmentViewModel viewModel) {
        super(appContext, uiContext, mapView, viewModel);
    }

    /**
     * Runs from the base constructor to fill bus and analytics; appContext must be the App
     * instance or the cast throws.
     */
    @Override
    public void inject() {

        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Nothing to refresh on resume, matching the empty base version.
     */
    @Override
    public void onResume(SlidingModeStack mSlidingModeStack) {
    }

    @Override
    public void initFromView(View view) {

        // A missing id leaves the field null, which views() would then return in its list.
        viewSlidingVls = view.findViewById(R.id.viewSlidingVls);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
    }

    @Override
    public boolean isSlidingMode(SlidingMode slideMode) {
        // Returns true only for the BIKE_STATION constant.
        return slideMode == SlidingMode.BIKE_STATION;
    }

    @Override
    public List<View> views() {
        return Arrays.asList(viewSlidingVls, viewCenterToLocation);
    }

    @Override
    public void enterInSlideUpMode(SlidingModeStackItem newSlidingModeStack, SlidingModeStack slidingModeStack) {

        // Logged on every entry, apart from the deferred map work.
        analytics.view("BssSlideUp");

        // The panel is filled at once; the manager and camera steps wait for map readiness.
        viewSlidingVls.setStation(newSlidingModeStack.station);

        mapView.addOnMapReadyListener(() -> {

            // Without a station manager, only the details step is skipped; the camera still moves.
            if (mapView.getBikeStationManager() != null) {
                mapView.getBikeStationManager().displayDetails(newSlidingModeStack.station);
            }

            // A current zoom of 15 or more, such as 17, takes navigateToGeoAddress; anything
            // lower, such as 11, takes zoomToGeoAddress, both with the station converted by
            // toGeoAddress.
            if (mapView.getCurrentZoomLevel() >= 15) {
                mapView.navigateToGeoAddress(newSlidingModeStack.station.toGeoAddress());
            } else {
                mapView.zoomToGeoAddress(newSlidingModeStack.station.toGeoAddress());
            }
        });
    }

    @Override
    public void exitFromSlideUpMode(SlidingModeStack slidingModeStack) {

        // The null check lets exit run even if initFromView never set the view.
        if (viewSlidingVls != null)
            viewSlidingVls.reset();
        // Clearing is deferred like the display was, and is skipped when there is no manager.
        mapView.addOnMapReadyListener(() -> {
            if (mapView.getBikeStationManager() != null) {
                mapView.getBikeStationManager().clearDetails();
            }
        });
    }

    /**
     * Fixed flags for station mode: every layer is shown except rides and ride sets, with FAB and
     * toolbar but no bottom navigation bar.
     */
    @Override
    public boolean shouldDisplayPoiOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayBikeStationOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayBikeParkingOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayGeoAggloOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayRideSetOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayRideOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayReportOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayFab(SlidingMode slideMode) {
        return true;
    }

    @Override
    public boolean shouldDisplayToolbar() {
        return true;
    }

    @Override
    public boolean shouldDisplayBottomNavigationBar(SlidingMode slidingMode) {
        return false;
    }
}
