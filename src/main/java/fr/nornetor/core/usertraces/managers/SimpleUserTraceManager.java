/*
 * Decides whether user trace recording is available and switched on, and queues uploads of
 * recorded traces in the background. Availability needs both the account manager and the
 * ACCOUNT_USER_TRACE feature, and being enabled also needs the saveTraces user option. Uploads go
 * through WorkManager as one uniquely named one-time job running UploadUserTracesWorker. Because a
 * job already queued or running is kept, repeated calls do not stack uploads unless force cancels
 * the existing one first.
 */
package fr.nornetor.core.usertraces.managers;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertraces.workers.UploadUserTracesWorker;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.macs.tourism.R;

public class SimpleUserTraceManager implements UserTraceManager {
    /**
     * The same tag is put on every request built here and used again for cancelling, so
     * cancelUploadUserTraces only reaches upload jobs queued by this class.
     */
    private static final String USER_TRACE_WORKER_TAG = "user_trace_worker";

    public Context context;
    public SharedPreferencesRepository prefs;
    public UserTraceLogger userTraceLogger;
    public AccountManager accountManager;
    public UserOptionsManager userOptionsManager;

    public SimpleUserTraceManager(Context context,
                                  SharedPreferencesRepository prefs,
                                  UserTraceLogger userTraceLogger,
                                  AccountManager accountManager,
                                  UserOptionsManager userOptionsManager,
                                  UserTraceRepository userTraceRepository) {
        this.context = context;
        this.prefs = prefs;
        this.userTraceLogger = userTraceLogger;
        this.accountManager = accountManager;
        this.userOptionsManager = userOptionsManager;
    }

    @Override
    public boolean isEnabled() {
        // The availability check comes first, so a stored saveTraces of true has no effect once
        // the account or the feature is unavailable.
        return isAvailable() && userOptionsManager.getUserOptions().saveTraces;
    }

    @Override
    public boolean isAvailable() {
        return accountManager.isAvailable() && AppFeature.ACCOUNT_USER_TRACE.isAvailable(context);
    }

    @Override
    public void enable() {
        // The current options are read, one flag is changed and the whole object is saved back, so
        // the other user options stay as they were.
        UserOptions userOptions = userOptionsManager.getUserOptions();
        userOptions.saveTraces = true;
        userOptionsManager.saveUserOptions(userOptions);
    }

    @Override
    public void disable() {
        UserOptions userOptions = userOptionsManager.getUserOptions();
        userOptions.saveTraces = false;
        userOptionsManager.saveUserOptions(userOptions);
    }

    @Override
    public void init() {
    }

    @Override
    public void refresh(RefreshableDataManager.RefreshDataListener listener) {
        // There is nothing to load, so completion is reported at once; a null listener is allowed
        // and simply gets no callback.
        if (listener != null) {
            listener.onDataRefreshed();
        }
    }

    @Override
    public void uploadUserTraces() {
        uploadUserTraces(false);
    }

    @Override
    public void uploadUserTraces(boolean force) {
        // When offline, nothing is queued at all; the attempt is only logged.
        if (!Internet.isAvailable(context)) {
            userTraceLogger.addActivityTransitionInfo("[Uploader] ! no internet");
            return;
        }

        // Cancelling by tag first means the KEEP policy below will not hold on to an upload job
        // that is already queued or running.
        if (force) {
            cancelUploadUserTraces();
        }
        userTraceLogger.addActivityTransitionInfo("[Uploader] ask for upload");

        WorkRequest uploadUserTracesWorkRequest = new OneTimeWorkRequest.Builder(UploadUserTracesWorker.class)
                .addTag(USER_TRACE_WORKER_TAG)
                .build();

        // The unique name is the same for every call, so with KEEP a second call made while a job
        // is still pending is ignored.
        WorkManager.getInstance(context)
                .beginUniqueWork(
                        UploadUserTracesWorker.class.toString(),
                        ExistingWorkPolicy.KEEP,
                        (OneTimeWorkRequest) uploadUserTracesWorkRequest)
                .enqueue();
    }

    public void cancelUploadUserTraces() {
        WorkManager.getInstance(context).cancelAllWorkByTag(USER_TRACE_WORKER_TAG);
    }

    @Override
    public boolean isAccelerometerEnabled() {
        // The preference key is read from a string resource rather than written in code.
        return prefs.getBoolean(context.getString(R.string.prefs_user_traces_enable_accelerometer_value));
    }
}
