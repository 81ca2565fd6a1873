package com.mapbox.mapboxsdk.style.layers;

/**
 * Stand-in for the Mapbox PropertyValue, kept as plain state with no rendering: a layer property
 * of the style specification and its value.
 */
public class PropertyValue<T> {

    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
