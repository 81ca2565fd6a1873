package fr.nornetor.core.update;

/**
 * Updates the app from within it. The activity that starts an update flow hands its result back
 * through onActivityResult when the request code is getRequestCode().
 */
public interface InAppUpdateManager {

    int getRequestCode();

    void onActivityResult(int resultCode);

    /**
     * Stops following the download of an update.
     */
    void removeUpdateListener();
}
