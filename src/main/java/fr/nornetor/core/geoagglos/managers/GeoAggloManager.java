package fr.nornetor.core.geoagglos.managers;

import fr.nornetor.core.common.managers.RefreshableDataManager;

/**
 * The metropolitan areas the app covers, refreshed from the server.
 */
public interface GeoAggloManager extends RefreshableDataManager {

    boolean isAvailable();

    /**
     * Marks the stored areas as out of date.
     */
    void setAsDirty();
}
