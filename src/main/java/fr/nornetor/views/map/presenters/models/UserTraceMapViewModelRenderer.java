package fr.nornetor.views.map.presenters.models;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.views.map.NornetorMapView;

/**
 * Renderer for user traces map view
 */
public interface UserTraceMapViewModelRenderer extends MapViewModelRenderer<UserTrace> {
    void displayLive();
    void addLocation(GeoPoint geoPoint);
    void onLiveTrackerResumed();
    void onLiveTrackerPaused();

    /**
     * Narrows the map view type to NornetorMapView for user trace renderers.
     */
    @Override
    NornetorMapView getMapView();
}
