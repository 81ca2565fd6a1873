package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;

/**
 * Stand-in for the Mapbox Projection, kept as plain state with no rendering: Web Mercator with
 * 512-pixel tiles, for a view of the MapView's size, centred on the camera target at the middle of
 * the padded area and turned by the camera bearing. The tilt is not applied (the map stays flat).
 */
public class Projection {

    static final double TILE_SIZE = 512;
    static final double MAX_LATITUDE = 85.05112878;

    private final MapboxMap mapboxMap;
    private final MapView mapView;

    Projection(MapboxMap mapboxMap, MapView mapView) {
        this.mapboxMap = mapboxMap;
        this.mapView = mapView;
    }

    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double scale = TILE_SIZE * Math.pow(2, camera.zoom);
        double dx = mercatorX(latLng.getLongitude()) - mercatorX(camera.target.getLongitude());
        // The shorter way round the world
        dx = (dx - Math.rint(dx)) * scale;
        double dy = (mercatorY(latLng.getLatitude()) - mercatorY(camera.target.getLatitude())) * scale;
        double angle = Math.toRadians(camera.bearing);
        PointF focal = focalPoint();
        return new PointF((float) (focal.x + dx * Math.cos(angle) + dy * Math.sin(angle)),
                (float) (focal.y - dx * Math.sin(angle) + dy * Math.cos(angle)));
    }

    /**
     * The longitude is not wrapped, so a point past the antimeridian gives more than 180.
     */
    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double scale = TILE_SIZE * Math.pow(2, camera.zoom);
        PointF focal = focalPoint();
        double sx = point.x - focal.x;
        double sy = point.y - focal.y;
        double angle = Math.toRadians(camera.bearing);
        double x = mercatorX(camera.target.getLongitude()) + (sx * Math.cos(angle) - sy * Math.sin(angle)) / scale;
        double y = mercatorY(camera.target.getLatitude()) + (sx * Math.sin(angle) + sy * Math.cos(angle)) / scale;
        return new LatLng(latitude(y), x * 360 - 180);
    }

    /**
     * The box around the four corners of the view, within the world's limits.
     */
    public VisibleRegion getVisibleRegion() {
        float width = mapView.getWidth();
        float height = mapView.getHeight();
        double north = -90, south = 90, east = -180, west = 180;
        for (PointF corner : new PointF[]{new PointF(0, 0), new PointF(width, 0), new PointF(0, height), new PointF(width, height)}) {
            LatLng latLng = fromScreenLocation(corner);
            north = Math.max(north, latLng.getLatitude());
            south = Math.min(south, latLng.getLatitude());
            east = Math.max(east, Math.min(180, latLng.getLongitude()));
            west = Math.min(west, Math.max(-180, latLng.getLongitude()));
        }
        return new VisibleRegion(LatLngBounds.from(north, east, south, west));
    }

    /**
     * The screen point of the camera target: the middle of the view less the camera padding.
     */
    PointF focalPoint() {
        double[] padding = mapboxMap.getCameraPosition().padding;
        if (padding == null) {
            padding = new double[4];
        }
        return new PointF((float) (padding[0] + (mapView.getWidth() - padding[0] - padding[2]) / 2),
                (float) (padding[1] + (mapView.getHeight() - padding[1] - padding[3]) / 2));
    }

    /**
     * World x from 0 (180° west) to 1 (180° east).
     */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /**
     * World y from 0 (north edge) to 1 (south edge).
     */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double mercatorY) {
        double y = Math.max(0, Math.min(1, mercatorY));
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
