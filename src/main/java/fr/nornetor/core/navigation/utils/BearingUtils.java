/*
 * Maps a negative bearing into the 0–360 range by adding 360, so -90 becomes 270; other values
 * pass through unchanged.
 */
package fr.nornetor.core.navigation.utils;

public class BearingUtils {
    public static float sanitizeBearing(float bearing) {
        return (bearing < 0) ? 360f + bearing : bearing;
    }
}
