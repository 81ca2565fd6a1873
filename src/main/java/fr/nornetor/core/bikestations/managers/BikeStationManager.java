package fr.nornetor.core.bikestations.managers;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.engine.GeoPoint;

/**
 * Bike sharing stations: their base data, refreshed from the server, and their availabilities.
 */
public interface BikeStationManager extends RefreshableDataManager {

    /**
     * The feature is built in and the user shows the stations.
     */
    boolean isEnabled();

    boolean isAvailable();

    boolean isReady();

    /**
     * Fetches the availabilities of these stations in the background.
     */
    void refreshBikeStations(IdList bikeStationIds);

    /**
     * Fetches the availabilities of the stations around that point in the background.
     */
    void refreshNearbyBikeStations(GeoPoint currentLocation);
}
