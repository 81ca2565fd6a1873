/*
 * Checks and lists the two location permissions in locationPermissions, passing each check to
 * PermissionsUtils. isMissingPermission tests the pair in one call, while getMissingPermissions
 * tests them one by one and keeps the list order. Example: with only fine location denied, it
 * returns a one-element list holding ACCESS_FINE_LOCATION.
 */
package fr.nornetor.core.utils.permissions;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationPermissionsUtils {

    /**
     * Coarse and fine location, whatever the Android version.
     */
    public static final List<String> locationPermissions = Arrays.asList(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION);

    public static boolean isMissingPermission(Context context) {
        return PermissionsUtils.isMissingPermissions(context, locationPermissions);
    }

    public static List<String> getLocationPermissions() {
        // A copy lets callers add or remove entries. Arrays.asList gives a fixed-size list, and
        // the field holds the one list that every caller shares.
        return new ArrayList<>(locationPermissions);
    }

    public static ArrayList<String> getMissingPermissions(Context context) {
        ArrayList<String> result = new ArrayList<>();
        for (String s : locationPermissions) {
            if (!PermissionsUtils.hasPermissions(context, s)) {
                result.add(s);
            }
        }
        return result;
    }
}
