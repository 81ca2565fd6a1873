/*
 * Background job that uploads locally stored user traces that are not yet synced. WorkManager runs
 * doWork, which injects the fields through the application's injector and then hands them to the
 * static doWorkImmediately; that method can also be called directly with explicit collaborators.
 * The run stops early when offline, when trace saving is off and the upload-all preference is not
 * set, or when nothing needs sync. Otherwise, each condensed trace is loaded in full. Traces with
 * empty geometry are dropped and dev traces are skipped. The rest are sent, and each successful
 * upload is removed from the not-synced set. An error on one trace is caught so the remaining
 * traces are still tried.
 */
package fr.nornetor.core.usertraces.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import fr.nornetor.App;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.UserTraceRecordSource;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.NornetorAnalytics;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.List;

import javax.inject.Inject;

public class UploadUserTracesWorker extends Worker {
    /**
     * Preference key: when true, traces are uploaded even with saveTraces off, and DEV traces are
     * relabelled MANUAL so they are sent too.
     */
    private static final String USER_TRACES_UPLOAD_ALL_TRACES = "user_traces_upload_all_traces";

    /**
     * These fields stay null until doWork runs the injector.
     */
    @Inject
    public SharedPreferencesRepository prefs;
    @Inject
    public UserTraceLogger userTraceLogger;
    @Inject
    public Analytics analytics;
    @Inject
    public UserTraceClient userTraceClient;
    @Inject
    public UserOptionsManager userOptionsManager;
    @Inject
    public UserTraceRepository userTraceRepository;

    public UploadUserTracesWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        ((App) getApplicationContext()).getDirectInjector().inject(this);
        // Injection must come first, because the fields it fills are passed straight in here.
        return doWorkImmediately(getApplicationContext(), prefs, userTraceLogger, analytics, userTraceClient, userOptionsManager, userTraceRepository);
    }

    public static Result doWorkImmediately(Context context,
                                           SharedPreferencesRepository prefs,
                                           UserTraceLogger userTraceLogger,
                                           Analytics analytics,
                                           UserTraceClient userTraceClient,
                                           UserOptionsManager userOptionsManager,
                                           UserTraceRepository userTraceRepository
    ) {
        try {
            userTraceLogger.addActivityTransitionInfo("[Uploader] upload worker started");

            if (!Internet.isAvailable(context)) {
                Logs.warn(context, "UserTraces will not be uploaded : internet not enabled");
                // Returning failure rather than retry means WorkManager does not run this request
                // again; a later enqueue is needed.
                return Result.failure();
            }

            // Both must be false to stop: saveTraces off and the upload-all preference unset;
            // either one alone lets the upload continue.
            if (!userOptionsManager.getUserOptions().saveTraces && !prefs.getBoolean(USER_TRACES_UPLOAD_ALL_TRACES)) {
                userTraceLogger.addActivityTransitionInfo("[Uploader] EXIT : save not enabled");
                return Result.success();
            }

            // This check stops the run before loading anything when there is nothing to send.
            if (!userTraceRepository.needSync()) {
                userTraceLogger.addActivityTransitionInfo("[Uploader] EXIT : No userTrace to upload");
                return Result.success();
            }

            // Load user traces
            List<UserTrace> userTraces = userTraceRepository.allNeedingSyncCondensed();

            for (UserTrace condensedUserTrace : userTraces) {
                try {
                    // A condensed entry is only used for its sessionId, which serves as the local
                    // id for loading the full trace; an id that no longer resolves is skipped.
                    UserTrace userTrace = userTraceRepository.getFromLocalId(condensedUserTrace.sessionId);
                    if (userTrace == null) {
                        continue;
                    }
                    // A trace with no geometry points is removed from the not-synced set without
                    // being sent, so it is never tried again.
                    if (userTrace.geometry == null || userTrace.geometry.isEmpty()) {
                        userTraceRepository.removeNotSynced(userTrace);
                        continue;
                    }

                    // The relabel must come before the DEV check below, otherwise the upload-all
                    // preference could not let dev traces through; only the loaded copy is
                    // changed, and it is sent as MANUAL.
                    if (prefs.getBoolean(USER_TRACES_UPLOAD_ALL_TRACES) && userTrace.recordSource == UserTraceRecordSource.DEV) {
                        userTrace.recordSource = UserTraceRecordSource.MANUAL;
                    }

                    if (userTrace.recordSource == UserTraceRecordSource.DEV) {
                        continue;
                    }

                    // Only used in the log line below; it does not change what is sent.
                    boolean hasAccelerometerData = userTraceRepository.hasAccelerometerData(condensedUserTrace.sessionId);

                    // Tenter de poster la trace
                    userTraceLogger.addActivityTransitionInfo("[Uploader] Try uploading : " + userTrace.toSimplifiedTitle() + " accelerometerData : " + hasAccelerometerData);
                    // A false result leaves the trace not synced, so the next run tries it again.
                    if (userTraceClient.send(userTrace)) {
                        userTraceLogger.addActivityTransitionInfo("[Uploader] Uploaded : " + userTrace.toSimplifiedTitle());
                        userTraceLogger.addUserTraceUploaded(userTrace);
                        // Marquer comme uploadé
                        userTraceRepository.removeNotSynced(userTrace);
                        // The check is strictly greater than 500, so a distance of exactly 500
                        // does not award the achievement.
                        if (userTrace.distance > 500)
                            analytics.achievement(NornetorAnalytics.Achievement.UserMadeA500mTrace);
                    } else {
                        userTraceLogger.addActivityTransitionInfo("[Uploader] ! Not uploaded : " + userTrace.toSimplifiedTitle() + " (send failed)");
                        userTraceLogger.addUserTraceNotUploaded(userTrace);
                    }
                } catch (Exception e) {
                    // If a session has accelerometer data, that data is deleted so the next
                    // attempt sends the trace without it; the trace itself stays not synced.
                    String error = "";
                    boolean hasAccelerometerData = userTraceRepository.hasAccelerometerData(condensedUserTrace.sessionId);
                    if (hasAccelerometerData) {
                        userTraceRepository.removeAccelerometerData(condensedUserTrace.sessionId);
                        error = "Maybe because of accelerometer";
                    }
                    userTraceLogger.addActivityTransitionInfo("[Uploader] ! ERROR CATCHED Not uploaded : " + condensedUserTrace.toSimplifiedTitle() + " (" + e.getMessage() + ") " + error);
                    userTraceLogger.addUserTraceNotUploaded(condensedUserTrace);

                    ExceptionsHandler.handle(e);
                }
            }

            // Success is returned even when some sends failed; those traces stay in the repository
            // for a later run.
            return Result.success();
        } catch (Exception e) {
            // Reached only for errors outside the per-trace loop, such as a failure in needSync or
            // in loading the list; these make the whole run fail.
            userTraceLogger.addActivityTransitionInfo("[ERROR CATCHED] " + e.getMessage());
            ExceptionsHandler.handle(e);
            return Result.failure();
        }
    }
}
