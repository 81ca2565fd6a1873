/*
 * Keeps the last feature collection set and filters it in memory: only the "get" and "=="
 * operators are evaluated, numbers compared as doubles, and any other operator throws
 * UnsupportedOperationException, where Mapbox accepts its full expression language.
 */
package com.mapbox.mapboxsdk.style.sources;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the Mapbox GeoJsonSource, kept as plain state with no rendering: the features it
 * was last given. Filters may use "==" and "get".
 */
public class GeoJsonSource extends Source {

    private FeatureCollection featureCollection = FeatureCollection.fromFeatures(new ArrayList<>());

    public GeoJsonSource(String id) {
        super(id);
    }

    public void setGeoJson(FeatureCollection featureCollection) {
        this.featureCollection = featureCollection;
    }

    /**
     * Every feature when the filter is null.
     */
    public List<Feature> querySourceFeatures(Expression filter) {
        List<Feature> features = new ArrayList<>();
        if (featureCollection.features() != null) {
            for (Feature feature : featureCollection.features()) {
                if (filter == null || Boolean.TRUE.equals(evaluate(filter, feature))) {
                    features.add(feature);
                }
            }
        }
        return features;
    }

    private static Object evaluate(Object value, Feature feature) {
        if (!(value instanceof Expression)) {
            return value instanceof Number ? (Object) ((Number) value).doubleValue() : value;
        }
        Expression expression = (Expression) value;
        switch (expression.operator) {
            case "get":
                JsonElement property = feature.getProperty((String) expression.arguments[0]);
                if (property == null || !property.isJsonPrimitive()) {
                    return null;
                }
                JsonPrimitive primitive = property.getAsJsonPrimitive();
                return primitive.isNumber() ? (Object) primitive.getAsDouble()
                        : primitive.isBoolean() ? (Object) primitive.getAsBoolean() : primitive.getAsString();
            case "==":
                return Objects.equals(evaluate(expression.arguments[0], feature), evaluate(expression.arguments[1], feature));
            default:
                throw new UnsupportedOperationException("Filter operator " + expression.operator);
        }
    }
}
