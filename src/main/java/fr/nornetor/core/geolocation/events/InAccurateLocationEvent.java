package fr.nornetor.core.geolocation.events;

import android.location.Location;

import fr.nornetor.core.engine.GeoPoint;

/**
 * Posted when the device location is too inaccurate to be used.
 */
public class InAccurateLocationEvent {

    public Location location;
    public GeoPoint geoPoint;

    public InAccurateLocationEvent(Location location) {
        this.location = location;
        this.geoPoint = new GeoPoint(location.getLatitude(), location.getLongitude(), location.getAltitude());
    }
}
