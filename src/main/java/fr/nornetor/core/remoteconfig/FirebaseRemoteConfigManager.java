/*
 * Reads boolean app settings from Firebase Remote Config, falling back to built-in defaults until
 * init has run. init sets the minimum fetch interval, registers the defaults and starts a
 * fetch-and-activate. When that finishes, the two tile server flags are copied into shared
 * preferences and reported to analytics, and an UpdateMapTileServerEvent is posted on the bus if
 * either flag differs from its stored value.
 */
package fr.nornetor.core.remoteconfig;

import android.content.Context;
import android.util.ArrayMap;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.NornetorAnalytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.events.UpdateMapTileServerEvent;

import java.util.Map;

/**
 * This class is a singleton that fetch app variables from Firebase Remote config
 */
public class FirebaseRemoteConfigManager implements RemoteConfigManager {

    /**
     * Holds the instance built by the first getInstance call; later calls return it and ignore
     * their arguments.
     */
    public static FirebaseRemoteConfigManager instance;
    public SharedPreferencesRepository prefs;
    public Analytics analytics;
    public FirebaseRemoteConfig firebaseRemoteConfig;
    public AppBus bus;
    
    public Map<String, Object> defaults;


    public FirebaseRemoteConfigManager(SharedPreferencesRepository prefs, Analytics analytics, AppBus bus) {
        this.prefs = prefs;
        this.analytics = analytics;
        this.bus = bus;
    }

    public static FirebaseRemoteConfigManager getInstance(SharedPreferencesRepository prefs, Analytics analytics, AppBus bus) {
        if (instance == null) {
            instance = new FirebaseRemoteConfigManager(prefs, analytics, bus);
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        this.firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // set fetch interval
        long cacheIntervalSeconds = 43200; // 12 hours
        // Developers get an interval of 0 so fetches are not served from the cache; otherwise a
        // fetch within 43200 seconds of the last one uses cached values.
        if (prefs.getBoolean("is_developer")){
            cacheIntervalSeconds = 0;
        }
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheIntervalSeconds)
                .build();

        this.firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        //set in-app defaults
        this.firebaseRemoteConfig.setDefaultsAsync(this.getDefaults());

        this.fetchConfig();
    }

    public void fetchConfig() {
        Task<Boolean> future = this.firebaseRemoteConfig.fetchAndActivate();

        // set
        final FirebaseRemoteConfigManager self = this;
        // The listener runs when the task completes, whether it succeeded or failed; after a
        // failure getBoolean yields the values already active or the defaults.
        future.addOnCompleteListener(task -> {
            
            // fetch
            boolean displayBikeParking = self.getBoolean(Key.TILES_DISPLAY_BIKEPARKINGS_FROM_TILESERVER);
            // The change is computed before the new value is written to preferences; swapping
            // these steps would make every comparison false and the event would never be posted.
            boolean displayBikeParkingChanged = displayBikeParking != prefs.getBoolean("tiles_display_bikeparking_from_tileserver");
            String bikeParkingLog = "Remote - fetch bikeparking :" + displayBikeParking;

            // keep in memory
            prefs.editBoolean("tiles_display_bikeparking_from_tileserver", displayBikeParking);
            
            // analytics
            analytics.preference(NornetorAnalytics.Preference.TileserverParking, displayBikeParking);
            
            // fetch
            boolean displayRides = self.getBoolean(Key.TILES_DISPLAY_RIDES_FROM_TILESERVER);
            boolean displayRidesChanged = displayRides != prefs.getBoolean("tiles_display_ride_from_tileserver");
            String ridesLog = "Remote - fetch rides :" + displayRides;

            // keep in memory
            prefs.editBoolean("tiles_display_ride_from_tileserver", displayRides);
            
            // analytics
            analytics.preference(NornetorAnalytics.Preference.TileserverRide, displayRides);
            
            // update config only if changed
            if (displayBikeParkingChanged || displayRidesChanged) {
                self.bus.post(new UpdateMapTileServerEvent());
            }
        });
    }

    /**
     * Built once and cached; it holds an entry for every Key, which the unboxing cast in
     * getBoolean depends on.
     */
    private Map<String, Object> getDefaults(){
        if (this.defaults == null){
            this.defaults = new ArrayMap<>();

            defaults.put(Key.WEATHER_AUTOMATIC_FETCH.getValue(), true);
            defaults.put(Key.MAPBOX_DISPLAY_ATTRIBUTION.getValue(), false);
            defaults.put(Key.LIVE_TRACKER_ENABLE_PAUSE.getValue(), true);
            defaults.put(Key.SHOW_APP_REVIEW.getValue(), true);
            defaults.put(Key.TILES_DISPLAY_BIKEPARKINGS_FROM_TILESERVER.getValue(), false);
            defaults.put(Key.TILES_DISPLAY_RIDES_FROM_TILESERVER.getValue(), false);
        }
        return this.defaults;
    }

    @Override
    public boolean getBoolean(Key key){
        boolean value;
        String logMessage;

        // firebaseRemoteConfig is only set in init, so before init the in-app defaults map answers
        // instead.
        if(firebaseRemoteConfig != null) {
            value = firebaseRemoteConfig.getBoolean(key.getValue());
            logMessage = key.name() + "=" + firebaseRemoteConfig.getBoolean(key.getValue());

        } else {
            logMessage = key.name() + "=(default)" + this.getDefaults().get(key.getValue());
            // use default if remote config is not initialized
            value = (boolean) this.getDefaults().get(key.getValue());
        }

        return value;
    }

}
