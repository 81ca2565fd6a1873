/*
 * Works out which runtime permissions are still needed for whichever of the two tracking features
 * are switched on. Activity recognition needs its own permissions. User traces need theirs plus
 * exemption from battery optimisation, which is added as a code from Permission so it sits in the
 * same list. Background location is handled separately as optional, and only on Android 10 and
 * later. The boolean checks and the list builders test the same conditions.
 */
package fr.nornetor.core.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.utils.ActivityRecognitionPermissionsUtils;
import fr.nornetor.core.activitytracker.managers.utils.UserTracePermissionsUtils;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.permissions.PermissionsUtils;
import fr.nornetor.views.permissions.Permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class UserPermissionsUtils {
    /**
     * Disabled features are never checked, so a missing permission for a switched-off feature does
     * not count. The activity recognition check runs first and returns true on its own.
     */
    public static boolean isMissingPermission(Context context, UserTraceManager userTraceManager, ActivityRecognitionManager activityRecognitionManager) {

        // if activity recognition is enabled and is missing permission
        if (activityRecognitionManager.isEnabled() && ActivityRecognitionPermissionsUtils.isMissingPermission(context)) {
            return true;
        }
        // if user traces enabled and is missing permission or is optimising battery -> ask permission
        return userTraceManager.isEnabled() && (UserTracePermissionsUtils.isMissingPermission(context) || !BatteryOptimisationUtils.isIgnoringBatteryOptimizations(context));
    }

    public static boolean isMissingOptionalPermission(Context context, UserTraceManager userTraceManager, ActivityRecognitionManager activityRecognitionManager) {
        // The background location check applies only from API 29 (Android 10), and only while user
        // traces are enabled.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && userTraceManager.isEnabled() && PermissionsUtils.isMissingPermissions(context, Arrays.asList(Manifest.permission.ACCESS_BACKGROUND_LOCATION));
    }

    public static ArrayList<String> getMissingOptionalPermissions(Context context, UserTraceManager userTraceManager, ActivityRecognitionManager activityRecognitionManager) {
        ArrayList<String> permissions = new ArrayList<>();

        // if user traces enabled and background location is missing -> ask permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && userTraceManager.isEnabled() && PermissionsUtils.isMissingPermissions(context, Arrays.asList(Manifest.permission.ACCESS_BACKGROUND_LOCATION))) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }

        // Passing the list through a HashSet removes duplicates but gives no guaranteed order.
        // Here the list holds at most one entry.
        return new ArrayList<>(new HashSet<>(permissions));
    }

    public static ArrayList<String> getMissingPermissions(Context context, UserTraceManager userTraceManager, ActivityRecognitionManager activityRecognitionManager) {
        ArrayList<String> permissions = new ArrayList<>();

        // if activity recognition is enabled and is missing permission
        if (activityRecognitionManager.isEnabled() && ActivityRecognitionPermissionsUtils.isMissingPermission(context)) {
            permissions.addAll(ActivityRecognitionPermissionsUtils.getMissingPermissions(context));
        }

        // if user traces enabled and is missing permission -> ask permission
        if (userTraceManager.isEnabled() && UserTracePermissionsUtils.isMissingPermission(context)) {
            permissions.addAll(UserTracePermissionsUtils.getMissingPermissions(context));
        }

        // if user traces enabled and is optimising battery -> ask permission
        if (userTraceManager.isEnabled() && !BatteryOptimisationUtils.isIgnoringBatteryOptimizations(context)) {
            permissions.add(Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.code);
        }

        // Names reported by more than one check are collapsed by the HashSet, so callers must not
        // rely on the order of the returned list.
        return new ArrayList<>(new HashSet<>(permissions));
    }
}
