package com.mapbox.mapboxsdk.maps;

/**
 * Stand-in for the Mapbox OnMapReadyCallback, kept as plain state with no rendering.
 */
public interface OnMapReadyCallback {

    void onMapReady(MapboxMap mapboxMap);
}
