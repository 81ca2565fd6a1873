/*
 * Declares what a location manager offers the rest of the program. This covers starting and
 * stopping tracking, switching accuracy, and reading position, speed, accuracy and heading. It
 * also covers substituting a faked position and registering listeners for location, acceleration,
 * inaccurate-location and bearing notifications, whose callback types are nested here.
 */
package fr.nornetor.core.geolocation;

import android.content.Context;
import android.location.Location;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.events.InAccurateLocationEvent;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;

public interface GeoLocationManager {

    void startTracking();
    void stopTracking();
    boolean isTracking();

    void enableHighAccuracy();
    void disableHighAccuracy();

    GeoPoint getCurrentLocationAsGeoPoint();
    GeoAddress getCurrentLocationAsGeoAddress();
    Location getCurrentLocation();
    float getCurrentSpeed();
    float getCurrentAccuracy();

    /**
     * While faking is on, the fused manager ignores the real fixes delivered to its callback.
     */
    void enableFakeLocation();
    void disableFakeLocation();
    void fakeLocation(GeoPoint location, float accuracy);

    void addLocationListener(OnLocationChangedListener listener);
    void removeLocationListener(OnLocationChangedListener listener);

    void addAccelerometerListener(OnAccelerometerChangedListener listener);
    void removeAccelerometerListener(OnAccelerometerChangedListener listener);

    void enableFilterOnlyAccurateLocations();
    void disableFilterOnlyAccurateLocations();

    void addInAccurateLocationListener(GeoLocationManager.OnInAccurateLocationChangedListener inAccurateLocationListener);
    void removeInAccurateLocationListener(GeoLocationManager.OnInAccurateLocationChangedListener inAccurateLocationListener);

    void addBearingListener(OnBearingChangedListener listener);
    void removeBearingListener(OnBearingChangedListener listener);
    double getCurrentOrientation();

    boolean isFakingLocation();

    boolean hasGeoLocation();

    boolean isGPSEnabled();
    boolean isGPSHighAccuracy(Context context);

    public interface OnLocationChangedListener {
        void onLocationChanged(LocationUpdatedEvent loc);
    }

    // Pour mesurer l'accélération
    public interface OnAccelerometerChangedListener {
        /**
         * The value may be null: the accelerometer manager sends null when the measured variance
         * is zero, and otherwise a scaled logarithm of it.
         */
        void onAccelerationChanged(Integer accel);
    }

    public interface OnInAccurateLocationChangedListener {
        void onInAccurateLocationChanged(InAccurateLocationEvent inAccurateLocationEvent);
    }

    public interface OnBearingChangedListener {
        /**
         * From the rotation sensor manager the bearing is a whole number of degrees from 0 to 359.
         */
        void onBearingChanged(double bearing);
    }
}
