package com.mapbox.mapboxsdk.maps;

import android.content.Context;

/**
 * Stand-in for the Mapbox MapboxMapOptions, kept as plain state with no rendering. The options
 * only choose how a phone renders the map, so the stand-in map view does not read them.
 */
public class MapboxMapOptions {

    private boolean textureMode;

    public static MapboxMapOptions createFromAttributes(Context context) {
        return new MapboxMapOptions();
    }

    public MapboxMapOptions textureMode(boolean textureMode) {
        this.textureMode = textureMode;
        return this;
    }
}
