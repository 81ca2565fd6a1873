/*
 * Presents the bike-parking slide-up panel. On entering PARKING mode it fills the parking view
 * with the item's parking. When the map is ready, it asks the bike-parking renderer to show that
 * parking's details and moves the camera to its point. On exit it resets the panel and clears
 * those details. initFromView has to run before enterInSlideUpMode, which uses viewSlidingParking
 * unchecked, while exit tolerates a missing view.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.view.View;

import fr.nornetor.App;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapMainSlidingParkingView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.Arrays;
import java.util.List;

public class BikeParkingSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter {

    public MapMainSlidingParkingView viewSlidingParking;
    public MapCenterToLocationView viewCenterToLocation;

    public BikeParkingSlideUpStackItemPresenter(Context appContext, Context uiContext,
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
        viewSlidingParking = view.findViewById(R.id.viewSlidingParking);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
    }

    @Override
    public boolean isSlidingMode(SlidingMode slideMode) {
        // Returns true only for the PARKING constant.
        return slideMode == SlidingMode.PARKING;
    }

    @Override
    public List<View> views() {
        return Arrays.asList(viewSlidingParking, viewCenterToLocation);
    }

    @Override
    public void enterInSlideUpMode(SlidingModeStackItem newSlidingModeStack, SlidingModeStack slidingModeStack) {

        // Logged on every entry, apart from the deferred map work.
        analytics.view("ParkingSlideUp");

        // The panel is filled at once; the camera and renderer steps wait for map readiness.
        viewSlidingParking.setParking(newSlidingModeStack.parking);

        mapView.addOnMapReadyListener(() -> {

            // When the renderer is absent, only the details step is skipped; the camera move below
            // still runs.
            if (mapView.getBikeParkingRenderer() != null) {
                mapView.getBikeParkingRenderer().displayDetails(newSlidingModeStack.parking);
            }

            // A current zoom of 15 or more, such as 16, takes navigateToGeoPoint; anything lower,
            // such as 12, takes zoomToGeoPoint.
            if (mapView.getCurrentZoomLevel() >= 15) {
                mapView.navigateToGeoPoint(newSlidingModeStack.parking.getPoint());
            } else {
                mapView.zoomToGeoPoint(newSlidingModeStack.parking.getPoint());
            }
        });
    }

    @Override
    public void exitFromSlideUpMode(SlidingModeStack slidingModeStack) {

        // The null check lets exit run even if initFromView never set the view.
        if (viewSlidingParking != null) {
            viewSlidingParking.reset();
        }
        // Clearing is deferred like the display was, and is skipped when there is no renderer.
        mapView.addOnMapReadyListener(() -> {

            if (mapView.getBikeParkingRenderer() != null) {
                mapView.getBikeParkingRenderer().clearDetails();
            }
        });
    }

    /**
     * Fixed flags for parking mode: every layer is shown except rides and ride sets, with FAB and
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
