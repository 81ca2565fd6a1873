package com.mapbox.mapboxsdk.style.sources;

/**
 * Stand-in for the Mapbox Source, kept as plain state with no rendering: data that layers show,
 * known by its id.
 */
public abstract class Source {

    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
