package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.Polygon;

/**
 * Stand-in for the Mapbox FillOptions, kept as plain state with no rendering.
 */
public class FillOptions extends Options<Fill> {

    private Polygon geometry;

    public FillOptions withGeometry(Polygon geometry) {
        this.geometry = geometry;
        return this;
    }

    public Polygon getGeometry() {
        return geometry;
    }

    public FillOptions withFillOpacity(Float fillOpacity) {
        properties.addProperty("fill-opacity", fillOpacity);
        return this;
    }

    public FillOptions withFillColor(String fillColor) {
        properties.addProperty("fill-color", fillColor);
        return this;
    }

    @Override
    Fill build(long id) {
        // With no polygon given, this builds a fill with null geometry, where Mapbox throws on the
        // missing geometry.
        return new Fill(id, geometry, properties.deepCopy(), data);
    }
}
