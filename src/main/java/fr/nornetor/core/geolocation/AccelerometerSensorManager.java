/*
 * Contract for an accelerometer source that is started, stopped and given one listener.
 */
package fr.nornetor.core.geolocation;

public interface AccelerometerSensorManager {

    void start();

    void stop();

    void setListener(GeoLocationManager.OnAccelerometerChangedListener listener);
}
