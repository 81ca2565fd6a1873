/*
 * Sets out the calls a map view implementation must offer. They cover lifecycle-style calls,
 * display toggles, camera moves by zoom level, point, address or bounds, markers, listeners, and
 * one getter for each kind of map content renderer. Callers that hold only this type reach every
 * renderer through those getters instead of knowing the implementation. Two nested interfaces
 * carry callbacks back out: one fires once the map is ready, the other reports gestures and camera
 * changes as GeoPoints and degrees.
 */
package fr.nornetor.views.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.map.MapTheme;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.map.presenters.models.BikeStationMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.DevToolsModelMapRenderer;
import fr.nornetor.views.map.presenters.models.GeoAggloMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.ItineraryMapViewRenderer;
import fr.nornetor.views.map.presenters.models.MapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.PoiMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.ReportMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.RideMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.RideSetMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.UserPlaceMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.UserTraceMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.UserTripStepMapViewRenderer;
import fr.nornetor.views.map.utils.MapPositionBuilder;

public interface NornetorMapView<T> {

    /**
     * SuppressLint only silences that lint check on this declaration.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init(Context context);

    public void onResume();

    public void onPause();

    public void onDestroy();

    public void setUpMap();

    /**
     * Each setShow toggle below takes one boolean.
     */
    public void setMapTheme(MapTheme mapTheme);

    public void setShowBuildings(boolean showBuildings);

    public void setShowFacilities(boolean showFacilities);

    public void setShowCyclability(boolean showCyclability);

    public void setShowRides(boolean showRides);

    public void showUserLocation();

    public void enableFollowUserLocation();

    public void enableFollowUserLocationOnLowScreenForLiveTracker();

    public void disableFollowUserLocationOnLowScreen();

    public void disableFollowUserLocation();

    public boolean isFollowingUserLocation();

    public boolean isFollowingUserOrientation();

    public void enableFollowUserOrientation();

    public void disableFollowUserOrientation();

    public void enableCenterMapViewOnRightSide();

    public void disableCenterMapViewOnRightSide();

    /**
     * Bearing is set in whole degrees, while Listener.onBearingChanged reports a float.
     */
    public void setBearing(int degrees);

    public int getCurrentZoomLevel();

    public GeoPoint getCurrentCenter();

    public Bounds getCurrentBounds();

    /**
     * The overload without an argument leaves the zoom level to the implementation, as do the
     * other overloads below that take no level.
     */
    public void zoom(int zoomLevel);

    public void zoom();

    public void invalidate();

    /**
     * A MapPositionBuilder lets a caller describe a camera change in one object instead of a chain
     * of separate calls.
     */
    public void updateMapPosition(final MapPositionBuilder positionBuilder);

    public void zoomToCurrentLocation(int zoomLevel);

    public void zoomToCurrentLocation();

    public void zoomToGeoPoint(int zoomLevel, GeoPoint geoPoint);

    public void zoomToGeoPoint(GeoPoint geoPoint);

    public void navigateToGeoPoint(GeoPoint geoPoint);

    public void navigateToCurrentLocation();

    public void zoomToGeoAddress(GeoAddress geoAddress);

    /**
     * This overload also takes an icon resource id, next to the one without it.
     */
    public void zoomToGeoAddress(int icone_resourceId, GeoAddress geoAddress);

    public void navigateToGeoAddress(GeoAddress geoAddress);

    public void zoomToArea(Bounds area);

    /**
     * Varargs, so callers may pass zero or more addresses or an array.
     */
    public void displayMarkers(GeoAddress... geoAddresses);

    public View getView();

    public void addOnTouchListener(View.OnTouchListener listener);

    public void setContext(Context context);

    /**
     * The add and remove calls take the same Listener type as setMapListener.
     */
    public void addMapListener(Listener mapListener);

    public void removeMapListener(Listener mapListener);

    public void setMapListener(Listener mapListener);

    /**
     * The callback has no arguments, so listeners must ask the map itself for any state they need.
     */
    public void addOnMapReadyListener(OnMapReadyListener listener);

    public void addRadiusZone(GeoPoint centerPoint, int distanceMeter);

    public void setMapMode(MapMode mapMode);

    public boolean isLocationAutonomyEnabled();

    public void clearMarkers();

    /**
     * Each renderer getter returns a concrete renderer type, except bike parkings, which use the
     * generic MapViewModelRenderer typed on BikeParking.
     */
    UserPlaceMapViewModelRenderer getUserPlaceManager();
    UserTraceMapViewModelRenderer getUserTraceMapManager();
    UserTripStepMapViewRenderer getUserTripStepMapManager();
    ItineraryMapViewRenderer getItineraryManager();
    GeoAggloMapViewModelRenderer getGeoAggloManager();
    PoiMapViewModelRenderer getPoiManager();
    MapViewModelRenderer<BikeParking> getBikeParkingRenderer();
    DevToolsModelMapRenderer getDevToolsManager();
    RideMapViewModelRenderer getRideManager();
    RideSetMapViewModelRenderer getRideSetManager();
    BikeStationMapViewModelRenderer getBikeStationManager();
    ReportMapViewModelRenderer getReportManager();

    public interface OnMapReadyListener {
        void onMapReady();
    }

    /**
     * Long press and single tap give the touched GeoPoint, onScroll gets an OnScrollEvent, and
     * onZoom gets no argument, so the new level must be read with getCurrentZoomLevel.
     */
    public interface Listener {
        void onLongPress(GeoPoint geoPoint);

        void onSingleTap(GeoPoint geoPoint);

        void onBearingChanged(float degrees);

        void onScroll(OnScrollEvent scrollEvent);

        void onZoom();
    }
}
