/*
 * Shared base for a location manager: it receives raw Android fixes, can drop inaccurate ones,
 * caches the accepted fix as a Location and a GeoPoint and GeoAddress, and forwards it to
 * registered location listeners. The constructor registers the same instance with the rotation and
 * accelerometer sensor managers, and it fans their callbacks out to its own listeners. Adding the
 * first location listener starts the rotation sensor and tracking, and removing the last one stops
 * them through startTracking and stopTracking, which are defined outside this class. Fake fixes
 * built by fakeLocation take the same path as real ones.
 */
package fr.nornetor.core.geolocation;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.provider.Settings;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.events.InAccurateLocationEvent;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public abstract class BaseGeoLocationManager implements GeoLocationManager, GeoLocationManager.OnBearingChangedListener, GeoLocationManager.OnAccelerometerChangedListener {

    public Context context;
    public SharedPreferencesRepository prefs;
    public AppBus bus;

    public RotationSensorManager rotationSensorManager;
    public AccelerometerSensorManager accelerometerSensorManager;
    public UserTraceLogger userTraceLogger;

    public Location currentLocation;
    public GeoPoint currentLocationAsGeoPoint;
    public GeoAddress currentLocationAsGeoAddress;
    public DateTime lastLocationChange;
    /**
     * Reported accuracy in metres of the last accepted fix; it stays at 1000 until the first fix
     * arrives.
     */
    public float currentAccuracy = 1000;
    public boolean isFakingLocation = false;
    /**
     * When true, baseOnLocationChanged drops imprecise fixes that arrive within 10 seconds of the
     * last accepted one.
     */
    public boolean filterOnlyAccurateLocation = false;
    public boolean isLocationAvailable = false;

    public List<OnLocationChangedListener> locationListeners = new ArrayList<>();
    public List<OnInAccurateLocationChangedListener> inAccurateLocationListeners = new ArrayList<>();
    public List<OnBearingChangedListener> bearingListeners = new ArrayList<>();
    /**
     * A single slot rather than a list, so adding an accelerometer listener replaces whichever one
     * was set.
     */
    public OnAccelerometerChangedListener accelerometerListener = null;

    public BaseGeoLocationManager(Context context,
                                  SharedPreferencesRepository prefs,
                                  AppBus bus,
                                  UserTraceLogger userTraceLogger,
                                  RotationSensorManager rotationSensorManager,
                                  AccelerometerSensorManager accelerometerSensorManager) {
        this.context = context;
        this.prefs = prefs;
        this.bus = bus;
        this.userTraceLogger = userTraceLogger;

        this.rotationSensorManager = rotationSensorManager;
        // Registers this manager as the sensors' listener, so bearing and acceleration changes
        // reach onBearingChanged and onAccelerationChanged, which relay them to the registered
        // listeners.
        this.rotationSensorManager.setListener(this);

        this.accelerometerSensorManager = accelerometerSensorManager;
        this.accelerometerSensorManager.setListener(this);
    }

    /**
     * Entry point for every new fix, real or fake; a null fix is logged and ignored, and the
     * cached location stays as it was.
     */
    public void baseOnLocationChanged(Location location) {
        if (location == null) {
            if (Logs.canPrint()) Logs.warn(this, "Location is null, not doing anything");
            userTraceLogger.addActivityTransitionInfo("[newLoc] NULL");
            return;
        }

        if (Logs.canPrint()) {
            String message;
            if(location.getProvider().startsWith("nornetor")) message = "[newLoc] FAKE : " + location;
            else message = "[newLoc] " + location;
        }

         // A fix is dropped only when all of these hold: a fix was already accepted, filtering is
         // on, the new fix lacks accuracy or is worse than 40 m, and the last accepted fix is
         // under 10 s old. For example, with a fix accepted at t=0, a 60 m fix at t=5 is dropped,
         // while the same fix at t=12 is accepted. The first fix always passes because
         // currentLocation is null.
         if (this.currentLocation != null
                // if configured, check if location accuracy is enough to consider it as valid
                && this.filterOnlyAccurateLocation
                // has no accuracy or is not accurate enough
                && (!location.hasAccuracy() || location.getAccuracy() > 40.0F)
                // only ignored while the last accepted location is less than 10 seconds old
                && this.lastLocationChange != null && this.lastLocationChange.plusSeconds(10).isAfterNow()
        ) {
            Logs.warn(this, "Location is not accurate enough, not doing anything");
             // Inaccurate-fix listeners are notified only when the is_developer preference is set.
             if (!this.inAccurateLocationListeners.isEmpty() && prefs.getBoolean("is_developer")) {
                 for (OnInAccurateLocationChangedListener listener : this.inAccurateLocationListeners) {
                     listener.onInAccurateLocationChanged(new InAccurateLocationEvent(location));
                 }
             }
             userTraceLogger.addActivityTransitionInfo("[Loc] not accurate (" + (location.hasAccuracy() ? (location.getAccuracy()+ "m") : "?m") + ")");
            return;
        }

        // If the fix has no accuracy, Android's getAccuracy returns 0, so currentAccuracy becomes
        // 0 here.
        this.currentAccuracy = location.getAccuracy();
        this.currentLocation = location;
        // Records the time of acceptance, not the fix's own timestamp; the 10-second window of the
        // accuracy filter counts from here.
        this.lastLocationChange = new DateTime();

        // A new GeoPoint is built for each fix, so a GeoPoint handed out earlier keeps the
        // previous coordinates.
        this.currentLocationAsGeoPoint = new GeoPoint();
        this.currentLocationAsGeoPoint.setLatitude(this.currentLocation.getLatitude());
        this.currentLocationAsGeoPoint.setLongitude(this.currentLocation.getLongitude());
        this.currentLocationAsGeoPoint.setAltitude(this.currentLocation.getAltitude());
        this.currentLocationAsGeoAddress = GeoAddress.currentLocation();
        this.currentLocationAsGeoAddress.setLatitude(this.currentLocation.getLatitude());
        this.currentLocationAsGeoAddress.setLongitude(this.currentLocation.getLongitude());
        this.currentLocationAsGeoAddress.setAltitude(this.currentLocation.getAltitude());

        // One event instance is shared by all location listeners for this fix.
        final LocationUpdatedEvent event = new LocationUpdatedEvent(location);
        if (!this.locationListeners.isEmpty()) {
            for (OnLocationChangedListener listener : this.locationListeners) {
                listener.onLocationChanged(event);
            }
        }

    }

    @Override
    public double getCurrentOrientation() {
        // Reads the bearing straight from the rotation sensor manager, not from the cached fix.
        return rotationSensorManager.getBearing();
    }

    @Override
    public void onBearingChanged(double bearing) {
        if (!this.bearingListeners.isEmpty()) {
            for (OnBearingChangedListener listener : this.bearingListeners) {
                listener.onBearingChanged(bearing);
            }
        }
    }

    @Override
    public void onAccelerationChanged(Integer acceleration) {
        if (accelerometerListener != null) {
            accelerometerListener.onAccelerationChanged(acceleration);
        }
    }

    @Override
    public boolean isGPSHighAccuracy(Context context) {
        try {
            // Returns true only for LOCATION_MODE_HIGH_ACCURACY; the battery-saving, sensors-only
            // and off modes give false.
            int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            //LOCATION_MODE_BATTERY_SAVING or LOCATION_MODE_SENSORS_ONLY or LOCATION_MODE_HIGH_ACCURACY or LOCATION_MODE_OFF
            return locationMode != Settings.Secure.LOCATION_MODE_OFF && locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
        } catch (Settings.SettingNotFoundException e) {
            // If the setting cannot be read, the error is reported and high accuracy is assumed.
            ExceptionsHandler.handle(e);
            return true;
        }
    }

    @Override
    public void addBearingListener(OnBearingChangedListener listener) {
        // A duplicate listener is ignored, and a newly added bearing listener starts the rotation
        // sensor.
        if (!this.bearingListeners.contains(listener)) {
            this.bearingListeners.add(listener);
            if (!this.bearingListeners.isEmpty()) {
                rotationSensorManager.start();
            }
        }
    }

    @Override
    public void removeBearingListener(OnBearingChangedListener listener) {
        this.bearingListeners.remove(listener);
        // Stops the rotation sensor once no bearing listener remains, even while location
        // listeners still exist.
        if (this.bearingListeners.isEmpty()) {
            rotationSensorManager.stop();
        }
    }

    @Override
    public void addLocationListener(OnLocationChangedListener listener) {
        String trackingState = "isTracking : " + isTracking();
        // A repeated listener is ignored. A new one starts the rotation sensor if it is not
        // running, and starts tracking if tracking is not already on.
        if (!this.locationListeners.contains(listener)) {
            this.locationListeners.add(listener);
            if (!this.locationListeners.isEmpty()) {
                if (!rotationSensorManager.isStarted()) {
                    rotationSensorManager.start();
                }
                if (!isTracking()) {
                    startTracking();
                }
            }
        }
    }

    @Override
    public void removeLocationListener(OnLocationChangedListener listener) {
        this.locationListeners.remove(listener);
        // Once the last location listener leaves, tracking stops; the rotation sensor stops only
        // if no bearing listener still needs it.
        if (this.locationListeners.isEmpty()) {
            if (bearingListeners.isEmpty()) {
                rotationSensorManager.stop();
            }
            stopTracking();
        }
    }

    @Override
    public void addInAccurateLocationListener(OnInAccurateLocationChangedListener listener) {
        if (!this.inAccurateLocationListeners.contains(listener)) {
            this.inAccurateLocationListeners.add(listener);
        }
    }

    @Override
    public void removeInAccurateLocationListener(OnInAccurateLocationChangedListener listener) {
        this.inAccurateLocationListeners.remove(listener);
    }

    @Override
    public void addAccelerometerListener(OnAccelerometerChangedListener listener) {
        // Replaces any previous listener; passing null clears the slot without stopping the
        // sensor.
        this.accelerometerListener = listener;
        if (listener != null) {
            accelerometerSensorManager.start();
        }
    }

    @Override
    public void removeAccelerometerListener(OnAccelerometerChangedListener listener) {
        // The argument is not compared: whichever listener is set is cleared, and the sensor is
        // stopped.
        this.accelerometerListener = null;
        accelerometerSensorManager.stop();
    }

    @Override
    public Location getCurrentLocation() {
        return this.currentLocation;
    }

    @Override
    public GeoAddress getCurrentLocationAsGeoAddress() {
        // Returns null until a first fix is accepted.
        return this.currentLocation == null ? null : this.currentLocationAsGeoAddress;
    }

    @Override
    public GeoPoint getCurrentLocationAsGeoPoint() {
        return this.currentLocation == null ? null : this.currentLocationAsGeoPoint;
    }

    @Override
    public boolean hasGeoLocation() {
        return this.currentLocation != null;
    }

    @Override
    public void enableFilterOnlyAccurateLocations() {
        this.filterOnlyAccurateLocation = true;
    }

    @Override
    public void disableFilterOnlyAccurateLocations() {
        this.filterOnlyAccurateLocation = false;
    }

    @Override
    public float getCurrentAccuracy() {
        return this.currentAccuracy;
    }

    @Override
    public float getCurrentSpeed() {
        // Converts Android speed in m/s to km/h by multiplying by 3.6, so 10 m/s gives 36 km/h.
        // Returns 0 when there is no fix or the fix has no speed.
        return this.currentLocation != null && this.currentLocation.hasSpeed() ? (this.currentLocation.getSpeed() * 3.6f) : 0f;
    }

    /**
     * Builds a synthetic fix at the given point with altitude 0 and the current clock times, then
     * feeds it through baseOnLocationChanged, so the accuracy filter applies to it too.
     */
    @Override
    public void fakeLocation(GeoPoint geoPoint, float accuracy) {
        try {
            // The "nornetor" provider is what the startsWith check in baseOnLocationChanged uses to
            // label a fix as fake.
            Location fakeLocation = new Location("nornetor");

            fakeLocation.setLatitude(geoPoint.getLatitude());
            fakeLocation.setLongitude(geoPoint.getLongitude());
            fakeLocation.setAltitude(0.0);

            fakeLocation.setAccuracy(accuracy);

            fakeLocation.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());

            fakeLocation.setTime(System.currentTimeMillis());


            fakeLocation.setProvider("nornetor");

            if (currentLocation != null) {

                // Bearing and speed come from the previous fix. Distance in km divided by elapsed
                // hours gives km/h, and dividing by 3.6 gives m/s. For example, 1 km covered in
                // 360 s is 0.1 h, which is 10 km/h, stored as about 2.78 m/s.
                float bearing = (float) currentLocation.bearingTo(fakeLocation);
                fakeLocation.setBearing(bearing);
                double distance = currentLocation.distanceTo(fakeLocation) / 1000.0;
                double averageSpeed = distance / (Math.abs(fakeLocation.getTime() - currentLocation.getTime()) / 1000.0 / 3600.0);
                float speed = (float) (averageSpeed / 3.6);
                fakeLocation.setSpeed(speed);
            } else {
                // With no previous fix, the speed defaults to 4.166667 m/s, which is 15 km/h.
                fakeLocation.setSpeed(4.166667f);
            }
            baseOnLocationChanged(fakeLocation);

        } catch (Exception e) {
            // Any exception, such as one from a null geoPoint, is printed and the fake fix is
            // dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void enableFakeLocation() {
        // Only this flag changes; fakeLocation does not check it.
        isFakingLocation = true;
    }

    @Override
    public boolean isFakingLocation(){
        return isFakingLocation;
    }

    @Override
    public void disableFakeLocation(){
        isFakingLocation = false;
    }

}
