/*
 * Keeps a Play services activity-update request alive and turns each detection into live tracker
 * calls. start registers a broadcast receiver and then asks for updates through a pending intent
 * carrying ACTION_ACTIVITY_UPDATE. Only a successful request saves the running flag in the
 * preferences, and that flag makes a new instance register the receiver again. Each broadcast with
 * a result reaches onActivityDetected, which starts or resumes the live tracker, or pauses it and
 * schedules a stop. enable and disable change only the user option, and they, a successful start
 * and stop ask the quick settings tile to refresh.
 */
package fr.nornetor.core.activitytracker.managers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.service.quicksettings.TileService;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import fr.nornetor.core.activitytracker.managers.utils.ActivityRecognitionPermissionsUtils;
import fr.nornetor.core.activitytracker.managers.utils.ActivityRecognitionUtils;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.usertraces.UserTraceRecordSource;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.macs.tourism.R;

/**
 * Asks Play services for activity updates and drives the live tracker from them: the chosen
 * activity (on a bike by default) detected with enough confidence starts or resumes recording,
 * any other activity pauses a recording it started and stops it after the delay set in the
 * preferences.
 */
public class SimpleActivityRecognitionManager implements ActivityRecognitionManager {

    public static final String ACTION_ACTIVITY_UPDATE = "fr.nornetor.action.ACTIVITY_RECOGNITION_UPDATE";
    /**
     * Ten seconds, passed to Play services as the wanted gap between detections.
     */
    public static final long DETECTION_INTERVAL_MILLIS = 10 * 1000;
    private static final String PREFS_RUNNING = "activity_recognition_running";

    public Context context;
    public SharedPreferencesRepository prefs;
    public UserTraceLogger userTraceLogger;
    public LiveTrackerManager liveTrackerManager;
    public UserOptionsManager userOptionsManager;
    public GeoLocationManager geoLocationManager;

    /**
     * Built once by getPendingIntent and reused by start and stop.
     */
    public PendingIntent pendingIntent;
    /**
     * Guards registerReceiver and stop so the receiver is registered and unregistered at most once
     * each; unregistering a receiver that isn't registered throws.
     */
    public boolean receiverRegistered;

    public BroadcastReceiver activityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            if (ActivityRecognitionResult.hasResult(intent)) {
                // Only the most probable activity is used; the other candidates in the result are
                // ignored.
                onActivityDetected(ActivityRecognitionResult.extractResult(intent).getMostProbableActivity());
            }
        }
    };

    public SimpleActivityRecognitionManager(Context context,
                                            SharedPreferencesRepository prefs,
                                            UserTraceLogger userTraceLogger,
                                            LiveTrackerManager liveTrackerManager,
                                            UserOptionsManager userOptionsManager,
                                            GeoLocationManager geoLocationManager) {
        this.context = context;
        this.prefs = prefs;
        this.userTraceLogger = userTraceLogger;
        this.liveTrackerManager = liveTrackerManager;
        this.userOptionsManager = userOptionsManager;
        this.geoLocationManager = geoLocationManager;
        // The logger's report reads this manager's state.
        userTraceLogger.setActivityRecognitionManager(this);
        // Updates requested by an earlier process still arrive, so listen for them again.
        if (prefs.getBoolean(PREFS_RUNNING)) {
            registerReceiver();
        }
    }

    @Override
    public boolean isEnabled() {
        // Needs both the feature flag and the user's option; whether updates are actually
        // requested is what isRunning reports.
        return AppFeature.ACTIVITY_RECOGNITION.isAvailable(context) && userOptionsManager.getUserOptions().activityDetection;
    }

    @Override
    public boolean isRunning() {
        // Play services keeps the request until the device reboots, so the state outlives the process.
        return prefs.getBoolean(PREFS_RUNNING);
    }

    @Override
    public void enable() {
        UserOptions userOptions = userOptionsManager.getUserOptions();
        // Updates are not requested here; start does that.
        userOptions.activityDetection = true;
        userOptionsManager.saveUserOptions(userOptions);
        updateQuickSettingsTile();
    }

    @Override
    public void disable() {
        UserOptions userOptions = userOptionsManager.getUserOptions();
        userOptions.activityDetection = false;
        userOptionsManager.saveUserOptions(userOptions);
        updateQuickSettingsTile();
    }

    @Override
    public void start(InteractionSource interactionSource) {
        // Without the permission, neither the receiver nor the request is set up, and the running
        // flag keeps its earlier value.
        if (ActivityRecognitionPermissionsUtils.isMissingPermission(context)) {
            userTraceLogger.addActivityTransitionInfo("[AR] ! not started (" + interactionSource + ") : missing permission");
            return;
        }
        try {
            // The receiver is registered before the request, so it is already listening when the
            // request succeeds.
            registerReceiver();
            ActivityRecognition.getClient(context)
                    .requestActivityUpdates(DETECTION_INTERVAL_MILLIS, getPendingIntent())
                    .addOnSuccessListener(result -> {
                        // The flag is set only after Play services accepts the request, so a
                        // failed request leaves isRunning unchanged.
                        prefs.editBoolean(PREFS_RUNNING, true);
                        userTraceLogger.addActivityTransitionInfo("[AR] started (" + interactionSource + ")");
                        updateQuickSettingsTile();
                    })
                    .addOnFailureListener(e -> {
                        userTraceLogger.addActivityTransitionInfo("[AR] ! not started (" + interactionSource + ") : " + e.getMessage());
                        ExceptionsHandler.handle(e);
                    });
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public void stop(InteractionSource interactionSource) {
        // The flag is cleared first, so isRunning reads false even if removing the updates then
        // throws.
        prefs.editBoolean(PREFS_RUNNING, false);
        userTraceLogger.addActivityTransitionInfo("[AR] stopped (" + interactionSource + ")");
        try {
            ActivityRecognition.getClient(context).removeActivityUpdates(getPendingIntent());
            if (receiverRegistered) {
                receiverRegistered = false;
                context.unregisterReceiver(activityReceiver);
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
        updateQuickSettingsTile();
    }

    @Override
    public void restart(InteractionSource interactionSource) {
        // stop runs fully before start, so the receiver is unregistered and registered again, and
        // the running flag stays false until the new request succeeds.
        stop(interactionSource);
        start(interactionSource);
    }

    @Override
    public void updateQuickSettingsTile() {
        // Quick settings tiles exist from API 24 (Android 7.0); below that, nothing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                TileService.requestListeningState(context, new ComponentName(context.getPackageName(),
                        "fr.nornetor.services.ActivityRecognitionQuickSettingsService"));
            } catch (Exception e) {
                ExceptionsHandler.handle(e);
            }
        }
    }

    /**
     * What one detection does to the live tracker. A recording that another source started is left
     * alone.
     */
    public void onActivityDetected(DetectedActivity activity) {
        // A stored -1 falls back to ON_BICYCLE.
        int wantedType = prefs.getInt("activity_detection_type");
        if (wantedType == -1) {
            wantedType = DetectedActivity.ON_BICYCLE;
        }
        int minConfidence = prefs.getInt(context.getString(R.string.prefs_user_traces_activity_detection_confidence_value));
        // Example: with bicycle wanted and a minimum of 70, ON_BICYCLE at 75 counts, while
        // ON_BICYCLE at 60 or WALKING at 90 goes to the else branch.
        boolean inActivity = activity.getType() == wantedType && activity.getConfidence() >= minConfidence;
        userTraceLogger.addActivityTransitionInfo("[AR] detected " + activity.getType() + " (" + activity.getConfidence() + "%)"
                + (inActivity ? " = " + ActivityRecognitionUtils.getActivityDetectionTypeName(wantedType) : ""));

        if (inActivity) {
            // A start needs GPS to be on; otherwise the detection is only logged and the next
            // matching one tries again.
            if (!liveTrackerManager.isStarted()) {
                if (geoLocationManager.isGPSEnabled()) {
                    liveTrackerManager.startFromActivityDetection();
                } else {
                    userTraceLogger.addActivityTransitionInfo("[AR] ! not started : GPS disabled");
                }
            } else if (liveTrackerManager.getCurrentRecordSource() == UserTraceRecordSource.ACTIVITY_DETECTION) {
                liveTrackerManager.resumeFromActivityRecognition();
            }
        } else if (liveTrackerManager.isStarted() && !liveTrackerManager.isPaused()
                && liveTrackerManager.getCurrentRecordSource() == UserTraceRecordSource.ACTIVITY_DETECTION) {
            liveTrackerManager.pauseFromActivityRecognition();
            liveTrackerManager.stopAfterDelay();
        }
    }

    public void registerReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            // The pending intent is sent as this app, so the receiver need not be exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the export flag is passed explicitly; older versions take none.
                context.registerReceiver(activityReceiver, new IntentFilter(ACTION_ACTIVITY_UPDATE), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(activityReceiver, new IntentFilter(ACTION_ACTIVITY_UPDATE));
            }
        }
    }

    public PendingIntent getPendingIntent() {
        if (pendingIntent == null) {
            // The explicit package keeps the broadcast within this app.
            Intent intent = new Intent(ACTION_ACTIVITY_UPDATE).setPackage(context.getPackageName());
            // Mutable: Play services adds the result to it.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            // Request code 0 with FLAG_UPDATE_CURRENT gives back the pending intent for an equal
            // intent, so a new instance can remove a request made earlier.
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags);
        }
        return pendingIntent;
    }
}
