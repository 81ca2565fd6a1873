package com.mapbox.mapboxsdk.location.modes;

/**
 * Stand-in for the Mapbox CameraMode, kept as plain state with no rendering. The project names
 * only NONE (the component does not move the camera) and passes its other modes as raw numbers.
 */
public final class CameraMode {

    public static final int NONE = 8;

    private CameraMode() {
    }
}
