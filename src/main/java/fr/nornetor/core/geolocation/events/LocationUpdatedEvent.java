package fr.nornetor.core.geolocation.events;

import android.location.Location;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.history.LocationEvent;

/**
 * Posted when the device location changes, with the location as a point and its accuracy. While a
 * trace is recorded, the stored location event is attached as history.
 */
public class LocationUpdatedEvent {

    public Location location;
    public GeoPoint geoPoint;
    public double accuracy;
    public LocationEvent history;

    public LocationUpdatedEvent(Location location) {
        this.location = location;
        this.geoPoint = new GeoPoint(location.getLatitude(), location.getLongitude(), location.getAltitude());
        this.accuracy = location.getAccuracy();
    }

    public void setHistory(LocationEvent history) {
        this.history = history;
    }
}
