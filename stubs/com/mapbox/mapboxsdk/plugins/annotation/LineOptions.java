package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonElement;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mapbox LineOptions, kept as plain state with no rendering.
 */
public class LineOptions extends Options<Line> {

    private LineString geometry;

    public LineOptions withLatLngs(List<LatLng> latLngs) {
        geometry = lineString(latLngs);
        return this;
    }

    public LineOptions withLineColor(String lineColor) {
        properties.addProperty("line-color", lineColor);
        return this;
    }

    public LineOptions withLineWidth(Float lineWidth) {
        properties.addProperty("line-width", lineWidth);
        return this;
    }

    public LineOptions withLineOpacity(Float lineOpacity) {
        properties.addProperty("line-opacity", lineOpacity);
        return this;
    }

    public LineOptions withLineJoin(String lineJoin) {
        properties.addProperty("line-join", lineJoin);
        return this;
    }

    public LineOptions withData(JsonElement data) {
        this.data = data;
        return this;
    }

    public JsonElement getData() {
        return data;
    }

    @Override
    Line build(long id) {
        // A missing geometry still gives a line here, with null geometry; Mapbox instead throws
        // because a geometry is required.
        return new Line(id, geometry, properties.deepCopy(), data);
    }

    static LineString lineString(List<LatLng> latLngs) {
        List<Point> points = new ArrayList<>();
        for (LatLng latLng : latLngs) {
            points.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        }
        return LineString.fromLngLats(points);
    }
}
