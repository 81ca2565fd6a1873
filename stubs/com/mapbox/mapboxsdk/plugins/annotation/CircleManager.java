package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

/**
 * Stand-in for the Mapbox CircleManager, kept as plain state with no rendering.
 */
public class CircleManager extends AnnotationManager<Circle, CircleOptions> {

    public CircleManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        this(mapView, mapboxMap, style, null);
    }

    public CircleManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId) {
        super("circle", style, belowLayerId);
    }
}
