package fr.nornetor.core.rides.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.rides.RideSet;

import java.util.List;

/**
 * Ride sets from the server, stored before the callback is called.
 */
public interface RideSetClient {

    void getRideSets(NornetorCallback<List<RideSet>> callback);
}
