/*
 * Storage contract for the user's own bike stations: lookup by system id, listing, single add and
 * remove, bulk save reported to a transaction listener, and checks for emptiness or whether a
 * station is a favorite.
 */
package fr.nornetor.core.bikestations.repositories;

import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;

import java.util.List;

public interface UserBikeStationRepository {

    UserBikeStation get(long systemId);

    void save(List<UserBikeStation> userBikeStations, RepositoryTransactionListener listener);

    boolean isEmpty();

    boolean isFavorite(long bikeStationId);

    List<UserBikeStation> all();

    void add(UserBikeStation userBikeStation);

    void remove(UserBikeStation userBikeStation);
}
