package fr.nornetor.core.geolocation.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geolocation.ReverseGeocodingResult;

/**
 * Finds the address at a point.
 */
public interface ReverseGeocodingClient {

    /**
     * Blocking; null when the address cannot be found.
     */
    ReverseGeocodingResult reverseGeocode(double latitude, double longitude);

    void reverseGeocode(double latitude, double longitude, NornetorCallback<ReverseGeocodingResult> callback);
}
