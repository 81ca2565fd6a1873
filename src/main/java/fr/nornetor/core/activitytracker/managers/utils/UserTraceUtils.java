/*
 * Decides whether a user trace recording may start and steers the user toward fixing whatever
 * blocks it. canLaunchRecording runs its checks in a fixed order: permissions for the record
 * source, then GPS enabled, then GPS accuracy, then power saver. The first two checks refuse the
 * recording when they fail, while the last two only warn. displayRecordingIssues reports missing
 * required permissions first and then optional ones. Only when nothing is missing does it show a
 * device-specific help dialog, falling back to a FAQ page; isCallable decides which of the two
 * applies.
 */
package fr.nornetor.core.activitytracker.managers.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.usertraces.UserTraceRecordSource;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.BatteryOptimisationUtils;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.core.utils.UserPermissionsUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.permissions.RequestPermissionsMainFragment_;
import fr.nornetor.views.utils.PowerManagerUtils;
import fr.macs.tourism.R;

import java.util.List;

public class UserTraceUtils {
    public static boolean canLaunchRecording(Context context, AppBus bus,
                                             UserTraceRecordSource recordSource,
                                             GeoLocationManager geoLocationManager,
                                             UserTraceManager userTraceManager,
                                             ActivityRecognitionManager activityRecognitionManager) {

        boolean isMissingPermission;
        // Activity detection and unknown sources check the combined trace and activity recognition
        // permissions. Navigation, dev and manual sources check only location permissions and the
        // battery optimisation exemption.
        switch (recordSource) {
            case ACTIVITY_DETECTION:
            case UNKNOWN:
                isMissingPermission = UserPermissionsUtils.isMissingPermission(context, userTraceManager, activityRecognitionManager);
                break;

            case NAVIGATION:
            case DEV:
            case NAVIGATION_RIDE:
            case MANUAL:
                // When userTraceManager is disabled this is false, so these sources skip straight
                // to the GPS checks.
                isMissingPermission = userTraceManager.isEnabled() && (UserTracePermissionsUtils.isMissingPermission(context) ||
                        !BatteryOptimisationUtils.isIgnoringBatteryOptimizations(context));
                break;

            default:
                // Any source not listed above is treated as missing permissions, so the recording
                // is refused.
                isMissingPermission = true;
                break;
        }

        if (isMissingPermission) {
            // The permissions screen always receives the combined missing list from
            // UserPermissionsUtils, whichever branch set isMissingPermission.
            bus.post(new ShowFragmentEvent(RequestPermissionsMainFragment_.builder().requestPermissions(UserPermissionsUtils.getMissingPermissions(context, userTraceManager, activityRecognitionManager)).build()));
            return false;
        }

        if (!geoLocationManager.isGPSEnabled()) {
            Dialogs.notifyGPSNeeded(context);
            return false;
        }
        // Low accuracy only offers a shortcut to location settings and still returns true, so
        // recording starts. The power saver check below is skipped in this case.
        if (!geoLocationManager.isGPSHighAccuracy(context)) {
            Dialogs.ask(context, context.getString(R.string.device_gps_alert_inaccurate_title),
                    context.getString(R.string.device_gps_alert_inaccurate_description),
                    v -> context.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
            return true;
        }

        // Power saver mode only triggers an informational dialog and never blocks recording.
        if (AppUtils.isPowerSaverModeEnabled(context)) {
            Dialogs.notify(context, context.getString(R.string.device_lowPower_alert_enabled_title),
                    context.getString(R.string.device_lowPower_alert_enabled_description));
        }
        return true;
    }

    public static void displayRecordingIssues(Context uiContext, AppBus bus, SharedPreferencesRepository pref,
                                                    UserTraceManager userTraceManager,
                                                    ActivityRecognitionManager activityRecognitionManager,
                                                    ToastManager toastManager) {

        // Required permissions take precedence: when any are missing, optional ones are not
        // reported in the same call.
        if (UserPermissionsUtils.isMissingPermission(uiContext, userTraceManager, activityRecognitionManager)) {
            Dialogs.showUserTracePermissionsNeeded(uiContext, bus, pref,
                    UserPermissionsUtils.getMissingPermissions(uiContext, userTraceManager, activityRecognitionManager), null);
            return;
        } else if (UserPermissionsUtils.isMissingOptionalPermission(uiContext, userTraceManager, activityRecognitionManager)) {
            Dialogs.showUserTracePermissionsNeeded(uiContext, bus, pref,
                    UserPermissionsUtils.getMissingOptionalPermissions(uiContext, userTraceManager, activityRecognitionManager), null);
            return;
        }

        boolean userDeviceDisplayed = false;
        // The first power manager intent that an installed activity can handle shows the recording
        // issues dialog. The loop then stops, so the dialog appears at most once.
        for (Intent intent : PowerManagerUtils.POWERMANAGER_INTENTS) {
            if (isCallable(uiContext, intent)) {
                userDeviceDisplayed = true;
                Dialogs.showRecordingIssues(uiContext, toastManager);
                break;
            }
        }
        // No device-specific power settings screen resolved, so the FAQ page about trace saving
        // issues is opened instead.
        if (!userDeviceDisplayed) {
            Urls.goTo(uiContext, uiContext.getString(R.string.url_faq_usertrace_saving_issue));
        }

    }

    /**
     * Returns false when the context or intent is null, when no activity matches with
     * MATCH_DEFAULT_ONLY, or when the package manager query throws.
     */
    public static boolean isCallable(Context context, Intent intent) {
        boolean isCallable = false;
        try {
            if (intent != null && context != null) {
                List<ResolveInfo> list =
                        context.getPackageManager().queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                isCallable = list.size() > 0;
            }
        } catch (Exception ignored) {
        }
        return isCallable;
    }

}
