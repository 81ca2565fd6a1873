/*
 * Builds the list of permissions that activity recognition needs and reports which of them the app
 * lacks. Both checks derive from getNeededPermissions, so they always work on the same list. When
 * the activity recognition feature is unavailable, that list is empty, and getMissingPermissions
 * then returns an empty list.
 */
package fr.nornetor.core.activitytracker.managers.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.utils.permissions.LocationPermissionsUtils;
import fr.nornetor.core.utils.permissions.PermissionsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ActivityRecognitionPermissionsUtils {

    public static boolean isMissingPermission(Context context) {
        return PermissionsUtils.isMissingPermissions(context, getNeededPermissions(context));
    }

    public static List<String> getNeededPermissions(Context context) {
        ArrayList<String> result = new ArrayList<>();
        if (AppFeature.ACTIVITY_RECOGNITION.isAvailable(context)) {
            result.addAll(LocationPermissionsUtils.getLocationPermissions());
            result.add(getActivityRecognitionPermission());
            // Background location is a separate permission only from Android 10 (Q) onward, so it
            // is added only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                result.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
        }
        return result;
    }

    public static String getActivityRecognitionPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Manifest.permission.ACTIVITY_RECOGNITION;
        }
        // Before Q there is no platform activity recognition permission, so the Play services
        // permission string is used instead.
        return "com.google.android.gms.permission.ACTIVITY_RECOGNITION";
    }

    public static ArrayList<String> getMissingPermissions(Context context) {
        ArrayList<String> result = new ArrayList<>();
        List<String> neededPermissions = getNeededPermissions(context);
        for (String s : neededPermissions) {
            if (!PermissionsUtils.hasPermissions(context, s)) {
                result.add(s);
            }
        }
        // Passing through a HashSet drops duplicates, for example a permission the location list
        // also contains, but the returned order is not guaranteed.
        return new ArrayList<>(new HashSet<>(result));
    }
}
