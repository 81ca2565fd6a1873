package fr.nornetor.core.search.repositories;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.engine.GeoAddress;

import java.util.List;

/**
 * The addresses and the bike stations the user last chose in a search, newest first, each kept
 * once.
 */
public interface SearchHistoryRepository {

    void addGeoAddress(GeoAddress geoAddress);

    void addBikeStation(BikeStation bikeStation);

    List<GeoAddress> getGeoAddressesHistory();

    /**
     * The stations as addresses carrying their station id.
     */
    List<GeoAddress> getBikeStationsHistory();
}
