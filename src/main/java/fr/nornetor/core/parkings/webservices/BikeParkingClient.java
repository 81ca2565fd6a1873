package fr.nornetor.core.parkings.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.parkings.BikeParking;

import java.util.List;

/**
 * Bike parkings from the server, stored in the repository as they come.
 */
public interface BikeParkingClient {

    /**
     * Every parking, condensed (id and position).
     */
    void loadAll(NornetorCallback<List<BikeParking>> callback);

    /**
     * Blocking: the parking with all its details, or null when the request fails.
     */
    BikeParking loadDetails(Long id);
}
