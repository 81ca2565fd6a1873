package fr.nornetor.core.rides.repositories;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.views.search.RideSearchFilter;

import java.util.List;

/**
 * Local store of rides. A condensed ride is read without its geometry (isCondensed() is then
 * true): get(id) gives the full ride.
 */
public interface RideRepository {

    Ride get(long id);

    Ride get(long id, boolean condensed);

    boolean exists(long id);

    /**
     * Condensed rides whose center lies in the bounds.
     */
    List<Ride> inBounds(Bounds bounds);

    /**
     * Condensed rides among these ids, nearest start first, at most limit.
     */
    List<Ride> orderByLocation(IdList rideIds, GeoPoint geoPoint, int limit);

    /**
     * Condensed rides matching the filter (title, length bounds in meters, themes), nearest start
     * to the filter's location first when it names a place, at most limit.
     */
    List<Ride> search(RideSearchFilter filter, int limit);

    /**
     * Removes the stored themes that no stored ride has, so that every theme left has rides.
     */
    void refreshThemesInDatabase();

    void save(List<Ride> rides, RepositoryTransactionListener listener);
}
