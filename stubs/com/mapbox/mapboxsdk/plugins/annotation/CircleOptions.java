package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Stand-in for the Mapbox CircleOptions, kept as plain state with no rendering.
 */
public class CircleOptions extends Options<Circle> {

    private Point geometry;

    public CircleOptions withLatLng(LatLng latLng) {
        geometry = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
        return this;
    }

    public CircleOptions withCircleRadius(Float circleRadius) {
        properties.addProperty("circle-radius", circleRadius);
        return this;
    }

    public CircleOptions withCircleColor(String circleColor) {
        properties.addProperty("circle-color", circleColor);
        return this;
    }

    public CircleOptions withCircleStrokeWidth(Float circleStrokeWidth) {
        properties.addProperty("circle-stroke-width", circleStrokeWidth);
        return this;
    }

    public CircleOptions withCircleStrokeColor(String circleStrokeColor) {
        properties.addProperty("circle-stroke-color", circleStrokeColor);
        return this;
    }

    @Override
    Circle build(long id) {
        // Options without a geometry still build a circle here, with a null geometry; Mapbox
        // throws because geometry is required.
        return new Circle(id, geometry, properties.deepCopy(), data);
    }
}
