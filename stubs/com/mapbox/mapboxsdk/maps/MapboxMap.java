/*
 * Unlike Mapbox, nothing here waits for rendered frames: camera moves, feature queries and gesture
 * callbacks all run on the calling thread against plain geometry, so their results come from the
 * projection math rather than from what a renderer drew.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.graphics.RectF;

import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Mapbox MapboxMap, kept as plain state with no rendering: the camera, the style
 * (set and loaded later on the main looper), the listeners and the location component. Camera
 * updates apply at once, then the callback and the camera idle listeners run. Rendered features
 * are the features of the visible layers' GeoJSON sources whose geometry the projection puts in
 * the queried box.
 */
public final class MapboxMap {

    private static final double MIN_ZOOM = 0;

    private final MapView mapView;
    private final Projection projection;
    private final UiSettings uiSettings = new UiSettings();
    private final List<OnMapClickListener> onMapClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapLongClickListener> onMapLongClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnMoveListener> onMoveListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraIdleListener> onCameraIdleListeners = new CopyOnWriteArrayList<>();
    private final List<Style.OnStyleLoaded> awaitingStyle = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0, new double[]{0, 0, 0, 0});
    private double maxZoom = 25.5;
    private Style style;
    private Style loadingStyle;
    private LocationComponent locationComponent;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this, mapView);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = maxZoom;
    }

    public LocationComponent getLocationComponent() {
        if (locationComponent == null) {
            locationComponent = new LocationComponent(this);
        }
        return locationComponent;
    }

    /*------------------------------------------------------*/
    /* Style                                                */
    /*------------------------------------------------------*/

    /**
     * The new style replaces the old one when it has loaded, on the main looper; a later setStyle
     * before then wins and this callback is not called.
     */
    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        Style newStyle = new Style(builder);
        style = null;
        loadingStyle = newStyle;
        mapView.runLater(() -> {
            if (loadingStyle != newStyle) {
                return;
            }
            loadingStyle = null;
            style = newStyle;
            callback.onStyleLoaded(newStyle);
            List<Style.OnStyleLoaded> waiting = new ArrayList<>(awaitingStyle);
            awaitingStyle.clear();
            for (Style.OnStyleLoaded onStyleLoaded : waiting) {
                onStyleLoaded.onStyleLoaded(newStyle);
            }
        });
    }

    /**
     * Called at once when a style is loaded, otherwise when the next one is.
     */
    public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
        if (style != null) {
            onStyleLoaded.onStyleLoaded(style);
        } else {
            awaitingStyle.add(onStyleLoaded);
        }
    }

    public List<Feature> queryRenderedFeatures(RectF coordinates, String... layerIds) {
        return queryRenderedFeatures(coordinates, null, layerIds);
    }

    /**
     * Top layer first. No layer id means every layer.
     */
    public List<Feature> queryRenderedFeatures(RectF coordinates, Expression filter, String... layerIds) {
        List<Feature> features = new ArrayList<>();
        if (style == null) {
            return features;
        }
        List<Layer> layers = style.getLayers();
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if ((layerIds.length > 0 && !Arrays.asList(layerIds).contains(layer.getId()))
                    || Property.NONE.equals(layer.getVisibility().getValue())) {
                continue;
            }
            Source source = style.getSource(layer.getSourceId());
            // Layers whose source is not a GeoJSON source never yield features here, and a layer's
            // own filter and zoom range are not applied, whereas Mapbox returns only what it
            // actually drew for each layer.
            if (source instanceof GeoJsonSource) {
                for (Feature feature : ((GeoJsonSource) source).querySourceFeatures(filter)) {
                    if (isIn(feature.geometry(), coordinates)) {
                        features.add(feature);
                    }
                }
            }
        }
        return features;
    }

    /*------------------------------------------------------*/
    /* Camera                                               */
    /*------------------------------------------------------*/

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 300, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        animateCamera(update, durationMs, null);
    }

    /**
     * The duration is ignored and onCancel is never called, even when another camera update
     * follows at once; Mapbox animates over the duration and cancels an animation that a newer
     * camera change interrupts.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveTo(update.getCameraPosition(this));
        if (callback != null) {
            callback.onFinish();
        }
        for (OnCameraIdleListener listener : onCameraIdleListeners) {
            listener.onCameraIdle();
        }
    }

    /**
     * The camera that fits the bounds, turned by the bearing, in the view less the padding (left,
     * top, right, bottom). A view with no room left keeps the current zoom.
     */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding, double bearing, double tilt) {
        double west = Projection.mercatorX(bounds.getLonWest());
        double east = Projection.mercatorX(bounds.getLonEast());
        if (east < west) {
            east += 1;
        }
        double north = Projection.mercatorY(bounds.getLatNorth());
        double south = Projection.mercatorY(bounds.getLatSouth());
        double centerX = (west + east) / 2;
        LatLng target = new LatLng(Projection.latitude((north + south) / 2), (centerX > 1 ? centerX - 1 : centerX) * 360 - 180);

        double angle = Math.toRadians(bearing);
        double width = (east - west) * Projection.TILE_SIZE;
        double height = (south - north) * Projection.TILE_SIZE;
        double turnedWidth = Math.abs(width * Math.cos(angle)) + Math.abs(height * Math.sin(angle));
        double turnedHeight = Math.abs(width * Math.sin(angle)) + Math.abs(height * Math.cos(angle));
        double roomWidth = mapView.getWidth() - padding[0] - padding[2];
        double roomHeight = mapView.getHeight() - padding[1] - padding[3];
        double zoom = cameraPosition.zoom;
        if (roomWidth > 0 && roomHeight > 0) {
            zoom = Math.log(Math.min(roomWidth / turnedWidth, roomHeight / turnedHeight)) / Math.log(2);
        }
        return new CameraPosition(target, zoom, tilt, bearing, new double[]{padding[0], padding[1], padding[2], padding[3]});
    }

    /**
     * The zoom is kept within its limits and the bearing within 0..360.
     */
    private void moveTo(CameraPosition position) {
        double zoom = Math.max(MIN_ZOOM, Math.min(maxZoom, position.zoom));
        double bearing = (position.bearing % 360 + 360) % 360;
        cameraPosition = new CameraPosition(position.target, zoom, position.tilt, bearing, position.padding);
    }

    /*------------------------------------------------------*/
    /* Listeners                                            */
    /*------------------------------------------------------*/

    public void addOnMapClickListener(OnMapClickListener listener) {
        onMapClickListeners.add(listener);
    }

    public void removeOnMapClickListener(OnMapClickListener listener) {
        onMapClickListeners.remove(listener);
    }

    public void addOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListeners.add(listener);
    }

    public void removeOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListeners.remove(listener);
    }

    public void addOnMoveListener(OnMoveListener listener) {
        onMoveListeners.add(listener);
    }

    public void removeOnMoveListener(OnMoveListener listener) {
        onMoveListeners.remove(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListeners.add(listener);
    }

    public void removeOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListeners.remove(listener);
    }

    /*------------------------------------------------------*/
    /* Gestures from the map view                           */
    /*------------------------------------------------------*/

    /**
     * Click listeners are called in order until one returns true.
     */
    void onTap(PointF point) {
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapClickListener listener : onMapClickListeners) {
            if (listener.onMapClick(latLng)) {
                return;
            }
        }
    }

    void onLongTap(PointF point) {
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapLongClickListener listener : onMapLongClickListeners) {
            if (listener.onMapLongClick(latLng)) {
                return;
            }
        }
    }

    void onMoveBegin(MoveGestureDetector detector) {
        for (OnMoveListener listener : onMoveListeners) {
            listener.onMoveBegin(detector);
        }
    }

    /**
     * The map follows the finger: the point that was under the camera target less the move comes
     * to the target.
     */
    void onMove(MoveGestureDetector detector, float dx, float dy) {
        PointF focal = projection.focalPoint();
        LatLng target = projection.fromScreenLocation(new PointF(focal.x - dx, focal.y - dy));
        moveTo(new CameraPosition(target, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing, cameraPosition.padding));
        for (OnMoveListener listener : onMoveListeners) {
            listener.onMove(detector);
        }
    }

    /**
     * No fling follows the drag: the idle listeners run as soon as the drag ends, with the release
     * velocity dropped, whereas Mapbox may keep the camera moving first.
     */
    void onMoveEnd(MoveGestureDetector detector) {
        for (OnMoveListener listener : onMoveListeners) {
            listener.onMoveEnd(detector);
        }
        for (OnCameraIdleListener listener : onCameraIdleListeners) {
            listener.onCameraIdle();
        }
    }

    /*------------------------------------------------------*/
    /* Hit test                                             */
    /*------------------------------------------------------*/

    private boolean isIn(Geometry geometry, RectF box) {
        // Only Point, LineString and Polygon geometries can be hit; multi-geometries and geometry
        // collections are never returned, unlike Mapbox. The bare coordinates are tested, with no
        // allowance for line width, circle radius or icon size, so a point feature is found only
        // when its coordinate lies inside the box.
        if (geometry instanceof Point) {
            return crosses(Arrays.asList((Point) geometry), box);
        }
        if (geometry instanceof LineString) {
            return crosses(((LineString) geometry).coordinates(), box);
        }
        if (geometry instanceof Polygon) {
            List<List<Point>> rings = ((Polygon) geometry).coordinates();
            for (List<Point> ring : rings) {
                if (crosses(ring, box)) {
                    return true;
                }
            }
            return !rings.isEmpty() && encloses(rings.get(0), box.centerX(), box.centerY());
        }
        return false;
    }

    /**
     * True when a point of the line is in the box or one of its segments cuts a side of the box.
     */
    private boolean crosses(List<Point> line, RectF box) {
        PointF previous = null;
        for (Point point : line) {
            PointF current = projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
            if (box.contains(current.x, current.y)) {
                return true;
            }
            if (previous != null && (cuts(previous, current, box.left, box.top, box.right, box.top)
                    || cuts(previous, current, box.right, box.top, box.right, box.bottom)
                    || cuts(previous, current, box.right, box.bottom, box.left, box.bottom)
                    || cuts(previous, current, box.left, box.bottom, box.left, box.top))) {
                return true;
            }
            previous = current;
        }
        return false;
    }

    private static boolean cuts(PointF a, PointF b, float cx, float cy, float dx, float dy) {
        return Math.max(a.x, b.x) >= Math.min(cx, dx) && Math.min(a.x, b.x) <= Math.max(cx, dx)
                && Math.max(a.y, b.y) >= Math.min(cy, dy) && Math.min(a.y, b.y) <= Math.max(cy, dy)
                && side(a.x, a.y, b.x, b.y, cx, cy) * side(a.x, a.y, b.x, b.y, dx, dy) <= 0
                && side(cx, cy, dx, dy, a.x, a.y) * side(cx, cy, dx, dy, b.x, b.y) <= 0;
    }

    private static double side(double ax, double ay, double bx, double by, double px, double py) {
        return Math.signum((bx - ax) * (py - ay) - (by - ay) * (px - ax));
    }

    private boolean encloses(List<Point> ring, float x, float y) {
        boolean inside = false;
        PointF previous = null;
        for (Point point : ring) {
            PointF current = projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
            if (previous != null && (previous.y > y) != (current.y > y)
                    && x < previous.x + (y - previous.y) * (current.x - previous.x) / (current.y - previous.y)) {
                inside = !inside;
            }
            previous = current;
        }
        return inside;
    }

    /*------------------------------------------------------*/
    /* Listener types                                       */
    /*------------------------------------------------------*/

    public interface OnMapClickListener {

        boolean onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {

        boolean onMapLongClick(LatLng point);
    }

    public interface OnMoveListener {

        void onMoveBegin(MoveGestureDetector detector);

        void onMove(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public interface OnCameraIdleListener {

        void onCameraIdle();
    }

    public interface CancelableCallback {

        void onCancel();

        void onFinish();
    }
}
