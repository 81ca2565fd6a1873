package com.mapbox.mapboxsdk.geometry;

/**
 * Stand-in for the Mapbox LatLngBounds, kept as plain state with no rendering: a box given by its
 * north and south latitudes and its east and west longitudes.
 */
public class LatLngBounds {

    private final double latNorth;
    private final double lonEast;
    private final double latSouth;
    private final double lonWest;

    LatLngBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
        this.latNorth = latNorth;
        this.lonEast = lonEast;
        this.latSouth = latSouth;
        this.lonWest = lonWest;
    }

    /**
     * Takes north, east, south, west. A north below the south is refused.
     */
    public static LatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
        if (latNorth < latSouth) {
            throw new IllegalArgumentException("latNorth " + latNorth + " is below latSouth " + latSouth);
        }
        return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
    }

    public double getLatNorth() {
        return latNorth;
    }

    public double getLonEast() {
        return lonEast;
    }

    public double getLatSouth() {
        return latSouth;
    }

    public double getLonWest() {
        return lonWest;
    }

    @Override
    public String toString() {
        return "N:" + latNorth + "; E:" + lonEast + "; S:" + latSouth + "; W:" + lonWest;
    }
}
