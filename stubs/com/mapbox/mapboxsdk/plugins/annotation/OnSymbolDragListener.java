package com.mapbox.mapboxsdk.plugins.annotation;

/**
 * Stand-in for the Mapbox OnSymbolDragListener, kept as plain state with no rendering.
 */
public interface OnSymbolDragListener {

    void onAnnotationDragStarted(Symbol annotation);

    void onAnnotationDrag(Symbol annotation);

    void onAnnotationDragFinished(Symbol annotation);
}
