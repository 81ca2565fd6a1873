package com.mapbox.mapboxsdk.location;

/**
 * Stand-in for the Mapbox CompassListener, kept as plain state with no rendering.
 */
public interface CompassListener {

    void onCompassChanged(float userHeading);
}
