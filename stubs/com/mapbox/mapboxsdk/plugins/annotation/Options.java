package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the Mapbox annotation Options, kept as plain state with no rendering: what an
 * annotation is made from.
 */
public abstract class Options<T extends Annotation<?>> {

    final JsonObject properties = new JsonObject();
    JsonElement data;

    abstract T build(long id);
}
