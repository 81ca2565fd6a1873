package com.mapbox.mapboxsdk.location;

/**
 * Stand-in for the Mapbox OnLocationCameraTransitionListener, kept as plain state with no
 * rendering.
 */
public interface OnLocationCameraTransitionListener {

    void onLocationCameraTransitionFinished(int cameraMode);
}
