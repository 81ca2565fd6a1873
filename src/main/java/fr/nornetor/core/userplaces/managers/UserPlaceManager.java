package fr.nornetor.core.userplaces.managers;

import fr.nornetor.core.common.managers.RefreshableDataManager;

/**
 * Keeps the connected user's saved places in step with the server.
 */
public interface UserPlaceManager extends RefreshableDataManager {

    /**
     * Whether saved places can be used: the account and the user places features are available.
     */
    boolean isAvailable();
}
