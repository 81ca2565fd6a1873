/*
 * Drives the map's itinerary flyover mode: it shows the pending itinerary request in a sliding
 * view and a waypoint summary, draws the flyover on the map and fits the camera to the waypoints.
 * Both entry and later waypoint edits from the summary view go through onWaypointsUpdated, which
 * pushes the same request builder to both views and the map. On exit the views are reset only when
 * no flyover item remains in the stack, while the map flyover is always cleared once the map is
 * ready.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.view.View;

import fr.nornetor.App;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.BoundsExtensionsKt;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.engine.WaypointExtensionsKt;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapItineraryWaypointsSummaryView;
import fr.nornetor.views.map.MapMainSlidingFlyoverView;
import fr.nornetor.views.map.MapWeatherView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItineraryFlyoverSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter implements MapItineraryWaypointsSummaryView.Listener {
    public MapMainSlidingFlyoverView viewSlidingItineraryFlyover;
    public MapItineraryWaypointsSummaryView viewItineraryWaypointsSummary;
    public MapCenterToLocationView viewCenterToLocation;
    /**
     * Switched to forecast display on every entry.
     */
    public MapWeatherView viewWeather;

    public ItineraryFlyoverSlideUpStackItemPresenter(Context appContext, Context uiContext, NornetorMapView mapView, MapMainFragmentViewModel viewModel) {
        super(appContext, uiContext, mapView, viewModel);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    @Override
    public void initFromView(View view) {
        viewSlidingItineraryFlyover = view.findViewById(R.id.viewSlidingItineraryFlyover);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
        viewItineraryWaypointsSummary = view.findViewById(R.id.viewItineraryWaypointsSummary);
        // The summary view is bound to its sub view model, taken from the fragment's view model,
        // once at binding time.
        viewItineraryWaypointsSummary.setViewModel(this.viewModel.viewMapItineraryWaypointsSummaryViewModel);
        viewWeather = view.findViewById(R.id.viewWeather);
    }

    @Override
    public List<View> views() {
        return new ArrayList<>(Arrays.asList(
                viewSlidingItineraryFlyover,
                viewItineraryWaypointsSummary,
                viewCenterToLocation));
    }

    @Override
    public boolean shouldDisplayToolbar() {
        return false;
    }

    @Override
    public boolean shouldDisplayBottomNavigationBar(SlidingMode currentMode) {
        return false;
    }

    /**
     * This mode keeps the floating action button and shows none of the map layers.
     */
    @Override
    public boolean shouldDisplayFab(SlidingMode currentMode) {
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
    public boolean shouldDisplayRideSetOnMap() {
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
    public boolean shouldDisplayBikeStationOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayBikeParkingOnMap() {
        return false;
    }

    @Override
    public boolean isSlidingMode(SlidingMode slideMode) {
        return slideMode == SlidingMode.ITINERARY_FLYOVER;
    }

    @Override
    public void enterInSlideUpMode(SlidingModeStackItem newSlideUpMode, SlidingModeStack stack) {
        analytics.view("ItineraryFlyoverSlideUp");
        viewWeather.setAsForecast( );
        // Entry reuses the update path with the request builder carried by the stack item.
        onWaypointsUpdated(newSlideUpMode.requestBuilder);
    }

    @Override
    public void exitFromSlideUpMode(SlidingModeStack stack) {
        // The views are reset only when the stack holds no other flyover item; the map flyover is
        // cleared in either case.
        if (!stack.hasItineraryFloyver()) {
            if (viewItineraryWaypointsSummary != null) {
                viewItineraryWaypointsSummary.reset();
            }
            if (viewSlidingItineraryFlyover != null) {
                viewSlidingItineraryFlyover.reset();
            }
        }
        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                mapView.getItineraryManager().clearFlyover();
            }
        });
    }

    @Override
    public void onResume(SlidingModeStack stack) {
    }

    @Override // MapItineraryWaypointsSummaryView.Listener
    public void onWaypointsUpdated(ItineraryRequest.Builder requestBuilder) {
        viewSlidingItineraryFlyover.setItineraryRequest(requestBuilder);
        viewItineraryWaypointsSummary.setItineraryRequest(requestBuilder);
        // Registering as the listener means later summary edits call back into this same method.
        viewItineraryWaypointsSummary.setListener(this);

        mapView.getItineraryManager().displayFlyover(requestBuilder);

        //Fit to bounds after modified waypoint
        List<GeoPoint> waypointLocations = new ArrayList<>();
        // Only waypoints that have a location count toward the camera bounds, so waypoints not yet
        // set don't affect the fit; the bounds are then expanded with expandToUpperScreen before
        // zooming.
        for(Waypoint waypoint : requestBuilder.getWaypoints() ) {
            if(WaypointExtensionsKt.hasLocation(waypoint)) {
                waypointLocations.add(waypoint.toGeoPoint());
            }
        }

        Bounds bounds = new Bounds(waypointLocations);
        bounds = BoundsExtensionsKt.expandToUpperScreen(bounds);
        mapView.zoomToArea(bounds);
    }

}
