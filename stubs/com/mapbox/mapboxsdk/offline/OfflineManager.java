package com.mapbox.mapboxsdk.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Mapbox OfflineManager, kept as plain state with no rendering. The stand-in map
 * downloads no tiles, so its ambient cache is always empty and clearing it succeeds, later on the
 * main looper.
 */
public class OfflineManager {

    private static OfflineManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OfflineManager() {
    }

    public static synchronized OfflineManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineManager();
        }
        return instance;
    }

    public void clearAmbientCache(FileSourceCallback callback) {
        handler.post(callback::onSuccess);
    }

    public interface FileSourceCallback {

        void onSuccess();

        void onError(String message);
    }
}
