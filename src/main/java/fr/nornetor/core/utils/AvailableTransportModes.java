/*
 * Loads the allowed transport modes from a string-array resource on first use, caches them in a
 * static list, and answers membership questions against that list.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;

public class AvailableTransportModes {

    /**
     * Null until the first call to getAllowedTransportModes; it is public, so other code can read
     * or replace the cache.
     */
    public static ArrayList<String> allowedTransportModes = null;

    /**
     * Check if a transport mode is available
     */
    public static boolean isAvailable(Context uiContext, String transportMode) {
        // Matches exact strings, with case counting, against the resource entries.
        return getAllowedTransportModes(uiContext).contains(transportMode);
    }

    public static ArrayList<String> getAllowedTransportModes(Context uiContext) {
        // Loaded only once; later calls ignore the context passed in and return the same list
        // object.
        if (allowedTransportModes == null) {
            allowedTransportModes = new ArrayList<>();
            allowedTransportModes.addAll(Arrays.asList(uiContext.getResources().getStringArray(R.array.available_transport_modes)));
        }
        return allowedTransportModes;
    }
}
