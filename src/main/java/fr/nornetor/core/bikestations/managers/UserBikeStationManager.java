package fr.nornetor.core.bikestations.managers;

import fr.nornetor.core.common.managers.RefreshableDataManager;

/**
 * The connected user's favourite bike stations, refreshed with the other user data.
 */
public interface UserBikeStationManager extends RefreshableDataManager {
}
