package fr.nornetor.core.rides.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.rides.UserRide;

import java.util.List;

/**
 * The rides the user keeps as favorites.
 */
public interface UserRideRepository {

    List<UserRide> all();

    boolean isFavorite(long rideId);

    /**
     * Replaces the stored favorites with these.
     */
    void save(List<UserRide> userRides, RepositoryTransactionListener listener);
}
