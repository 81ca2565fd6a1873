/*
 * Declares storage for UserPlace records: lookups of the home, work and other places, favorites
 * returned as GeoAddress, matching a GeoAddress to a stored place, and single or batched saves
 * reported through a RepositoryTransactionListener.
 */
package fr.nornetor.core.userplaces.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.userplaces.UserPlace;

import java.util.List;

public interface UserPlaceRepository {

	boolean isEmpty();

	UserPlace getHome();

	UserPlace getWork();

	List<UserPlace> all();

	List<UserPlace> allWithoutHomeAndWork();

	UserPlace get(long id);

	List<GeoAddress> favoriteOnlyAsGeoAddresses();

	UserPlace recognize(GeoAddress geoAddress);

	void save(UserPlace userPlace);

	void save(List<UserPlace> userPlaces, RepositoryTransactionListener listener);

	void remove(UserPlace userPlace);

	void clear();
}
