/*
 * Declares the remote boolean settings the app reads, plus the calls that set up loading and query
 * a value.
 */
package fr.nornetor.core.remoteconfig;

import android.content.Context;

/**
 * Gives access to app variables fetched from remote config
 */

public interface RemoteConfigManager {

    /**
     * Each constant carries the parameter name used as the lookup key in remote config and in the
     * defaults map, so changing a value changes which remote parameter is read.
     */
    enum Key{
        WEATHER_AUTOMATIC_FETCH("android_app_weather_enableAutomaticFetch"),
        MAPBOX_DISPLAY_ATTRIBUTION("android_app_mapbox_display_attribution"),
        LIVE_TRACKER_ENABLE_PAUSE("android_app_liveTracker_enablePause"),
        SHOW_APP_REVIEW("android_app_review_showAppReview"),
        TILES_DISPLAY_BIKEPARKINGS_FROM_TILESERVER("android_app_tiles_useTileServerForBikeParkings"),
        TILES_DISPLAY_RIDES_FROM_TILESERVER("android_app_tiles_useTileServerForRides");

        public String value;

        Key(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

    void init(Context context);

    boolean getBoolean(Key key);

}
