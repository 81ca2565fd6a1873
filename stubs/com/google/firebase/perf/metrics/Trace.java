package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

/**
 * Stand-in for Firebase Performance Monitoring's Trace: a named timer. stop() writes the time
 * since start() to the Android log; a trace that was not started, or is stopped twice, logs nothing.
 */
public class Trace {

    private final String name;
    private long startMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startMillis = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startMillis < 0) {
            return;
        }
        Log.i("FirebasePerformance", name + ": " + (SystemClock.elapsedRealtime() - startMillis) + " ms");
        startMillis = -1;
    }
}
