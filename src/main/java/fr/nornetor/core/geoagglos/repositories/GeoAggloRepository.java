/*
 * Storage of metropolitan areas: lookup by id, the full list, and saving a list with a transaction
 * listener.
 */
package fr.nornetor.core.geoagglos.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.geoagglos.GeoAgglo;

import java.util.List;

public interface GeoAggloRepository {

    GeoAgglo getById(long id);

    List<GeoAgglo> all();

    void save(List<GeoAgglo> geoAgglos, RepositoryTransactionListener listener);
}
