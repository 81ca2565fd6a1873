package com.mapbox.mapboxsdk.location;

/**
 * Stand-in for the Mapbox CompassEngine, kept as plain state with no rendering: a source of
 * headings for the location component.
 */
public interface CompassEngine {

    void addCompassListener(CompassListener compassListener);

    void removeCompassListener(CompassListener compassListener);

    float getLastHeading();
}
