/*
 * Keeps the device position up to date from the fused location provider and reports each fix
 * through the inherited baseOnLocationChanged. getInstance hands out one shared instance. Its
 * constructor seeds a first position from a cached fix, then asks for one fresh high-accuracy fix.
 * startTracking builds a LocationRequest from the useHighAccuracy flag and a stored preference,
 * registers locationListener and publishes provider availability on the bus. enableHighAccuracy
 * and disableHighAccuracy change the flag and call startTracking again so the new settings apply.
 * A SecurityException in high-accuracy mode can lead to a request for the fine location
 * permission.
 */
package fr.nornetor.core.geolocation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fr.nornetor.core.geolocation.events.LocationManagerProviderUpdateEvent;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.permissions.LocationPermissionsUtils;
import fr.nornetor.core.utils.permissions.PermissionsUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.permissions.RequestPermissionsMainFragment_;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class FusedGeoLocationManager extends BaseGeoLocationManager {

    /**
     * Singleton
     */
    public static FusedGeoLocationManager instance;

    /**
     * Only the first call builds the manager; later calls return the same object and ignore their
     * arguments.
     */
    @SuppressLint("MissingPermission")
    public static FusedGeoLocationManager getInstance(Context context, SharedPreferencesRepository prefsRepo, AppBus bus, UserTraceLogger userTraceLogger, RotationSensorManager rotationSensorManger, AccelerometerSensorManager accelerometerSensorManager) {
        if (instance == null) {
            instance = new FusedGeoLocationManager(context, prefsRepo, bus, userTraceLogger, rotationSensorManger, accelerometerSensorManager);
        }

        return instance;
    }

    public FusedLocationProviderClient fusedLocationProviderClient;

    /**
     * Settings for the two accuracy modes, in milliseconds and metres. High accuracy asks for a
     * fix every second with no minimum move. Low accuracy defaults to every 5 s, at most one every
     * 2 s, and only after 5 m of movement.
     */
    public static long LOCATION_FASTEST_INTERVAL_HIGH_ACCURACY = TimeUnit.SECONDS.toMillis(1);
    public static long LOCATION_FASTEST_INTERVAL_LOW_ACCURACY  = TimeUnit.SECONDS.toMillis(2);

    public static long  LOCATION_INTERVAL_HIGH_ACCURACY = TimeUnit.SECONDS.toMillis(1);
    public static long  LOCATION_INTERVAL_LOW_ACCURACY = TimeUnit.SECONDS.toMillis(5);

    public static float LOCATION_MINIMUM_MOVE_HIGH_ACCURACY = 0;
    public static float LOCATION_MINIMUM_MOVE_LOW_ACCURACY = 5;

    /**
     * isTracking becomes true only after requestLocationUpdates returns without throwing, and is
     * cleared by stopTracking; useHighAccuracy picks which settings startTracking applies.
     */
    public boolean isTracking = false;
    public boolean useHighAccuracy = false;

    public LocationManager locationManager;

    @SuppressLint("MissingPermission")
    public FusedGeoLocationManager(Context context, SharedPreferencesRepository prefsRepo, AppBus bus, UserTraceLogger userTraceLogger, RotationSensorManager rotationSensorManger, AccelerometerSensorManager accelerometerSensorManager) {
        super(context, prefsRepo, bus, userTraceLogger, rotationSensorManger, accelerometerSensorManager);

        locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);

        // Pour lancer la localisation le plus tot possible
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(loc -> {
            // A cached fused fix is used directly. When the fused client has none, the native
            // manager's last known location is tried, and nothing is set if that is null too.
            if (loc != null) {
                // Mise d'une première location
                baseOnLocationChanged(loc);
            } else {
                NativeGeoLocationManager nativeLocationManager = NativeGeoLocationManager.getInstance(context, prefsRepo, bus, userTraceLogger, rotationSensorManger, accelerometerSensorManager);
                Location lastKnownLoc = nativeLocationManager.getLastKnownLocation();
                if (lastKnownLoc != null) {
                    baseOnLocationChanged(lastKnownLoc);
                }
            }

            // The one-shot high-accuracy request is issued only after the cached fix has been
            // applied, so its fresher result lands after the seed; a null result is ignored.
            fusedLocationProviderClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null).addOnSuccessListener(location -> {
                if (location != null) {
                    baseOnLocationChanged(location);
                }
            });
        });
    }

    @Override
    @SuppressLint("MissingPermission")
    public void startTracking() {
        try {
            // Check for permission
            if (PermissionsUtils.isMissingPermissions(context, LocationPermissionsUtils.locationPermissions)) {
                // Nothing is registered and the tracking state is left as it was.
                this.userTraceLogger.addActivityTransitionInfo("[Loc][Fused] can't start tracking : permission not granted");
                return;
            }

            // If already started, stop to reconfigure with the current accuracy settings
            if (this.isTracking) {
                this.stopTracking();
            }

            this.userTraceLogger.addActivityTransitionInfo("[Loc][Fused] startLoc " + (this.useHighAccuracy ? "highAccuracy" : "lowAccuracy"));

            // The preference is read as a count of seconds and turned below into milliseconds.
            // High accuracy ignores it and uses 1000 ms, and a negative value falls back to 5000
            // ms. Otherwise a stored 3 becomes 3000 ms and a stored 0 gives a 0 ms interval.
            int nbOfSecondsBetweenToLocationsUpdate = prefs.getInt(context.getString(R.string.prefs_navigation_delay_between_two_locations_update_value));

            if (this.useHighAccuracy){
                nbOfSecondsBetweenToLocationsUpdate = (int) LOCATION_INTERVAL_HIGH_ACCURACY;
            }
            else if (nbOfSecondsBetweenToLocationsUpdate < 0) {
                nbOfSecondsBetweenToLocationsUpdate = (int) LOCATION_INTERVAL_LOW_ACCURACY;
            } else {
                nbOfSecondsBetweenToLocationsUpdate = (int) TimeUnit.SECONDS.toMillis(nbOfSecondsBetweenToLocationsUpdate);
            }

            // Priority is always high accuracy. The mode only changes the interval, the fastest
            // interval (1000 or 2000 ms) and the smallest displacement (0 or 5 m).
            LocationRequest request = LocationRequest.create()
                    .setInterval(nbOfSecondsBetweenToLocationsUpdate)
                    .setFastestInterval(this.useHighAccuracy ? LOCATION_FASTEST_INTERVAL_HIGH_ACCURACY : LOCATION_FASTEST_INTERVAL_LOW_ACCURACY)
                    .setSmallestDisplacement(this.useHighAccuracy ? LOCATION_MINIMUM_MOVE_HIGH_ACCURACY : LOCATION_MINIMUM_MOVE_LOW_ACCURACY)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            try {
                // Updates arrive on the main thread. stopTracking passes the same callback object
                // to removeLocationUpdates, so a restart replaces the earlier registration.
                this.fusedLocationProviderClient.requestLocationUpdates(request, this.locationListener, Looper.getMainLooper());
                this.isTracking = true;
                // The availability Task is used only if it has already completed successfully with
                // a result at this moment; otherwise the GPS provider's enabled state is used
                // instead.
                if (fusedLocationProviderClient.getLocationAvailability() != null && fusedLocationProviderClient.getLocationAvailability().isComplete()
                        && fusedLocationProviderClient.getLocationAvailability().isSuccessful() && fusedLocationProviderClient.getLocationAvailability().getResult() != null) {
                    // LocationAvailability contains the reason why the location is not available (GPS off / disabled from settings...)
                    isLocationAvailable = fusedLocationProviderClient.getLocationAvailability().getResult().isLocationAvailable();
                } else {
                    // Fallback on the GPS provider state
                    LocationManager locationManagerLegacy = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    isLocationAvailable = locationManagerLegacy.isProviderEnabled(LocationManager.GPS_PROVIDER);
                }

                // Posted on every successful start whether or not availability changed, unlike
                // onLocationAvailability, which posts only on a change.
                bus.post(new LocationManagerProviderUpdateEvent());

                // Pas encore de location : on utilise la dernière location connue
                if (this.currentLocation == null) {
                    // The cached fix is applied only if the task succeeded, no fake location is
                    // active, and no live update has filled currentLocation since this request was
                    // made.
                    this.fusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            try {
                                // Could not get Fused location info
                                if (!task.isSuccessful()) {
                                    return;
                                }

                                Location loc = task.getResult();
                                if (!isFakingLocation && currentLocation == null){
                                        userTraceLogger.addActivityTransitionInfo("[Loc][GPS] use last known location");
                                        userTraceLogger.addDebugInfo("[Loc][GPS] use last known location");
                                        baseOnLocationChanged(loc);
                                }
                            } catch (SecurityException e) {
                                handleSecurityException(e);
                            } catch (Exception e) {
                                ExceptionsHandler.handle(e);
                            }
                        }
                    });
                }
            }

            // SecurityException : quand les permissions ne sont pas accordées
            catch (SecurityException e) {
                this.userTraceLogger.addActivityTransitionInfo("[Loc][Fused] Security Exception : " + e.getMessage());
                // In high-accuracy mode without fine permission this also posts the permission
                // screen.
                handleSecurityException(e);
            }
        }
        catch (Exception e) {
            // Any other failure is logged and reported, not rethrown to the caller.
            this.userTraceLogger.addActivityTransitionInfo("[Loc][Fused] StartTracking Exception : " + e.getMessage());
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public void stopTracking() {
        try {
            // The removal runs whether or not tracking was started; isTracking is cleared only if
            // the removal call does not throw.
            this.userTraceLogger.addActivityTransitionInfo("[Loc][Fused] stopLoc (currently " + (this.isTracking ? "started" : "not started")+ ")");
            this.fusedLocationProviderClient.removeLocationUpdates(this.locationListener);
            this.isTracking = false;
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Receives the updates registered in startTracking. Real fixes are dropped while a fake
     * location is active, and availability changes refresh isLocationAvailable.
     */
    public LocationCallback locationListener = new LocationCallback() {


        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            if (!isFakingLocation) {
                // Only the newest location of a possibly batched result is forwarded.
                baseOnLocationChanged(locationResult.getLastLocation());
            }
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);

            // Compared before overwriting so the bus event is posted only when availability flips,
            // e.g. true to false; the log line is written on every callback.
            boolean changedAvailability = isLocationAvailable != locationAvailability.isLocationAvailable();
            isLocationAvailable = locationAvailability.isLocationAvailable();
            userTraceLogger.addActivityTransitionInfo("[Loc][Fused] " + (isLocationAvailable ? "available" : "Not available"));

            if (changedAvailability) {
                bus.post(new LocationManagerProviderUpdateEvent());
            }
        }
    };

    /**
     * Always reports the exception. The permission screen is posted only in high-accuracy mode
     * while ACCESS_FINE_LOCATION is not granted, so low-accuracy mode never prompts from here.
     */
    public void handleSecurityException(SecurityException e){
        ExceptionsHandler.handle(e);

        // En haute précision sans la permission de localisation fine, on la demande
        int checkFineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (this.useHighAccuracy && checkFineLocation != PackageManager.PERMISSION_GRANTED) {
            // Open RequestPermissionsDialog
            userTraceLogger.addActivityTransitionInfo("[Loc][Fused] Permission needed");
            bus.post(new ShowFragmentEvent(RequestPermissionsMainFragment_.builder().requestPermissions(new ArrayList<>(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION))).build()));
        }
    }


    @Override
    public boolean isTracking() {
        return this.isTracking;
    }

    @Override
    public void enableHighAccuracy() {
        if (!this.isTracking()) { // s'il n'est pas déjà tracker, ça veut dire qu'il a pas encore démarré
            this.userTraceLogger.addActivityTransitionInfo("[Loc][Fused] enableHighAccuracy (was not tracking)");
            // The flag is set before starting so the first request already uses the high-accuracy
            // settings.
            this.useHighAccuracy = true;
            this.startTracking();
        }
        else if (this.isTracking() && !this.useHighAccuracy) {
            // Tracking in low accuracy: startTracking stops and re-registers with high-accuracy
            // settings. If already in high accuracy, neither branch runs and nothing changes.
            this.userTraceLogger.addActivityTransitionInfo("[Loc][Fused] enableHighAccuracy (was lowAccuracy)");
            this.useHighAccuracy = true;
            this.startTracking();
        }
    }

    @Override
    public void disableHighAccuracy() {
        this.userTraceLogger.addActivityTransitionInfo("[Loc][Fused] disableHighAccuracy()");

        // The flag is cleared even when not tracking, so a later startTracking begins in low
        // accuracy; a running session is restarted to apply it.
        this.useHighAccuracy = false;

        if (isTracking()) {
            this.startTracking();
        }
    }

    @Override
    public boolean isGPSEnabled() {

        // From Android 9 the GPS provider state is read directly. From 4.4 to 8.1 the system
        // location mode setting is read, and any mode other than off counts as enabled. Older
        // versions, or a missing setting, fall back to the last known availability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                locationMode = android.provider.Settings.Secure.getInt(context.getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                ExceptionsHandler.handle(e);
                return this.isLocationAvailable;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }

        return this.isLocationAvailable;
    }
}
