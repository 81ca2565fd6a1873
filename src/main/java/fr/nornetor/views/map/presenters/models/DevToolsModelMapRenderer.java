/*
 * Declares the debugging operations a clearable map renderer offers: adding and clearing debug
 * locations, updating a location radius, and drawing geofence points.
 */
package fr.nornetor.views.map.presenters.models;

import android.location.Location;

import fr.nornetor.core.engine.GeoPoint;

import java.util.List;

public interface DevToolsModelMapRenderer extends ClearableMapViewModelRenderer {
    void clearDebugLocations();
    void updateLocationRadius(Location debugLocation);
    void addDebugLocation(GeoPoint debugLocation);
    void displayGeoFences(List<GeoPoint> geoFences);
}
