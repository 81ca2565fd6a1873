package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;

/**
 * Stand-in for the Mapbox Annotation, kept as plain state with no rendering: its id in its
 * manager, its geometry, its style properties by their style-specification names, the data given
 * with it and whether it may be dragged.
 */
public abstract class Annotation<G extends Geometry> {

    private final long id;
    private final JsonElement data;
    final JsonObject properties;
    private G geometry;
    private boolean draggable;

    Annotation(long id, G geometry, JsonObject properties, JsonElement data) {
        this.id = id;
        this.geometry = geometry;
        this.properties = properties;
        this.data = data;
    }

    public long getId() {
        return id;
    }

    public G getGeometry() {
        return geometry;
    }

    public void setGeometry(G geometry) {
        this.geometry = geometry;
    }

    public JsonElement getData() {
        return data;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    String getString(String name) {
        JsonElement value = properties.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    Float getFloat(String name) {
        JsonElement value = properties.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsFloat();
    }

    /**
     * The feature its layer's source holds: its geometry, its properties and its id as "id".
     */
    Feature toFeature() {
        JsonObject featureProperties = properties.deepCopy();
        featureProperties.addProperty("id", id);
        return Feature.fromGeometry(geometry, featureProperties);
    }
}
