/*
 * Implements every storage primitive of the repository by forwarding to the static
 * StaticNativeSharedPreferences helpers with the inherited Context. Init, reset and default
 * handling come from BaseSharedPreferencesRepository. Nothing is cached here, so each read and
 * write goes straight to the helper.
 */
package fr.nornetor.core.utils.prefs;

import android.content.Context;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

/**
 * {@link BaseSharedPreferencesRepository} backed by {@link StaticNativeSharedPreferences}.
 */
public class NativeSharedPreferencesRepository extends BaseSharedPreferencesRepository {

    /**
     * The base class keeps the Context, and every forwarded call passes it, so it must stay valid
     * for as long as the repository is used.
     */
    public NativeSharedPreferencesRepository(Context context) {
        super(context);
    }

    @Override
    public Boolean getBoolean(String key) {
        return StaticNativeSharedPreferences.getBoolean(context, key);
    }

    @Override
    public void editBoolean(String key, Boolean value) {
        StaticNativeSharedPreferences.editBoolean(context, key, value);
    }

    @Override
    public void editLong(String key, long value) {
        StaticNativeSharedPreferences.editLong(context, key, value);
    }

    @Override
    public int getInt(String key) {
        return StaticNativeSharedPreferences.getInt(context, key);
    }

    @Override
    public void editInt(String key, int value) {
        StaticNativeSharedPreferences.editInt(context, key, value);
    }

    @Override
    public String getString(String key) {
        return StaticNativeSharedPreferences.getString(context, key);
    }

    @Override
    public void editString(String key, String value) {
        StaticNativeSharedPreferences.editString(context, key, value);
    }

    @Override
    public void appendStringAtStart(String key, String valueToAppend) {
        StaticNativeSharedPreferences.appendStringAtStart(context, key, valueToAppend);
    }

    /**
     * Takes a plain Class; the overload below takes a reflective Type, such as a parameterized
     * generic type. Both delegate with the same key.
     */
    @Override
    public Object getObject(String key, Class type) {
        return StaticNativeSharedPreferences.getObject(context, key, type);
    }

    @Override
    public Object getObject(String key, Type type) {
        return StaticNativeSharedPreferences.getObject(context, key, type);
    }

    @Override
    public void editObject(String key, Object object) {
        StaticNativeSharedPreferences.editObject(context, key, object);
    }

    @Override
    public DateTime getDateTime(String key) {
        return StaticNativeSharedPreferences.getDateTime(context, key);
    }

    @Override
    public void editDateTime(String key, DateTime value) {
        StaticNativeSharedPreferences.editDateTime(context, key, value);
    }
}
