package fr.nornetor.core.usertrips.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.core.usertrips.UserTrip;

import java.util.List;

/**
 * The connected user's trips, with their steps and POI annotations, stored locally as they arrive.
 */
public interface UserTripClient {

    /**
     * Every trip and every annotation, stored before the callback is called.
     */
    void getUserTrips(NornetorCallback<List<UserTrip>> callback);

    /**
     * One trip and its annotations, stored; blocks, so it runs off the main thread. Null on
     * failure.
     */
    UserTrip getUserTrip(long userTripId);

    /**
     * The annotations of one trip, stored before the callback is called.
     */
    void getPoiAnnotations(long userTripId, NornetorCallback<List<UserPoiAnnotation>> callback);
}
