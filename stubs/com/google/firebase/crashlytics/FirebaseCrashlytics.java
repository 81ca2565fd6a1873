package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Crashlytics' FirebaseCrashlytics (crash reporting). There is no report
 * server here: exceptions and log lines go to the Android log at once, tagged with the user id and
 * the custom keys, so no report is ever left unsent.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics";
    private static FirebaseCrashlytics instance;

    private String userId;
    private final Map<String, String> customKeys = new HashMap<>();

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void recordException(Throwable throwable) {
        Log.e(TAG, "user=" + userId + " keys=" + customKeys, throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void sendUnsentReports() {
        // Every report was written to the log when it was recorded.
    }
}
