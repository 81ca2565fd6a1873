package fr.nornetor.core.geolocation;

/**
 * Compass source that BaseGeoLocationManager starts and stops with its bearing listeners.
 */
public interface RotationSensorManager {

    void start();

    void stop();

    boolean isStarted();

    void setListener(GeoLocationManager.OnBearingChangedListener listener);

    /**
     * The last bearing read, in whole degrees from 0 to 359.
     */
    int getBearing();
}
