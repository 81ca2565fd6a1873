/*
 * Declares the storage operations for user trips, their steps and POI annotations: reading all
 * trips, saving them, fetching one trip's steps, and finding, checking and saving annotations by
 * id.
 */
package fr.nornetor.core.usertrips.repositories;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.core.usertrips.UserTrip;
import fr.nornetor.core.usertrips.UserTripStep;

import java.util.List;

public interface UserTripRepository {

    List<UserTrip> allTrips();

    /**
     * Takes a listener instead of returning a value, so callers learn the outcome through
     * RepositoryTransactionListener.
     */
    void saveTrips(List<UserTrip> trips, RepositoryTransactionListener listener);

    List<UserTripStep> getTripSteps(long id);

    void saveUserTrip(UserTrip trip);

    UserPoiAnnotation getPoiAnnotation(long id);

    /**
     * Fetches several annotations at once from a list of ids.
     */
    List<UserPoiAnnotation> getPoiAnnotations(IdList ids);

    boolean poiAnnotationExist(long id);

    void savePoiAnnotation(UserPoiAnnotation poiAnnotation);
}
