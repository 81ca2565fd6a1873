package fr.nornetor.core.rides.managers;

import fr.nornetor.core.common.managers.RefreshableDataManager;

/**
 * Loads the rides and their themes from the server when the rides feature is available.
 */
public interface RideManager extends RefreshableDataManager {

    boolean isAvailable();

    /**
     * Whether the last load has ended (successfully or not).
     */
    boolean isReady();

    /**
     * Whether rides are drawn and searched from the tile server rather than from the local
     * database.
     */
    boolean shouldDisplayFromTileserver();
}
