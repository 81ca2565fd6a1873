package com.mapbox.mapboxsdk.geometry;

/**
 * Stand-in for the Mapbox VisibleRegion, kept as plain state with no rendering: the box of the
 * coordinates seen in the map view.
 */
public class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
