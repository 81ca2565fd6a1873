/*
 * Converts between the app's MapPositionBuilder and Mapbox camera positions, mapping x to
 * longitude and y to latitude, and turns engine Bounds into Mapbox LatLngBounds.
 */
package fr.nornetor.views.map.mapbox.utils

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import fr.nornetor.core.engine.Bounds
import fr.nornetor.core.utils.ExceptionsHandler
import fr.nornetor.views.map.utils.MapPositionBuilder

fun MapPositionBuilder.mapbox(cameraPosition: CameraPosition): MapPositionBuilder {
    // The receiver is ignored; a new builder filled from the camera is returned.
    return MapPositionBuilder().apply {
        x = cameraPosition.target.longitude
        y = cameraPosition.target.latitude
        bearing = cameraPosition.bearing.toFloat()
        tilt = cameraPosition.tilt.toFloat()
        zoomLevel = cameraPosition.zoom
        padding = cameraPosition.padding
    }
}

fun MapPositionBuilder.toCameraPosition(): CameraPosition {
    // LatLng takes latitude first, so y comes before x, and a missing padding becomes four zeros.
    return CameraPosition.Builder()
        .target(LatLng(y.toDouble(), x.toDouble()))
        .zoom(zoomLevel.toDouble())
        .bearing(bearing.toFloat())
        .tilt(tilt.toFloat())
        .padding(padding ?: doubleArrayOf(0.0, 0.0, 0.0, 0.0))
        .build()
}

fun MapPositionBuilder.setBounds(bounds: Bounds?) {
    if (bounds == null) {
        this.bounds = null
    } else {
        // If LatLngBounds.from throws, the error is reported and the previous bounds are left
        // unchanged.
        try {
            this.bounds = LatLngBounds.from(bounds.north, bounds.east, bounds.south, bounds.west)
        } catch (exception: Exception) {
            ExceptionsHandler.handle(exception)
        }
    }
}
