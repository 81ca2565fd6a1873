package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

/**
 * Stand-in for the Mapbox CameraUpdateFactory, kept as plain state with no rendering: each update
 * works out its camera position from the map it is applied to.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return mapboxMap -> cameraPosition;
    }

    /**
     * Keeps the current tilt, bearing and padding.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return mapboxMap -> {
            CameraPosition current = mapboxMap.getCameraPosition();
            return new CameraPosition(latLng, zoom, current.tilt, current.bearing, current.padding);
        };
    }

    /**
     * Fits the bounds, turned by the bearing, inside the view less the padding.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, double bearing, double tilt, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        return mapboxMap -> mapboxMap.getCameraForLatLngBounds(bounds, new int[]{paddingLeft, paddingTop, paddingRight, paddingBottom}, bearing, tilt);
    }
}
