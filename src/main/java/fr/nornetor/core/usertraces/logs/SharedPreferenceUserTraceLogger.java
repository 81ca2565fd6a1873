/*
 * Keeps diagnostic logs about user traces in shared preferences as newline-separated strings, with
 * one key for each category: uploaded, not uploaded, removed as not valid, activity transitions
 * and debug info. The add methods write entries to these keys. Debug and transition entries get a
 * timestamp prefix, go in front of the old text, and the result is cut to a fixed length. The
 * count getters read the same keys and count their lines. getDetails builds a multi-section text
 * report from these counts and logs, plus device state, permissions, account info and repository
 * data, with getPotentialIssues as its first section. setActivityRecognitionManager must be called
 * before getDetails, because getDetails dereferences that manager.
 */
package fr.nornetor.core.usertraces.logs;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.utils.ActivityRecognitionPermissionsUtils;
import fr.nornetor.core.activitytracker.managers.utils.ActivityRecognitionUtils;
import fr.nornetor.core.geolocation.FusedGeoLocationManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.history.LocationEvent;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.speeches.AndroidNativeSpeecher;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.UserTraceInfo;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceInfoRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.BatteryOptimisationUtils;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.GsmUtils;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.permissions.PermissionsUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.macs.tourism.R;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class SharedPreferenceUserTraceLogger implements UserTraceLogger {
    public final SharedPreferencesRepository prefs;
    public final Context context;
    /**
     * Null until setActivityRecognitionManager is called; getDetails calls isEnabled() on it
     * without a null check.
     */
    public ActivityRecognitionManager activityRecognitionManager;

    public SharedPreferenceUserTraceLogger(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
        // Both fields are set before the repository gets this instance, so it never holds a logger
        // with a null prefs.
        prefs.setUserTraceLogger(this);
    }

    // --------------
    // Getters
    // --------------

    public String getUploadedTraces() {
        return prefs.getString("user_traces_valid_and_uploaded");
    }

    public String getNotUploadedTraces() {
        return prefs.getString("user_traces_valid_and_not_uploaded");
    }

    public String getNotValidTraces() {
        return prefs.getString("user_traces_removed_because_not_valid");
    }

    public String getTransitionsTraces() {
        return prefs.getString("activity_detection_transitions_history");
    }

    public String getDebugInfo() {
        return prefs.getString("user_trace_debug_info");
    }

    // --------------
    // Getters Nb
    // --------------

    public int getNbUploadedTraces() {
        return getNbLinesOfLogs("user_traces_valid_and_uploaded");
    }

    public int getNbNotUploadedTraces() {
        return getNbLinesOfLogs("user_traces_valid_and_not_uploaded");
    }

    public int getNbNonValidTraces() {
        return getNbLinesOfLogs("user_traces_removed_because_not_valid");
    }

    public int getNbActivityTransitions() {
        return getNbLinesOfLogs("activity_detection_transitions_history");
    }

    /**
     * Counts entries by splitting on "\n". Java's split drops trailing empty strings, so "a\nb\n"
     * gives 2, while a null or empty value gives 0 without splitting.
     */
    public int getNbLinesOfLogs(String prefsName) {
        String logs = prefs.getString(prefsName);
        return !Strings.isNullOrEmpty(logs) ? logs.split("\n").length : 0;
    }

    // --------------
    // Debug info
    // --------------

    public void addDebugInfo(String debugInfo) {
        try {
            // Day/month and time with no year, then a space, so every entry starts with the same
            // fixed-width stamp.
            String prefixe = new DateTime().toString("dd/MM HH:mm:ss") + " ";
            // The new entry goes before the existing text, so the newest lines come first and
            // truncation removes the oldest ones.
            String s = prefixe + debugInfo + "\n" + prefs.getString("user_trace_debug_info");

            // if there is a real BIG amount of info, limiting the log size can prevent from OutOfMemories exceptions
            int iEnd = Math.min(s.length(), 5000);
            // The substring keeps the first 5000 characters, which can cut the last kept entry
            // mid-line. For example, an existing 4995-character log plus a 15-character prefix, a
            // 10-character entry and a newline (26 new characters) gives 5021 characters, and the
            // 21 oldest are dropped.
            s = s.substring(0, iEnd);

            prefs.editString("user_trace_debug_info", s);
        } catch (OutOfMemoryError e) {
            ExceptionsHandler.handle(e);
            // Replaces the whole log with a marker, so the retry starts from a short string.
            prefs.editString("user_trace_debug_info", "[OutOfMemory] reset logs");
            // The retry adds the same entry on top of the marker line.
            addDebugInfo(debugInfo); // retry
        }
    }

    public void addActivityTransitionInfo(String activityTransitionInfo) {
        // Without a context, the entry only goes to standard output and nothing is stored in
        // preferences.
        if (context != null) {
            try {
                Logs.canPrint();
                String prefixe = new DateTime().toString("dd/MM HH:mm:ss") + " ";
                String s = prefixe + activityTransitionInfo + "\n" + prefs.getString("activity_detection_transitions_history");

                // if there is a real BIG amount of info, limiting the log size can prevent from OutOfMemories exceptions
                int iEnd = Math.min(s.length(), 50000);
                s = s.substring(0, iEnd);

                prefs.editString("activity_detection_transitions_history", s);
            } catch (OutOfMemoryError e) {
                ExceptionsHandler.handle(e);
                prefs.editString("activity_detection_transitions_history", "[OutOfMemory] reset logs");
                addActivityTransitionInfo(activityTransitionInfo); // retry
            }
        }
        else {
            System.out.println(activityTransitionInfo);
        }
    }

    public void setActivityRecognitionManager(ActivityRecognitionManager activityRecognitionManager) {
        this.activityRecognitionManager = activityRecognitionManager;
    }

    // --------------
    // Setters
    // --------------

    public void addUserTraceNotUploaded(UserTrace userTrace) {
        addUserTraceNotUploaded(userTrace.toSimplifiedTitle());
    }

    public void addUserTraceNotUploaded(String userTraceSummary) {
        // Stored under the same key that getNbNotUploadedTraces counts and getNotUploadedTraces
        // returns.
        prefs.appendStringAtStart("user_traces_valid_and_not_uploaded", userTraceSummary);
    }

    public void addUserTraceNotValid(String userTraceSummary) {
        // Unlike the other add methods, this one stores nothing when the context is null.
        if (context != null) {
            prefs.appendStringAtStart("user_traces_removed_because_not_valid", userTraceSummary);
        }
    }

    public void addUserTraceUploaded(UserTrace userTrace) {
        addUserTraceUploaded(userTrace.toSimplifiedTitle());
    }

    public void addUserTraceUploaded(String userTraceSummary) {
        prefs.appendStringAtStart("user_traces_valid_and_uploaded", userTraceSummary);
    }

    // --------------
    // Utils
    // --------------

    public String getPotentialIssues(GeoLocationManager geoLocationManager){

        // Each check that fails adds one "- " line. If none fail, the result is a single "-", so
        // the report section is never empty.
        StringBuilder details = new StringBuilder();

        // Probable issues

        if ( AppUtils.isPowerSaverModeEnabled(context) )
            details.append("- Device is in PowerSaving mode\n");

        if ( !geoLocationManager.isGPSEnabled() )
            details.append("- GPS is not enabled\n");

        if ( !geoLocationManager.isGPSHighAccuracy(context) )
            details.append("- GPS is not set to High Accuracy\n");

        if ( !(geoLocationManager instanceof FusedGeoLocationManager) )
            details.append("- Using native GPS, not the Fused by Google Services\n");

        if ( !PermissionsUtils.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION))
            details.append("- Permission LOCATION is not granted\n");

        if ( !BatteryOptimisationUtils.isIgnoringBatteryOptimizations(context))
            details.append("- Permission IGNORE_BATTERY_OPTIMIZATION is not granted\n");

        if ( !PermissionsUtils.hasPermissions(context, ActivityRecognitionPermissionsUtils.getActivityRecognitionPermission()))
            details.append("- Permission ACTIVITY_RECOGNITION is not granted\n");

        // The background location permission exists only from API 29 (Q), so it is not checked on
        // older versions.
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && !PermissionsUtils.hasPermissions(context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION))
            details.append("- Permission ACCESS_BACKGROUND_LOCATION is not granted\n");

        // Known devices that have incompatible application that can affect GPS traces :
        String brand = android.os.Build.BRAND;

        // The brand is compared in lowercase so any casing matches, but it is printed with its
        // original casing.
        if ( brand.toLowerCase().contentEquals("samsung") ||
                brand.toLowerCase().contentEquals("oppo") ||
                brand.toLowerCase().contentEquals("xiaomi") ||
                brand.toLowerCase().contentEquals("fairphone") )
        {
            details.append("- ");
            details.append(brand);
            details.append(" : Battery optimiser apps\n");
        }

        // No issue found

        if ( details.length() == 0)
            details.append("-");

        return details.toString();
    }

    /**
     * showSummaryOnly leaves out the user and device block, the location event date range, the
     * list of waiting traces and the log bodies, but keeps every count. The full report casts
     * speecher to AndroidNativeSpeecher, so any other implementation throws ClassCastException
     * there.
     */
    public String getDetails ( boolean showSummaryOnly, AccountManager accountManager, UserTraceRepository userTraceRepository,
                               UserTraceInfoRepository userTraceInfoRepository, UserTraceManager userTraceManager,
                               LocationEventRepository locationEventRepository, Speecher speecher,
                               GeoLocationManager geoLocationManager){

        // Fetch some data from shared preferences / db

        List<UserTrace> userTracesWaitingForUpload = userTraceRepository.all();

        // All counts are read before the report is built, from the same keys whose bodies are
        // added near the end.
        int nbNonValidTraces = getNbNonValidTraces();
        int nbUploadedTraces = getNbUploadedTraces();
        int nbNotUploadedTraces = getNbNotUploadedTraces();
        int nbActivityTransitions = getNbActivityTransitions();
        long nbLocationEvents = locationEventRepository.countForSession();

        // Get info

        StringBuilder details = new StringBuilder();

        // Probable issues
        details.append("Potential issues : ").append("\n");
        // Potential issues always come first, in both summary and full mode.
        details.append(getPotentialIssues(geoLocationManager)).append("\n\n");

        // Device and version info

            // User
        if ( !showSummaryOnly ) {
            details.append("User : ");
            if (accountManager.isUserConnected()) {
                // A connected user with no user object is shown as "Null" instead of failing.
                String userId = (accountManager.getUser() != null) ? accountManager.getUser().id : "Null";
                boolean hasAuthToken = !Strings.isNullOrEmpty(accountManager.getAuthorizationToken());
                boolean hasNotifToken = !Strings.isNullOrEmpty(accountManager.getDeviceNotificationToken());
                details.append(userId);
                details.append(" (Authorization : ");
                details.append(hasAuthToken ? "OK" : "None");
                details.append(")").append("\n");
                details.append(" (Firebase : ");
                details.append(hasNotifToken ? "OK" : "None");
                details.append(")");
            } else {
                details.append("Not connected");
            }
            details.append("\n");

            // App version :
            String version = AppUtils.getVersion(context);
            details.append("App version : ").append(version).append("\n");

            // Android version :
            details.append("OS version : ").append("Android ").append(android.os.Build.VERSION.RELEASE)
                    .append("(API ").append(android.os.Build.VERSION.SDK_INT).append(")").append("\n");
            details.append("Phone model : ").append(android.os.Build.MODEL).append(" ").append(android.os.Build.DEVICE)
                    .append("(").append(android.os.Build.PRODUCT).append(")").append("\n");

            // Root
            boolean isRooted = CommonUtils.isRooted(context);
            details.append("Rooted : ").append(isRooted).append("\n");

            // Language
            Locale currentLocale = context.getResources().getConfiguration().locale;
            details.append("Language (Phone) : ").append(currentLocale).append("\n").append("\n");

            // The cast requires speecher to be an AndroidNativeSpeecher.
            details.append("Language (Voice) : ").append(((AndroidNativeSpeecher)speecher).getLanguage()).append("\n");
            details.append("Language (Available) : ").append(((AndroidNativeSpeecher)speecher).availableLanguagesAsString()).append(")").append("\n").append("\n");

            // GPS Mode
            details.append( (geoLocationManager instanceof FusedGeoLocationManager) ? "Fused  GPS" : "GPS Only").append(geoLocationManager.isGPSHighAccuracy(context) ? " (high accuracy)" : "( ! no accurate)").append("\n");
            details.append("GSM ").append(GsmUtils.isGsmEnabled(context) ? "enabled" : "disabled").append("\n").append("\n");
        }

        // Parameters
        int activityDetectionType = prefs.getInt("activity_detection_type");
        details.append("Activity type : " ).append(ActivityRecognitionUtils.getActivityDetectionTypeName(activityDetectionType)).append("\n");

        // Native battery optimisation state is reported only on API 23 (M) and above, where that
        // setting exists.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            details.append("Battery optimization :");
            boolean isOptimizeBatteryEnabled = AppUtils.isOptimizingBattery(context);
            details.append("Native : ");
            details.append(isOptimizeBatteryEnabled ? "Enabled" : "Disabled");
            details.append("\n");
        }
        details.append("\n");

        // Permissions
        details.append("Permissions : ").append("\n");
        {
            boolean gps = PermissionsUtils.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION);
            boolean optim = BatteryOptimisationUtils.isIgnoringBatteryOptimizations(context);
            details.append("Location : ").append(gps).append("\n");
            details.append("IsIgnoringBatteryOptimizations : ").append(optim).append("\n");

            // The activity recognition and background location lines appear only when the manager
            // is enabled. A manager that was never set causes a NullPointerException here.
            if (activityRecognitionManager.isEnabled()) {
                boolean activityRec = PermissionsUtils.hasPermissions(context, ActivityRecognitionPermissionsUtils.getActivityRecognitionPermission());
                details.append("ActivityRecognition : ").append(activityRec).append("\n");

                // Here background location is reported from API 29 (Q) on, as
                // getPotentialIssues also checks it.
                if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ) {
                    boolean backgroundLocation = PermissionsUtils.hasPermissions(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    details.append("BackgroundLocation : ").append(backgroundLocation).append("\n");
                }
            }
        }
        details.append("\n");

        // User traces stats
        boolean saveUserTrace = prefs.getBoolean(context.getString(R.string.prefs_user_traces_enable_save_value));
        boolean useAccelerometer = userTraceManager.isAccelerometerEnabled();
        boolean useActivityRecognition = prefs.getBoolean(context.getString(R.string.prefs_user_traces_enable_activity_detection_value));
        boolean uploadAllTraces = prefs.getBoolean("user_traces_upload_all_traces");
        // Stored as seconds and turned into readable text by Durations.formatSeconds.
        int delayBeforeStop = prefs.getInt(context.getString(R.string.prefs_user_traces_activity_detection_stop_delay_value));

        details.append("Save traces : ").append(saveUserTrace ? "Yes" : "No").append("\n");
        details.append("Accelerometer : ").append(useAccelerometer ? "Yes" : "No").append("\n");
        details.append("Activity detection : ").append(useActivityRecognition ? "Yes" : "No").append("\n");
        details.append("Upload all traces (dev) : ").append(uploadAllTraces ? "Yes" : "No").append("\n").append("\n");

        details.append("Stop delay : ").append( Durations.formatSeconds(delayBeforeStop) ).append("\n");
        details.append("LocationEvents : ").append(nbLocationEvents).append("\n");

        if (!showSummaryOnly) {
            // The date range is shown only when events exist. Either end stays blank if its event
            // or its created date is null.
            if (nbLocationEvents > 0) {
                LocationEvent firstEvent = locationEventRepository.getFirst();
                LocationEvent lastEvent = locationEventRepository.getLast();
                details.append("(");
                details.append((firstEvent != null && firstEvent.created != null) ? firstEvent.created.toString("dd MMM HH:mm") : "");
                details.append(" -> ");
                details.append((lastEvent != null && lastEvent.created != null) ? lastEvent.created.toString("dd MMM HH:mm") : "");
                details.append(")");
            }
            details.append("\n").append("\n");
        }

        // UserTraceInfos
        details.append("UserTraces sessions : ").append("\n");

        // One line per session id found among location events. The matching info, if there is any,
        // adds its creation time, record source and optional computed route.
        List<String> sessions = locationEventRepository.getSessionIds();
        for (String sessionId : sessions) {
            UserTraceInfo info = userTraceInfoRepository.getForSession(sessionId);
            if (info == null) {
                details.append("- ")
                        .append(sessionId).append(" (no info");
            } else {
                details.append("- ")
                        .append(sessionId)
                        .append(" (")
                        .append(info.created.toString("dd MMM HH:mm"))
                        .append(", ")
                        .append(info.recordSource).append(info.computedRouteId != null ? (", computedRoute=" + info.computedRouteId) : "");
            }
            // Closes the parenthesis opened in either branch above, so both cases end in ")".
            details.append(")").append("\n");
        }
        details.append("\n");

        // UserTraces waiting for upload
        int waitingCounter = userTracesWaitingForUpload.size();
        // The number of traces waiting for sync comes from the repository list fetched at the
        // start and is shown even in summary mode.
        details.append("UserTraces waiting for sync : ").append(waitingCounter).append(" traces\n");
        if (!showSummaryOnly) {
            for (UserTrace trace : userTracesWaitingForUpload) {
                details.append(trace.toSimplifiedTitle()).append("\n");
            }
            details.append("\n");
        }

        // This count and the log body below come from the same preference key, so they match.
        details.append("Uploaded : ").append(nbUploadedTraces).append(" traces\n");
        if (!showSummaryOnly) {
            details.append(getUploadedTraces()).append("\n");
        }

        details.append("Not uploaded : ").append(nbNotUploadedTraces).append(" traces\n");
        if (!showSummaryOnly) {
            details.append(getNotUploadedTraces()).append("\n");
        }

        details.append("Non-valid : ").append(nbNonValidTraces).append(" traces\n");
        if (!showSummaryOnly) {
            details.append(getNotValidTraces()).append("\n");
        }

        details.append("Transitions : ").append(nbActivityTransitions).append(" transitions\n");
        if (!showSummaryOnly) {
            details.append(getTransitionsTraces()).append("\n");
        }

        details.append("Exceptions : ").append("\n");
        if (!showSummaryOnly) {
            // Read directly from preferences; nothing in this class writes this key.
            details.append(prefs.getString("last_exceptions")).append("\n");
        }

        return details.toString();
    }

}
