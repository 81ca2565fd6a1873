package fr.nornetor.views.map.events;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;

/**
 * Asks the map to move to a point. With zoomIn false, the map zooms to 16 when it is further out.
 */
public class MapNavigationToLocationEvent {

    public GeoAddress geoAddress;

    public boolean zoomIn = false;

    public MapNavigationToLocationEvent(GeoPoint geoPoint) {
        this.geoAddress = new GeoAddress(geoPoint);
    }
}
