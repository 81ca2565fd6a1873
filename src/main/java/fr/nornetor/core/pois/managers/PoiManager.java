package fr.nornetor.core.pois.managers;

import fr.nornetor.core.common.managers.RefreshableDataManager;

/**
 * Points of interest, which come with the app's precached data.
 */
public interface PoiManager extends RefreshableDataManager {

    boolean isEnabled();

    boolean isAvailable();

    boolean isReady();
}
