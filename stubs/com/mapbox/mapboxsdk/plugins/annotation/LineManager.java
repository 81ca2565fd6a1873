package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

/**
 * Stand-in for the Mapbox LineManager, kept as plain state with no rendering: lines and their
 * layer's caps and dashes.
 */
public class LineManager extends AnnotationManager<Line, LineOptions> {

    public LineManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        this(mapView, mapboxMap, style, null);
    }

    public LineManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId) {
        super("line", style, belowLayerId);
    }

    public void setLineCap(String value) {
        setLayerProperty("line-cap", value);
    }

    public void setLineDasharray(Float[] value) {
        setLayerProperty("line-dasharray", value);
    }
}
