package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Stand-in for the Mapbox Circle, kept as plain state with no rendering: a circle around a point.
 */
public class Circle extends Annotation<Point> {

    Circle(long id, Point geometry, JsonObject properties, JsonElement data) {
        super(id, geometry, properties, data);
    }

    public LatLng getLatLng() {
        return new LatLng(getGeometry().latitude(), getGeometry().longitude());
    }

    public void setLatLng(LatLng latLng) {
        setGeometry(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
    }

    public Float getCircleRadius() {
        return getFloat("circle-radius");
    }

    public void setCircleRadius(Float circleRadius) {
        properties.addProperty("circle-radius", circleRadius);
    }
}
