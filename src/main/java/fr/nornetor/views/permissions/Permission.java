/*
 * Maps each permission this flow can ask for to its Android permission code and to the string and
 * drawable resources shown on its page. getValueOf turns a code back into its constant, so a page
 * built from a code string can find its title, description and background. additionalPermissions
 * lists extra codes that are requested together with the main one.
 */
package fr.nornetor.views.permissions;

import android.Manifest;

import fr.nornetor.core.activitytracker.managers.utils.ActivityRecognitionPermissionsUtils;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum Permission {
    ACCESS_BACKGROUND_LOCATION(Manifest.permission.ACCESS_BACKGROUND_LOCATION, R.string.permission_location_background_title, R.string.permission_location_background_description_android, R.drawable.bg_permissions_location),
    /**
     * Fine location carries coarse location as an additional permission, so authorizing this page
     * also asks for coarse location if it is not yet granted.
     */
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, R.string.permission_location_title, R.string.permission_location_description, R.drawable.bg_permissions_location, Collections.singletonList(Manifest.permission.ACCESS_COARSE_LOCATION)),
    /**
     * The code comes from a helper call that runs once, when the enum class initializes, and stays
     * fixed after that.
     */
    ACTIVITY_RECOGNITION(ActivityRecognitionPermissionsUtils.getActivityRecognitionPermission(), R.string.permission_activityRecognition_title, R.string.permission_activityRecognition_description, R.drawable.bg_permissions_activity_recognition),
    REQUEST_IGNORE_BATTERY_OPTIMIZATIONS(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, R.string.permission_batteryOptimizer_title, R.string.permission_batteryOptimizer_description, R.drawable.bg_permissions_battery_optimizer);

    /**
     * Matches on the permission code, not on the constant name, by a linear scan of values(); if
     * two constants shared a code, the first declared would win.
     */
    public static Permission getValueOf(String code) {
        for (Permission permission : Permission.values()) {
            if (permission.code.equals(code)) {
                return permission;
            }
        }
        // An unknown code throws instead of returning null, so callers never get a page without a
        // Permission.
        throw new IllegalArgumentException("No enum const " + Permission.class.getName() + " for name '" + code + "'");
    }

    public int title;
    public int description;
    public String code;
    public int background;
    public List<String> additionalPermissions;

    Permission(String code, int title, int description, int background) {
        this.code = code;
        this.title = title;
        this.description = description;
        this.background = background;
        // Defaults to an empty mutable list so that authorize can addAll without a null check.
        additionalPermissions = new ArrayList<>();
    }

    Permission(String code, int title, int description, int background, List<String> additionalPermissions) {
        this(code, title, description, background);
        // Replaces the empty default with the caller's list as given; fine location passes an
        // immutable singleton list here.
        this.additionalPermissions = additionalPermissions;
    }
}
