package fr.nornetor.core.geolocation.webservices;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;

/**
 * Finds the place a typed address stands for.
 */
public interface GeocodingClient {

    /**
     * Blocking: the best place for the query, the nearest to nearbyLocation (may be null) first;
     * null when none is found.
     */
    GeoAddress geocode(String query, GeoPoint nearbyLocation);
}
