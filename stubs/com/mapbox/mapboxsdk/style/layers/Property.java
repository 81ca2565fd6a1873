package com.mapbox.mapboxsdk.style.layers;

/**
 * Stand-in for the Mapbox Property constants, kept as plain state with no rendering: the values of
 * the style specification that the project sets.
 */
public final class Property {

    public static final String VISIBLE = "visible";
    public static final String NONE = "none";
    public static final String LINE_CAP_ROUND = "round";
    public static final String LINE_CAP_SQUARE = "square";
    public static final String LINE_JOIN_ROUND = "round";
    public static final String ICON_ANCHOR_CENTER = "center";
    public static final String ICON_ANCHOR_BOTTOM = "bottom";

    private Property() {
    }
}
