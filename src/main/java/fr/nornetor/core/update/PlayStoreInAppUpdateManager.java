/*
 * Wraps a Play Core AppUpdateManager created from the given context. The constructor registers an
 * install-state listener that installs an update once its status reaches DOWNLOADED, and
 * removeUpdateListener detaches that listener. The activity's result for the update flow comes
 * back through onActivityResult, where only a failure raises an error toast.
 */
package fr.nornetor.core.update;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.InstallStatus;

import fr.nornetor.core.utils.toasts.ToastManager;
import fr.macs.tourism.R;

/**
 * In-app updates through the Play Store: once an update has downloaded, it is installed.
 */
public class PlayStoreInAppUpdateManager implements InAppUpdateManager {

    public static final int REQUEST_CODE = 4242;

    public Context context;
    public ToastManager toastManager;
    public AppUpdateManager appUpdateManager;

    /**
     * Statuses other than DOWNLOADED are ignored, so completeUpdate runs only after the download
     * has finished.
     */
    public InstallStateUpdatedListener listener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.completeUpdate();
        }
    };

    public PlayStoreInAppUpdateManager(Context context, ToastManager toastManager) {
        this.context = context;
        this.toastManager = toastManager;
        this.appUpdateManager = AppUpdateManagerFactory.create(context);
        // From here on the listener stays registered with the AppUpdateManager, until
        // removeUpdateListener is called.
        this.appUpdateManager.registerListener(listener);
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }

    /**
     * A refused update (RESULT_CANCELED) is the user's choice; only a failed one is told.
     */
    @Override
    public void onActivityResult(int resultCode) {
        if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
            toastManager.error(R.string.common_error_unknown);
        }
    }

    @Override
    public void removeUpdateListener() {
        appUpdateManager.unregisterListener(listener);
    }
}
