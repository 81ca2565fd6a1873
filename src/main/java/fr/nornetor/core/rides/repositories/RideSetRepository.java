package fr.nornetor.core.rides.repositories;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.RideSet;

import java.util.List;

/**
 * Local store of ride sets. The lists give condensed sets (without their rides, isCondensed() is
 * then true): get(id) gives the whole set.
 */
public interface RideSetRepository {

    /**
     * The whole set, or null.
     */
    RideSet get(long id);

    /**
     * Every stored set, condensed, to be drawn on the map.
     */
    List<RideSet> inBounds();

    /**
     * Condensed sets, the one whose nearest ride start is closest to the point first.
     */
    List<RideSet> orderByLocation(GeoPoint geoPoint);

    /**
     * The sets holding that ride, each with its rides (the ride screen reads their order).
     */
    List<RideSet> getFromRideId(String rideId);

    /**
     * The ids of the set's rides, in a-to-b order.
     */
    IdList getRideIds(RideSet rideSet);

    /**
     * How many rides (steps) the set holds.
     */
    int getRideSetStepsCount(long rideSetId);

    /**
     * Replaces the stored sets and their rides with these.
     */
    void save(List<RideSet> rideSets, RepositoryTransactionListener listener);
}
