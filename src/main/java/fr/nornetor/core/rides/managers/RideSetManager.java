package fr.nornetor.core.rides.managers;

import fr.nornetor.core.common.managers.RefreshableDataManager;

/**
 * Loads the ride sets from the server when the rides feature is available.
 */
public interface RideSetManager extends RefreshableDataManager {

    boolean isAvailable();

    /**
     * Whether the last load has ended (successfully or not).
     */
    boolean isReady();
}
