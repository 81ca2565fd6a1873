/*
 * Drives the map screen in the RIDESET_PREVIEW mode, where the steps of one ride set are previewed
 * and a single ride is shown in detail. Entry only hands the stack item's ride set to the steps
 * preview view. The map changes come later through showStep, which Otto calls with a
 * ShowRideSetStepPreviewEvent once this presenter is registered on a bus. Each event replaces the
 * ride in the sliding ride view, shows that ride's details on the map and zooms to its bounds. On
 * exit both views are reset and the ride details are cleared.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.engine.BoundsExtensionsKt;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapMainSlidingRideView;
import fr.nornetor.views.map.MapRideSetStepsPreviewView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.events.ShowRideSetStepPreviewEvent;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.Arrays;
import java.util.List;

public class RideSetPreviewSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter {

    public MapMainSlidingRideView viewSlidingRide;
    public MapRideSetStepsPreviewView viewRideSetStepsPreview;
    public MapCenterToLocationView viewCenterToLocation;

    public RideSetPreviewSlideUpStackItemPresenter(
            Context appContext,
            Context uiContext,
            NornetorMapView mapView,
            MapMainFragmentViewModel mapMainFragmentViewModel
    ) {
        super(appContext, uiContext, mapView, mapMainFragmentViewModel);
    }


    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }


    @Override
    public void initFromView(View view) {

        viewRideSetStepsPreview = view.findViewById(R.id.viewRideSetStepsPreview);
        viewSlidingRide = view.findViewById(R.id.viewSlidingRide);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
    }


    @Subscribe
    public void showStep(final ShowRideSetStepPreviewEvent event) {

        if (viewSlidingRide != null) {
            // reset comes before setRide so the panel drops any state left from the previously
            // previewed step.
            viewSlidingRide.reset();
            viewSlidingRide.setRide(event.ride);
        }

        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                mapView.getRideManager().displayDetails(event.ride);
                // The ride's bounds go through expandToDisplay before the zoom, so the area zoomed
                // to is derived from the raw ride bounds rather than equal to them.
                mapView.zoomToArea(BoundsExtensionsKt.expandToDisplay(event.ride.getBounds()));
            }
        });
    }


    @Override
    public List<View> views() {
        return Arrays.asList(viewSlidingRide, viewRideSetStepsPreview, viewCenterToLocation);
    }


    @Override
    public boolean isSlidingMode(SlidingMode slideMode) {
        return (slideMode == SlidingMode.RIDESET_PREVIEW);
    }

    @Override
    public boolean shouldDisplayToolbar() {
        return false;
    }

    @Override
    public boolean shouldDisplayBottomNavigationBar(SlidingMode slidingMode) {
        return false;
    }

    @Override
    public boolean shouldDisplayFab(SlidingMode slidingMode) {
        // Among these slide-up presenters, only this mode returns true for the FAB.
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
    public boolean shouldDisplayGeoAggloOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayRideSetOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayReportOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayRideOnMap() {
        return false;
    }

    @Override
    public void onResume(SlidingModeStack slidingModeStack) {
    }

    @Override
    public void enterInSlideUpMode(
            SlidingModeStackItem newSlidingModeStack,
            SlidingModeStack slidingModeStack) {

        analytics.view("RideSetPreviewsSlideUp");

        // viewRideSetStepsPreview is used without a null check, so initFromView must have run
        // first.
        viewRideSetStepsPreview.setRideSet(newSlidingModeStack.rideSet);
    }

    @Override
    public void exitFromSlideUpMode(SlidingModeStack slidingModeStack) {

        if (viewRideSetStepsPreview != null) {
            viewRideSetStepsPreview.reset();
        }

        if (viewSlidingRide != null) {
            viewSlidingRide.reset();
        }

        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                // Clears the ride details that showStep displayed.
                mapView.getRideManager().clearDetails();
            }
        });
    }

}
