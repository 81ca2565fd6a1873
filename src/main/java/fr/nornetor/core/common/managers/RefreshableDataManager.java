package fr.nornetor.core.common.managers;

/**
 * A manager of data loaded from the server, which the refresh services can initialise and refresh
 * along with the others.
 */
public interface RefreshableDataManager {

    /**
     * Prepares the manager at first launch, without waiting for the server.
     */
    void init();

    /**
     * Reloads the data; the listener is called once the attempt is over, whether it succeeded or
     * not.
     */
    void refresh(RefreshDataListener listener);

    interface RefreshDataListener {
        void onDataRefreshed();
    }
}
