/*
 * Runs the app's launch-time preference setup on top of storage primitives that a subclass
 * supplies. init reads a per-version boolean flag and the preferences_created flag to choose an
 * update pass, a full reset, or both, and then always runs ensureDefaults to fill or repair
 * values. The Context provides resource-based keys and defaults. The UserTraceLogger must be set
 * through setUserTraceLogger before init, because onUpdate and reset both write to it.
 */
package fr.nornetor.core.utils.prefs;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.map.MapTextSize;
import fr.nornetor.core.map.MapTheme;
import fr.nornetor.core.map.NavigationDisplayMode;
import fr.nornetor.core.user.utils.UserOptionsUtils;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppLanguage;
import fr.nornetor.core.utils.AppTheme;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.views.map.utils.MapUtils;
import fr.macs.tourism.R;

import org.joda.time.DateTime;

/**
 * Base {@link SharedPreferencesRepository} handling app updates, resets and default values.
 */
public abstract class BaseSharedPreferencesRepository implements SharedPreferencesRepository {

    /**
     * When true, shouldReset always returns true, so reset rewrites its defaults on every init.
     */
    public static boolean resetAtLaunch = false;
    /**
     * When true, a version whose flag is not yet stored triggers a reset in addition to the update
     * pass.
     */
    public static boolean resetAtVersion = false;

    /**
     * Stays null until setUserTraceLogger is called; onUpdate and reset dereference it.
     */
    public UserTraceLogger userTraceLogger;

    public Context context;

    public BaseSharedPreferencesRepository(Context context) {
        this.context = context;
    }

    @Override
    public void setUserTraceLogger(UserTraceLogger userTraceLogger) {
        this.userTraceLogger = userTraceLogger;
    }


    /**
     * If an unset key reads as false, a first launch skips the update branch because
     * preferences_created is unset, and shouldReset returns true, giving reset and then
     * ensureDefaults. A later launch with a new version key runs onUpdate and ensureDefaults, plus
     * reset only when a static flag asks for it.
     */
    @Override
    public void init(Analytics analytics) {
        AppUtils.getVersion(context);
        // The version string itself is the preference key whose boolean marks that version as
        // already seen.
        String versionKey = AppUtils.getVersion(context);

        //App update
        boolean appUpdating = !getBoolean(versionKey);
        boolean preferencesNotCreated = !getBoolean("preferences_created");
        // This is evaluated before onUpdate marks the version as seen. Evaluated afterwards,
        // resetAtVersion could never trigger on an update.
        boolean resetNeeded = shouldReset(versionKey);
        // The update pass only applies to installs that already have preferences; a fresh install
        // goes straight to reset.
        if (appUpdating && !preferencesNotCreated) {
            onUpdate(versionKey, analytics);
            ensureDefaults();
        }

        // Reset runs after the update pass, so its values override anything onUpdate or the first
        // ensureDefaults wrote.
        if(resetNeeded) {
            reset(versionKey);
        }

        //Don't reset application but update values from older versions
        ensureDefaults();
    }

    /**
     * @return true if we should reset application because static VAR are on TRUE or if preferences don't exist
     */
    public boolean shouldReset(String versionKey) {
        if(!getBoolean("preferences_created")) {
            return true;
        }
        if(resetAtLaunch) {
            return true;
        }else if(resetAtVersion && !getBoolean(versionKey)) {
            return true;
        }
        return false;
    }

    /**
     * Marks the version key as seen first, so a repeated init on this version is not treated as an
     * update again. It then logs the step from the stored previous_version to 105020 into four
     * trace streams, saves 105020 as previous_version, and clears base_data_loaded.
     */
    public void onUpdate(String versionKey, Analytics analytics) {
        editBoolean(versionKey, true);

        //Analytics
        analytics.appUpdate(versionKey);
        // Read before it is overwritten below, so the log lines report the old value.
        int previousVersion = getInt("previous_version");

        userTraceLogger.addActivityTransitionInfo("[App] Update from " + previousVersion + " to " + 105020);
        userTraceLogger.addUserTraceUploaded(new DateTime().toString("dd/MM HH:mm:ss")+" [App] Update from " + previousVersion + " to " + 105020);
        userTraceLogger.addUserTraceNotUploaded(new DateTime().toString("dd/MM HH:mm:ss")+" [App] Update from " + previousVersion + " to " + 105020);
        userTraceLogger.addUserTraceNotValid(new DateTime().toString("dd/MM HH:mm:ss")+" [App] Update from " + previousVersion + " to " + 105020);
        //Previous version
        editInt("previous_version", 105020);

        //Base user info synchronisation
        editBoolean("base_data_loaded", false);
    }


    /**
     * Repair pass in which each guarded block writes only when the stored value is empty, equal to
     * -1, out of range, or its marker flag is unset. This lets user choices survive repeated
     * calls. The last two writes are the exception.
     */
    public void ensureDefaults() {
        if (Strings.isNullOrEmpty(getString("app_theme"))) {
            editString("app_theme", AppTheme.SYSTEM.name());
        }
        if (Strings.isNullOrEmpty(getString("app_language"))) {
            editString("app_language", AppLanguage.DEVICE_DEFAULT.name());
        }
        // A stored -1 is treated as unset: confidence then becomes 75 and stop delay becomes 90.
        if(getInt(context.getString(R.string.prefs_user_traces_activity_detection_confidence_value)) == -1) {
            editInt(context.getString(R.string.prefs_user_traces_activity_detection_confidence_value), 75);
        }
        if(getInt(context.getString(R.string.prefs_user_traces_activity_detection_stop_delay_value)) == -1) {
            editInt(context.getString(R.string.prefs_user_traces_activity_detection_stop_delay_value), 90);
        }
        if (Strings.isNullOrEmpty(getString(context.getString(R.string.prefs_navigation_default_display_mode_value)))) {
            editString(context.getString(R.string.prefs_navigation_default_display_mode_value), NavigationDisplayMode.MAP.name());
        }
        if (Strings.isNullOrEmpty(getString("map_theme"))) {
            editString("map_theme", MapTheme.DEFAULT.toString());
        }

        //User configuration options
        int delayLocationUpdate = getInt(context.getString(R.string.prefs_navigation_delay_between_two_locations_update_value));
        // Any delay outside 0 to 500 is replaced by 1. For example, -1 or 600 become 1, while 0
        // and 500 are kept. Reset writes 2 instead.
        if(delayLocationUpdate < 0 || delayLocationUpdate > 500) {
            editInt(context.getString(R.string.prefs_navigation_delay_between_two_locations_update_value), 1);
        }

        if(getInt("last_user_search_lenght_ride_selected") < 0) {
            editInt("last_user_search_lenght_ride_selected", 0);
        }

        // Marker flags make these one-shot. The target setting is forced to true once, and the
        // marker then blocks later runs, so a user who turns it off keeps that choice.
        if(!getBoolean("user_traces_force_accelerometer_usage")) {
            editBoolean(context.getString(R.string.prefs_user_traces_enable_accelerometer_value), true);
            editBoolean("user_traces_force_accelerometer_usage", true);
        }

        if(!getBoolean("navigation_enable_speed_default_set")) {
            editBoolean(context.getString(R.string.prefs_navigation_display_speed_value), true);
            editBoolean("navigation_enable_speed_default_set", true);
        }

        if(!getBoolean("navigation_orientmap_default_set")) {
            editBoolean(context.getString(R.string.prefs_navigation_orientMap_value), true);
            editBoolean("navigation_orientmap_default_set", true);
        }

        // Written on every init with no check, so both settings always end up true after init.
        editBoolean("weather_enable_automatic_fetch", true);
        editBoolean("enable_mapbox", true);
    }

    /**
     * Overwrites the full default configuration: zone, map layers, map mode, text size, zoom and
     * theme, navigation and user trace settings, and user options through
     * UserOptionsUtils.setDefaults, which receives this repository.
     */
    public void reset(String versionKey) {
        //Default zone
        editString("zone_name", context.getString(R.string.zone_name));

        editBoolean("is_first_time_launch", true);

        //Bike Facilities
        if(AppFeature.FACILITY.isAvailable(context)) {
            // When the facility feature is unavailable, show_facilities keeps its stored value.
            editBoolean("show_facilities", false);
        }
        editBoolean("show_buildings_on_map", true);

        //VLS / Stand
        editBoolean("show_vls", AppFeature.BSS.isAvailable(context));
        editBoolean("show_bikes_slots", true);

        //Reports
        editBoolean("show_reports", false);

        //Parkings
        editBoolean("show_parkings", true);

        //Places
        editBoolean("show_user_places", true);

        //Points of Interest
        editBoolean("show_pois", true);
        // Every name in this resource array turns on the key formed by prefixing it with show_.
        String[] default_enable_categories = context.getResources().getStringArray(R.array.default_enable_poi_categories);
        for (String cat : default_enable_categories) {
            editBoolean("show_" + cat, true);
        }

        //Map settings
        editString("map_mode", MapMode.Online.getName());
        String mapTextSize = "TextSize : " + MapTextSize.getForConfiguration(context).getName();
        editString("text_size", MapTextSize.getForConfiguration(context).getName());
        // The zoom depends on display width; see getDefaultZoomForDevice.
        editInt("zoom_level", getDefaultZoomForDevice(context));
        editString("map_theme", MapTheme.DEFAULT.toString());

        //Navigation
        editBoolean(context.getString(R.string.prefs_navigation_notifications_value), true);
        editBoolean(context.getString(R.string.prefs_navigation_wake_lock_value), true);
        editBoolean(context.getString(R.string.prefs_navigation_display_speed_value), true);
        editInt(context.getString(R.string.prefs_navigation_delay_between_two_locations_update_value), 2);

        //User configuration options
        UserOptionsUtils.setDefaults(context, this);

        //User traces
        editBoolean(context.getString(R.string.prefs_user_traces_wake_lock_value), true);
        //For debugging user traces after clearing data
        userTraceLogger.addActivityTransitionInfo("[App] version " + versionKey);
        userTraceLogger.addUserTraceUploaded("[App] version " + versionKey);
        userTraceLogger.addUserTraceNotUploaded("[App] version " + versionKey);
        //Accelerometer by default
        editBoolean(context.getString(R.string.prefs_user_traces_enable_accelerometer_value), true);

        //App update
        editInt("previous_version", 105020);

        //Versions
        editBoolean(AppUtils.getVersion(context), true);

        // Stored last, after the version flag, so only a completed reset marks preferences as
        // created. If reset stops partway, the next init resets again.
        editBoolean("preferences_created", true);
    }

    /**
     * The width from MapUtils.getDisplaySize picks the zoom: below 480 gives 13, 480 to 719 gives
     * 14, and 720 or more gives 15. For example, a width of 1080 gives 15.
     */
    public static int getDefaultZoomForDevice(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = MapUtils.getDisplaySize(display);

        int width = size.x;
        if (width < 480) {
            return 13;
        } else if (width < 720) {
            return 14;
        } else {
            return 15;
        }
    }
}
