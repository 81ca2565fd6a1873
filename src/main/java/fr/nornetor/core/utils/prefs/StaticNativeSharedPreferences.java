/*
 * Reads and writes typed values in the default SharedPreferences, which preferences(context) looks
 * up again on every call, so no state is kept here apart from the shared Gson. Objects are stored
 * as Gson JSON through the string accessors, and date-times as epoch milliseconds through the long
 * accessors. Every write goes through apply(), so it returns before the value reaches disk.
 */
package fr.nornetor.core.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

/**
 * The app's default shared preferences, the ones the settings screens write. An absent key reads as
 * false, -1 or null; writing null removes the key.
 */
public class StaticNativeSharedPreferences {

    /**
     * Both getObject overloads and editObject use this one Gson, so an object written by
     * editObject is read back with the same JSON mapping.
     */
    public static final Gson gson = new Gson();

    private StaticNativeSharedPreferences() {
    }

    public static Boolean getBoolean(Context context, String key) {
        // The default false means a key holding false reads the same as an absent key. Callers
        // cannot tell the two apart from the result.
        return preferences(context).getBoolean(key, false);
    }

    public static void editBoolean(Context context, String key, Boolean value) {
        if (value == null) {
            remove(context, key);
        } else {
            preferences(context).edit().putBoolean(key, value).apply();
        }
    }

    public static void editLong(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A stored -1 is indistinguishable from an absent key, because -1 is also the default
        // returned when the key is missing.
        return preferences(context).getInt(key, -1);
    }

    public static void editInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void editString(Context context, String key, String value) {
        // There is no null branch here. SharedPreferences treats putString with a null value as
        // removing the key, so null still deletes the entry.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Puts the text before what the key holds: "b" then "a" gives "ab".
     */
    public static void appendStringAtStart(Context context, String key, String valueToAppend) {
        String current = getString(context, key);
        // Example: the key holds "cd" and valueToAppend is "ab", giving "abcd". With the key
        // absent, current is null and the result is just "ab". A null valueToAppend is written as
        // the text "null", because of string concatenation.
        editString(context, key, valueToAppend + (current == null ? "" : current));
    }

    /**
     * Objects are kept as JSON.
     */
    public static Object getObject(Context context, String key, Class type) {
        String json = getString(context, key);
        // An absent key returns null without calling Gson. A stored string that is not valid JSON
        // for the requested type makes Gson throw instead.
        return json == null ? null : gson.fromJson(json, type);
    }

    public static Object getObject(Context context, String key, Type type) {
        String json = getString(context, key);
        return json == null ? null : gson.fromJson(json, type);
    }

    public static void editObject(Context context, String key, Object object) {
        if (object == null) {
            remove(context, key);
        } else {
            editString(context, key, gson.toJson(object));
        }
    }

    /**
     * Date-times are kept as milliseconds since the epoch.
     */
    public static DateTime getDateTime(Context context, String key) {
        SharedPreferences preferences = preferences(context);
        // contains is checked first because getLong needs a default. Without the check, an absent
        // key would read as the epoch (0 ms) instead of null.
        return preferences.contains(key) ? new DateTime(preferences.getLong(key, 0L)) : null;
    }

    public static void editDateTime(Context context, String key, DateTime value) {
        if (value == null) {
            remove(context, key);
        } else {
            editLong(context, key, value.getMillis());
        }
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
