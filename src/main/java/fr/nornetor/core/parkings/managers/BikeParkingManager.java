package fr.nornetor.core.parkings.managers;

import fr.nornetor.core.common.managers.RefreshableDataManager;

/**
 * Bike parkings: their base data, refreshed from the server.
 */
public interface BikeParkingManager extends RefreshableDataManager {

    /**
     * The feature is built in and the user shows the parkings.
     */
    boolean isEnabled();

    boolean isAvailable();

    boolean isReady();

    /**
     * The map draws the parkings from the tile server rather than from the stored ones.
     */
    boolean shouldDisplayFromTileserver();
}
