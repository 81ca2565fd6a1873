package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Polygon;

/**
 * Stand-in for the Mapbox Fill, kept as plain state with no rendering: a filled polygon.
 */
public class Fill extends Annotation<Polygon> {

    Fill(long id, Polygon geometry, JsonObject properties, JsonElement data) {
        super(id, geometry, properties, data);
    }
}
