package fr.nornetor.core.bikestations.repositories;

import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;

import java.util.List;

/**
 * Local store of the bike sharing systems that run the stations.
 */
public interface BikeStationProviderRepository {

    /**
     * The provider with this id, or null.
     */
    BikeStationProvider getById(String id);

    void save(List<BikeStationProvider> providers, RepositoryTransactionListener listener);
}
