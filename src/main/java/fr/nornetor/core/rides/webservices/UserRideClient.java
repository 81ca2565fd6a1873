package fr.nornetor.core.rides.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.rides.UserRide;

import java.util.List;

/**
 * The rides the connected user saved, kept on the server and in the local repository alike.
 */
public interface UserRideClient {

    void getUserRides(NornetorCallback<List<UserRide>> callback);

    void addUserRide(UserRide userRide, NornetorCallback<UserRide> callback);

    void removeUserRide(UserRide userRide, NornetorCallback<UserRide> callback);
}
