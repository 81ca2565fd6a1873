/*
 * Unlike Mapbox, which throws when the component is used before activateLocationComponent, no
 * method here checks for activation, and a forced location only sets what getLastKnownLocation
 * returns.
 */
package com.mapbox.mapboxsdk.location;

import android.location.Location;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

/**
 * Stand-in for the Mapbox LocationComponent, kept as plain state with no rendering: the last
 * location it was given, its look, its camera and render modes, and its compass engine, which it
 * listens to while enabled. No puck is drawn and no mode moves the camera.
 */
public class LocationComponent {

    private final MapboxMap mapboxMap;
    // The puck would turn to the heading; nothing is drawn.
    private final CompassListener compassListener = userHeading -> {
    };
    private boolean activated;
    private boolean enabled;
    private Style style;
    private LocationComponentOptions options;
    private CompassEngine compassEngine;
    private Location lastKnownLocation;
    private int cameraMode;
    private int renderMode;
    private int maxAnimationFps = Integer.MAX_VALUE;

    public LocationComponent(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    public void activateLocationComponent(LocationComponentActivationOptions activationOptions) {
        this.activated = true;
        this.style = activationOptions.style;
        this.options = activationOptions.locationComponentOptions;
    }

    public void applyStyle(LocationComponentOptions options) {
        this.options = options;
    }

    public void setLocationComponentEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (compassEngine != null) {
            if (enabled) {
                compassEngine.addCompassListener(compassListener);
            } else {
                compassEngine.removeCompassListener(compassListener);
            }
        }
    }

    public void setCompassEngine(CompassEngine compassEngine) {
        if (enabled && this.compassEngine != null) {
            this.compassEngine.removeCompassListener(compassListener);
        }
        this.compassEngine = compassEngine;
        if (enabled && compassEngine != null) {
            compassEngine.addCompassListener(compassListener);
        }
    }

    public void forceLocationUpdate(Location location) {
        this.lastKnownLocation = location;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }

    /**
     * A zoom, bearing or tilt given moves the camera there; null keeps the current value.
     */
    public void setCameraMode(int cameraMode, long transitionDuration, Double zoom, Double bearing, Double tilt, OnLocationCameraTransitionListener listener) {
        this.cameraMode = cameraMode;
        if (zoom != null || bearing != null || tilt != null) {
            CameraPosition current = mapboxMap.getCameraPosition();
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(current.target,
                    zoom != null ? zoom : current.zoom, tilt != null ? tilt : current.tilt,
                    bearing != null ? bearing : current.bearing, current.padding)), (int) transitionDuration);
        }
        // The transition listener runs at once, straight after the camera jump, whereas Mapbox
        // calls it only when the animated transition has finished.
        if (listener != null) {
            listener.onLocationCameraTransitionFinished(cameraMode);
        }
    }

    public void setMaxAnimationFps(int maxAnimationFps) {
        this.maxAnimationFps = maxAnimationFps;
    }

    public boolean isLocationComponentActivated() {
        return activated;
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    public LocationComponentOptions getLocationComponentOptions() {
        return options;
    }

    public Location getLastKnownLocation() {
        return lastKnownLocation;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public int getRenderMode() {
        return renderMode;
    }
}
