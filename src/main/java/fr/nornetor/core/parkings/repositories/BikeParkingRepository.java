/*
 * Storage contract for bike parkings: lookup by id, queries within map bounds, and saving single
 * or batched entries, with batches reporting through a transaction listener.
 */
package fr.nornetor.core.parkings.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.parkings.BikeParking;

import java.util.List;

public interface BikeParkingRepository {

    BikeParking get(long id);
    List<BikeParking> inBounds(Bounds bounds, boolean condensed);
    void save(List<? extends BikeParking> bikeParkings, RepositoryTransactionListener listener);
    void save(BikeParking bikeParking);
}
