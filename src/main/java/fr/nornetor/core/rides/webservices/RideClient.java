package fr.nornetor.core.rides.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.views.search.RideSearchFilter;

import java.util.List;

/**
 * Rides and ride themes from the server. The list calls store what they get before calling back;
 * the others block, so they run off the main thread.
 */
public interface RideClient {

    void getRideThemes(NornetorCallback<List<RideTheme>> callback);

    void getRides(NornetorCallback<List<Ride>> callback);

    /**
     * Rides matching the filter, as the server finds them; empty on failure.
     */
    List<Ride> autocompleteRides(RideSearchFilter searchFilter);

    /**
     * Rides starting near a point, nearest first; empty on failure.
     */
    List<Ride> getNearbyRides(GeoPoint geoPoint);

    /**
     * The whole ride, stored once loaded; null on failure.
     */
    Ride loadDetails(Long rideId);
}
