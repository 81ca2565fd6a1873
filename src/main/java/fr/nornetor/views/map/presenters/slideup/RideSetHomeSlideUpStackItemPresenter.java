/*
 * Drives the map screen in the RIDESET_HOME mode, which shows ride sets across the configured
 * zone. On entry it shows the sliding ride set home view and sets up the tourism selection header
 * with ride set mode selected and search disabled. A map-ready callback then makes sure the ride
 * set layer is shown and zooms the camera to the zone bounds from Zones. Only the ride set map
 * flag is on. On exit it resets the panel and hides the ride set layer.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.view.View;

import fr.nornetor.App;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapMainSlidingRideSetHomeView;
import fr.nornetor.views.map.MapTourismHomeSelectionView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.Arrays;
import java.util.List;

public class RideSetHomeSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter {

    public MapMainSlidingRideSetHomeView viewSlidingRideSetHome;
    public MapCenterToLocationView viewCenterToLocation;
    public MapTourismHomeSelectionView viewTourismHomeSelection;

    public RideSetHomeSlideUpStackItemPresenter(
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

        // Must run before enterInSlideUpMode, which calls both panel views without null checks.
        viewSlidingRideSetHome = view.findViewById(R.id.viewSlidingRideSetHome);
        viewTourismHomeSelection = view.findViewById(R.id.viewTourismHomeSelection);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
    }


    @Override
    public List<View> views() {
        return Arrays.asList(viewSlidingRideSetHome, viewCenterToLocation, viewTourismHomeSelection);
    }


    @Override
    public boolean isSlidingMode(SlidingMode slideMode) {
        // Matches only RIDESET_HOME; each of the other slide-up presenters here claims a different
        // mode.
        return (slideMode == SlidingMode.RIDESET_HOME);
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
    public boolean shouldDisplayGeoAggloOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayRideSetOnMap() {
        return true;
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

        analytics.view("RideSetHomeSlideUp");

        viewSlidingRideSetHome.display();
        viewTourismHomeSelection.setTourismButtonsEnabled(true);
        // Search is turned off here, unlike the RIDE_HOME presenter, which enables it on a header
        // view with the same id.
        viewTourismHomeSelection.setSearchButtonEnabled(false);
        viewTourismHomeSelection.hideMenuButton();
        viewTourismHomeSelection.setTitle(appContext.getString(R.string.ride_needInspiration_title));
        viewTourismHomeSelection.setSelectedTourismMode(MapTourismHomeSelectionView.SelectedTourimMode.RIDESET);

        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {

                // show is called only when the layer is not already displaying. If it is already
                // shown, refresh is called instead, so show is not called a second time.
                if (!mapView.getRideSetManager().isDisplaying()) {
                    mapView.getRideSetManager().show();
                } else {
                    mapView.getRideSetManager().refresh();
                }

                // The zoom runs on every entry, so any camera position the user had is replaced by
                // the full zone bounds obtained from appContext.
                mapView.zoomToArea(Zones.getBounds(appContext));
            }
        });
    }

    @Override
    public void exitFromSlideUpMode(SlidingModeStack slidingModeStack) {

        if (viewSlidingRideSetHome != null) {
            // The null check covers an exit that happens before initFromView has set the field.
            viewSlidingRideSetHome.reset();
        }

        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                // Hides the layer that was shown or refreshed on entry; the report presenter's
                // exit also hides it.
                mapView.getRideSetManager().hide();
            }
        });
    }

}
