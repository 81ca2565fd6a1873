/*
 * Lists the location permissions that user trace recording needs, coarse and fine, and reports
 * which of them are not granted. Unlike the activity recognition variant, the needed list is fixed
 * and does not depend on the feature or the Android version.
 */
package fr.nornetor.core.activitytracker.managers.utils;

import android.Manifest;
import android.content.Context;

import fr.nornetor.core.utils.permissions.PermissionsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class UserTracePermissionsUtils {

    public static boolean isMissingPermission(Context context) {
        return PermissionsUtils.isMissingPermissions(context, getNeededPermissions(context));
    }

    public static List<String> getNeededPermissions(Context context) {
        ArrayList<String> result = new ArrayList<>();
        result.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        result.add(Manifest.permission.ACCESS_FINE_LOCATION);
        return result;
    }

    public static ArrayList<String> getMissingPermissions(Context context) {
        ArrayList<String> result = new ArrayList<>();
        List<String> neededPermissions = getNeededPermissions(context);
        for (String s : neededPermissions) {
            if (!PermissionsUtils.hasPermissions(context, s)) {
                result.add(s);
            }
        }
        // The HashSet removes duplicates, but the missing permissions come back in no guaranteed
        // order.
        return new ArrayList<>(new HashSet<>(result));
    }
}
