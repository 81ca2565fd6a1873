package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Stand-in for the Mapbox Symbol, kept as plain state with no rendering: an icon at a point.
 */
public class Symbol extends Annotation<Point> {

    Symbol(long id, Point geometry, JsonObject properties, JsonElement data) {
        super(id, geometry, properties, data);
    }

    public LatLng getLatLng() {
        return new LatLng(getGeometry().latitude(), getGeometry().longitude());
    }

    public String getIconImage() {
        return getString("icon-image");
    }

    public void setIconImage(String iconImage) {
        properties.addProperty("icon-image", iconImage);
    }

    public String getTextAnchor() {
        return getString("text-anchor");
    }
}
