/*
 * Drives the map screen in the RIDE_HOME mode, where rides are offered from an origin point. On
 * entry it sets up the tourism selection header with ride mode selected and search enabled. In a
 * map-ready callback it then picks the origin, feeds it to the sliding ride home view, turns on
 * ride display and moves the camera. The injected geoLocationManager supplies the device position
 * when the stack item asks to center on it. On exit it resets the panel and turns ride display
 * back off.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.view.View;

import fr.nornetor.App;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapMainSlidingRideHomeView;
import fr.nornetor.views.map.MapTourismHomeSelectionView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class RideHomeSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter {

    /**
     * Filled by inject() through the app's direct injector; it stays null until inject has run,
     * and the map-ready callback in enterInSlideUpMode reads it.
     */
    @Inject
    public GeoLocationManager geoLocationManager;

    public MapMainSlidingRideHomeView viewSlidingRideHome;
    public MapCenterToLocationView viewCenterToLocation;
    public MapTourismHomeSelectionView viewTourismHomeSelection;

    public RideHomeSlideUpStackItemPresenter(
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

        viewSlidingRideHome = view.findViewById(R.id.viewSlidingRideHome);
        viewTourismHomeSelection = view.findViewById(R.id.viewTourismHomeSelection);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
    }


    @Override
    public List<View> views() {
        return Arrays.asList(viewSlidingRideHome, viewCenterToLocation, viewTourismHomeSelection);
    }


    @Override
    public boolean isSlidingMode(SlidingMode slideMode) {
        return (slideMode == SlidingMode.RIDE_HOME);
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
        return false;
    }

    @Override
    public boolean shouldDisplayReportOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayRideOnMap() {
        return true;
    }

    @Override
    public void onResume(SlidingModeStack slidingModeStack) {
    }

    @Override
    public void enterInSlideUpMode(
            SlidingModeStackItem newSlidingModeStack,
            SlidingModeStack slidingModeStack) {

        analytics.view("RideHomeSlideUp");

        // The ride set home presenter looks up a view with the same id and sets search off and the
        // ride set mode there. For that reason every header setting is applied again here on entry
        // rather than assumed.
        viewTourismHomeSelection.hideMenuButton();
        viewTourismHomeSelection.setTourismButtonsEnabled(true);
        viewTourismHomeSelection.setSearchButtonEnabled(true);
        viewTourismHomeSelection.setTitle(appContext.getString(R.string.ride_needInspiration_title));
        viewTourismHomeSelection.setSelectedTourismMode(MapTourismHomeSelectionView.SelectedTourimMode.RIDE);

        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {

                // With shouldCenterToPosition true the origin is the device location from
                // geoLocationManager. Otherwise it is the center of the visible map bounds, so
                // whatever spot the map shows on entry becomes the origin.
                GeoPoint origin = newSlidingModeStack.shouldCenterToPosition ? geoLocationManager.getCurrentLocationAsGeoPoint() : mapView.getCurrentBounds().getCenter();

                viewSlidingRideHome.display(origin);

                mapView.setShowRides(true);

                if (!newSlidingModeStack.shouldCenterToPosition) {
                    // Builds bounds from the current center with the value 5000 and zooms to them;
                    // this uses getCurrentCenter, not the bounds center that was taken as the
                    // origin above.
                    Bounds bounds = Bounds.fromGeoPoint(mapView.getCurrentCenter(), 5000);
                    mapView.zoomToArea(bounds);
                } else {
                    // Without a known location the camera is left where it is, even though the
                    // origin was still taken from geoLocationManager.
                    if (geoLocationManager.hasGeoLocation()) {
                        mapView.zoomToCurrentLocation();
                    }
                }
            }
        });
    }

    @Override
    public void exitFromSlideUpMode(SlidingModeStack slidingModeStack) {

        if (viewSlidingRideHome != null) {
            viewSlidingRideHome.reset();
        }

        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                // Undoes the setShowRides(true) from entry, inside its own map-ready callback.
                mapView.setShowRides(false);
            }
        });
    }

}
