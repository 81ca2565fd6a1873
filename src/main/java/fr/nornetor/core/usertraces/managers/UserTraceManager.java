package fr.nornetor.core.usertraces.managers;

import fr.nornetor.core.common.managers.RefreshableDataManager;

/**
 * Records and uploads the user's traces.
 */
public interface UserTraceManager extends RefreshableDataManager {

    /**
     * Whether traces are saved: the feature is available and the user chose to save them.
     */
    boolean isEnabled();

    boolean isAvailable();

    void enable();

    void disable();

    void uploadUserTraces();

    /**
     * @param force replaces an upload already waiting
     */
    void uploadUserTraces(boolean force);

    boolean isAccelerometerEnabled();
}
