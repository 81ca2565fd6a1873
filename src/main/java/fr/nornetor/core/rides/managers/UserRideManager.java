package fr.nornetor.core.rides.managers;

import fr.nornetor.core.common.managers.RefreshableDataManager;

/**
 * Keeps the rides the connected user saved in step with the server.
 */
public interface UserRideManager extends RefreshableDataManager {
}
