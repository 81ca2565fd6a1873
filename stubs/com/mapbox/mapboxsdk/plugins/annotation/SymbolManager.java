package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mapbox SymbolManager, kept as plain state with no rendering: symbols, their
 * layer's icon placement and the drag listeners. The stand-in map view drags no symbol.
 */
public class SymbolManager extends AnnotationManager<Symbol, SymbolOptions> {

    private final List<OnSymbolDragListener> dragListeners = new ArrayList<>();

    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        this(mapView, mapboxMap, style, null);
    }

    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId) {
        super("symbol", style, belowLayerId);
    }

    public void setIconAllowOverlap(Boolean value) {
        setLayerProperty("icon-allow-overlap", value);
    }

    public void setIconIgnorePlacement(Boolean value) {
        setLayerProperty("icon-ignore-placement", value);
    }

    public void addDragListener(OnSymbolDragListener listener) {
        dragListeners.add(listener);
    }

    public void removeDragListener(OnSymbolDragListener listener) {
        dragListeners.remove(listener);
    }
}
