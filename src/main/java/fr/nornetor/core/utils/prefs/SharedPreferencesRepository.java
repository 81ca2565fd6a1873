/*
 * Contract for a key-value preference store with typed getters and edit methods, plus
 * setUserTraceLogger and init for launch-time setup.
 */
package fr.nornetor.core.utils.prefs;

import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.Analytics;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public interface SharedPreferencesRepository {

    /**
     * Call this before init, since the base implementation logs through this logger during updates
     * and resets.
     */
    void setUserTraceLogger(UserTraceLogger userTraceLogger);


    void init(Analytics analytics);

    Boolean getBoolean(String key);

    void editBoolean(String key, Boolean value);

    void editLong(String key, long value);

    int getInt(String key);

    void editInt(String key, int value);

    String getString(String key);

    void editString(String key, String value);

    void appendStringAtStart(String key, String valueToAppend);

    Object getObject(String key, Class type);

    Object getObject(String key, Type type);

    void editObject(String key, Object object);

    DateTime getDateTime(String key);

    void editDateTime(String key, DateTime value);
}
