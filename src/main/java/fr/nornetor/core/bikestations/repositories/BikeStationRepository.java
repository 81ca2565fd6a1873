package fr.nornetor.core.bikestations.repositories;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.engine.Bounds;

import java.util.List;

/**
 * Local store of bike stations; the nearby refresh queries it without any network request.
 */
public interface BikeStationRepository {

    /**
     * Get a bike station entity from its id
     */
    BikeStation get(long bikeStationId);

    /**
     * Get a list of bike stations from id list
     */
    List<BikeStation> get(IdList bikeStationIds);

    List<BikeStation> inBounds(Bounds bounds);

    /**
     * Same box query, returning at most limit stations.
     */
    List<BikeStation> inBounds(Bounds bounds, int limit);

    void save(List<BikeStation> bikeStations, RepositoryTransactionListener listener);

    void remove(long id);

    /**
     * Applies a batch of availabilities; the listener reports when the transaction ends.
     */
    void updateAvailabilities(List<BikeStationAvailability> bikeStations, RepositoryTransactionListener listener);

    BikeStation updateStationAvailability(BikeStationAvailability bikeStation);

    /**
     * Search bike stations with a limit
     * @param text text to search
     */
    List<BikeStation> search(String text, Integer limit, boolean matchOnlyFirstLetter);

    /**
     * Search bike stations without any limit
     */
    List<BikeStation> search(String text, boolean matchOnlyFirstLetter);
}
