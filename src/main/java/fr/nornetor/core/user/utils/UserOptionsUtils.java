/*
 * Maps six boolean user options between a UserOptions object and the preference store, with each
 * key resolved from a string resource through the given Context. fromSharedPrefs reads each key
 * into its matching field, toSharedPrefs writes each field back under the same key, and
 * setDefaults writes the values returned by the default methods. The user client also compares
 * stored values against these defaults to decide which options the user changed locally before the
 * account was first synced.
 */
package fr.nornetor.core.user.utils;

import android.content.Context;

import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.macs.tourism.R;

public class UserOptionsUtils {

    /**
     * Five options default to true and activity detection defaults to false; changing one alters
     * both what setDefaults writes and what the user client treats as a local change during the
     * first account sync.
     */
    public static boolean defaultRecalculPrefsValue() {
        return true;
    }

    public static boolean defaultVocalGuidePrefsValue() {
        return true;
    }

    public static boolean defaultVibrationsPrefsValue() {
        return true;
    }

    public static boolean defaultNotificationsPrefsValue() {
        return true;
    }

    public static boolean defaultSaveTracesPrefsValue() {
        return true;
    }

    public static boolean defaultActivityDetectionPrefsValue() {return false;}

    /**
     * Returns a new UserOptions on each call with only these six fields set from storage; the
     * key-to-field pairing must match toSharedPrefs and setDefaults, or a value is read back into
     * the wrong option.
     */
    public static UserOptions fromSharedPrefs(Context context, SharedPreferencesRepository prefs) {
        UserOptions userOptions = new UserOptions();
        userOptions.automaticRecalcul = prefs.getBoolean(context.getString(R.string.prefs_navigation_recalculate_value));
        userOptions.vocalGuide = prefs.getBoolean(context.getString(R.string.prefs_navigation_voice_guide_value));
        userOptions.vibrations = prefs.getBoolean(context.getString(R.string.prefs_navigation_vibrations_value));
        userOptions.notifications = prefs.getBoolean(context.getString(R.string.prefs_navigation_notifications_value));
        userOptions.saveTraces = prefs.getBoolean(context.getString(R.string.prefs_user_traces_enable_save_value));
        userOptions.activityDetection = prefs.getBoolean(context.getString(R.string.prefs_user_traces_enable_activity_detection_value));

        return userOptions;
    }

    /**
     * Uses exactly the keys read by fromSharedPrefs, so writing options and reading them again
     * maps each value back to the same field.
     */
    public static void toSharedPrefs(Context context, SharedPreferencesRepository prefs, UserOptions userOptions) {
        prefs.editBoolean(context.getString(R.string.prefs_navigation_recalculate_value), userOptions.automaticRecalcul);
        prefs.editBoolean(context.getString(R.string.prefs_navigation_voice_guide_value), userOptions.vocalGuide);
        prefs.editBoolean(context.getString(R.string.prefs_navigation_vibrations_value), userOptions.vibrations);
        prefs.editBoolean(context.getString(R.string.prefs_navigation_notifications_value), userOptions.notifications);
        prefs.editBoolean(context.getString(R.string.prefs_user_traces_enable_save_value), userOptions.saveTraces);
        prefs.editBoolean(context.getString(R.string.prefs_user_traces_enable_activity_detection_value), userOptions.activityDetection);
    }

    /**
     * Set default value in Android preferences
     */
    public static void setDefaults(Context context, SharedPreferencesRepository prefs) {
        // Overwrites whatever is stored under each key, including values copied from the server,
        // so calling this after a sync discards the synced options.
        prefs.editBoolean(context.getString(R.string.prefs_navigation_recalculate_value), defaultRecalculPrefsValue());
        prefs.editBoolean(context.getString(R.string.prefs_navigation_voice_guide_value), defaultVocalGuidePrefsValue());
        prefs.editBoolean(context.getString(R.string.prefs_navigation_vibrations_value), defaultVibrationsPrefsValue());
        prefs.editBoolean(context.getString(R.string.prefs_navigation_notifications_value), defaultNotificationsPrefsValue());
        prefs.editBoolean(context.getString(R.string.prefs_user_traces_enable_save_value), defaultSaveTracesPrefsValue());
        prefs.editBoolean(context.getString(R.string.prefs_user_traces_enable_activity_detection_value), defaultActivityDetectionPrefsValue());
    }
}
