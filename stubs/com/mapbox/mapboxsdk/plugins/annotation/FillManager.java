package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

/**
 * Stand-in for the Mapbox FillManager, kept as plain state with no rendering.
 */
public class FillManager extends AnnotationManager<Fill, FillOptions> {

    public FillManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        this(mapView, mapboxMap, style, null);
    }

    public FillManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId) {
        super("fill", style, belowLayerId);
    }
}
