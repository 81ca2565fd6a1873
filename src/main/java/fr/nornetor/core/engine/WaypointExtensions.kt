/*
 * Helpers that check a waypoint for coordinates or for the current-location title.
 */
package fr.nornetor.core.engine

import android.content.Context

fun Waypoint.hasLocation(): Boolean {
    return latitude != 0.0 && longitude != 0.0
}

fun Waypoint.isCurrentLocation(context: Context) : Boolean {
    return title == GeoAddress.currentLocation().getTitle(context)
}
