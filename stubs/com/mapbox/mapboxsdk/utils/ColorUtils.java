package com.mapbox.mapboxsdk.utils;

import java.util.Locale;

/**
 * Stand-in for the Mapbox ColorUtils, kept as plain state with no rendering.
 */
public class ColorUtils {

    /**
     * An ARGB colour as the style specification's "rgba(red, green, blue, alpha)", alpha from 0 to
     * 1: 0x80FF0000 gives "rgba(255, 0, 0, 0.502)".
     */
    public static String colorToRgbaString(int color) {
        return String.format(Locale.US, "rgba(%d, %d, %d, %.3f)",
                (color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF, ((color >>> 24) / 255f));
    }
}
