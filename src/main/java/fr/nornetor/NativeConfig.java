/*
 * Loads three keys from the native-utils library once and keeps them in fields: a per-zone API key
 * chosen by the zone_name string resource, a Mapbox token and a developer token.
 */
package fr.nornetor;

import android.content.Context;

import fr.macs.tourism.R;

public class NativeConfig {

    public String apiKey;
    public String mapboxToken;
    public String developerToken;

    public static NativeConfig instance;

    static {
        // Must load before any native method below is called, or those calls throw
        // UnsatisfiedLinkError.
        System.loadLibrary("native-utils");
    }

    /**
     * Creates and initialises the shared instance on the first call and returns it afterwards, so
     * the context is used only once.
     */
    public static NativeConfig getInstance(Context context) {
        if(instance == null) {
            instance = new NativeConfig();
            instance.init(context);
        }
        return instance;
    }

    public void init(Context context) {
        this.apiKey = getNornetorApiKey(context.getString(R.string.zone_name));
        this.mapboxToken = getNornetorMapboxToken();
        this.developerToken = getNornetorDeveloperToken();
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getMapboxToken() {
        return mapboxToken;
    }

    public String getDeveloperToken() { return developerToken; }

    public native String getNornetorApiKey(String zoneName);

    public native String getNornetorMapboxToken();

    public native String getNornetorDeveloperToken();

}
