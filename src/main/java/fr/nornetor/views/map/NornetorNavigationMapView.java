/*
 * Extends the map view contract with four calls that take no arguments and return nothing. All
 * other members redeclare NornetorMapView methods with the same signatures. An implementing class
 * therefore meets both interfaces with one method each, and the redeclarations add no new duty.
 * The type parameter T is passed unchanged to the parent.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.view.View;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.map.MapTheme;
import fr.nornetor.core.parkings.BikeParking;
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

/**
 * Map view that adds start, stop, pause and resume of navigation to NornetorMapView.
 */
public interface NornetorNavigationMapView<T> extends NornetorMapView<T> {

    /**
     * Like the other three navigation calls, this returns nothing, so a caller cannot learn the
     * outcome from the call.
     */
    void startNavigation();

    void stopNavigation();

    void pauseNavigation();

    void resumeNavigation();

    /**
     * The overrides below repeat the parent signatures. Their return types must stay the same as,
     * or subtypes of, those in NornetorMapView, so a change there has to be made here too.
     */
    @Override
    MapViewModelRenderer<BikeParking> getBikeParkingRenderer();

    /**
     * Redeclared with the parent's exact return type, so it adds nothing for implementers.
     */
    @Override
    BikeStationMapViewModelRenderer getBikeStationManager();

    /**
     * The three camera getters here repeat the parent's return types: Bounds, GeoPoint and int.
     */
    @Override
    Bounds getCurrentBounds();

    @Override
    GeoPoint getCurrentCenter();

    @Override
    int getCurrentZoomLevel();

    @Override
    DevToolsModelMapRenderer getDevToolsManager();

    @Override
    GeoAggloMapViewModelRenderer getGeoAggloManager();

    @Override
    ItineraryMapViewRenderer getItineraryManager();

    @Override
    PoiMapViewModelRenderer getPoiManager();

    @Override
    ReportMapViewModelRenderer getReportManager();

    @Override
    RideMapViewModelRenderer getRideManager();

    @Override
    RideSetMapViewModelRenderer getRideSetManager();

    @Override
    UserPlaceMapViewModelRenderer getUserPlaceManager();

    @Override
    UserTraceMapViewModelRenderer getUserTraceMapManager();

    @Override
    UserTripStepMapViewRenderer getUserTripStepMapManager();

    /**
     * The same View as the parent's getView; implementations return one object for both.
     */
    @Override
    View getView();

    /**
     * Still whole degrees, as in the parent.
     */
    @Override
    void setBearing(int degrees);

    @Override
    void setContext(Context context);

    /**
     * Takes the same NornetorMapView.Listener type as the parent method.
     */
    @Override
    void setMapListener(NornetorMapView.Listener mapListener);

    /**
     * The mode and theme setters match the parent's, so callers may use either interface.
     */
    @Override
    void setMapMode(MapMode mapMode);

    @Override
    void setMapTheme(MapTheme mapTheme);

    /**
     * The four display toggles keep the parent's boolean parameters unchanged.
     */
    @Override
    void setShowBuildings(boolean showBuildings);

    @Override
    void setShowCyclability(boolean showCyclability);

    @Override
    void setShowFacilities(boolean showFacilities);

    @Override
    void setShowRides(boolean showRides);
}
