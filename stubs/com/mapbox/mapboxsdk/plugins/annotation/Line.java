package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mapbox Line, kept as plain state with no rendering: a line through points.
 */
public class Line extends Annotation<LineString> {

    Line(long id, LineString geometry, JsonObject properties, JsonElement data) {
        super(id, geometry, properties, data);
    }

    /**
     * A new list each time.
     */
    public List<LatLng> getLatLngs() {
        List<LatLng> latLngs = new ArrayList<>();
        for (Point point : getGeometry().coordinates()) {
            latLngs.add(new LatLng(point.latitude(), point.longitude()));
        }
        return latLngs;
    }

    public void setLatLngs(List<LatLng> latLngs) {
        setGeometry(LineOptions.lineString(latLngs));
    }
}
