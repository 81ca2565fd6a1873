package com.mapbox.mapboxsdk.style.layers;

/**
 * Stand-in for the Mapbox PropertyFactory, kept as plain state with no rendering.
 */
public class PropertyFactory {

    public static PropertyValue<String> visibility(String value) {
        return new PropertyValue<>("visibility", value);
    }
}
