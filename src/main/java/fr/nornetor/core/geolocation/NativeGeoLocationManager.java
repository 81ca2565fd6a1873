/*
 * Subscribes one listener to Android's LocationManager for the BaseGeoLocationManager machinery.
 * startTracking registers it with GPS at a preference-set interval and with every other enabled
 * provider at no minimum interval, and records each successful registration in
 * currentlyUsedLocationPoviders. That list is the tracking state: isTracking and isGPSEnabled read
 * whether it is empty, stopTracking clears it, and the listener prunes it when a provider is
 * disabled. Fixes reach baseOnLocationChanged through the listener unless a fake location is
 * active. startTracking and provider disabling post LocationManagerProviderUpdateEvent on the bus.
 */
package fr.nornetor.core.geolocation;

import static android.content.Context.LOCATION_SERVICE;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import fr.nornetor.core.geolocation.events.LocationManagerProviderUpdateEvent;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.permissions.LocationPermissionsUtils;
import fr.nornetor.core.utils.permissions.PermissionsUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.permissions.RequestPermissionsMainFragment_;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Manages location updates from the native Android LocationManager.
 *
 * This class is a singleton
 */
public class NativeGeoLocationManager extends BaseGeoLocationManager {

    /**
     * Filled lazily by getInstance, so the first call's arguments build the shared instance and
     * later arguments are ignored.
     */
    public static NativeGeoLocationManager instance;
    public LocationManager locationManager;

    /**
     * Providers that startTracking registered the listener with. A non-empty list means tracking
     * is on.
     */
    public List<String> currentlyUsedLocationPoviders = new ArrayList<>();

    /**
     * Time of the latest GPS fix; the listener uses it to drop network fixes for five seconds
     * after it.
     */
    public DateTime lastGpsUpdate;

    public static NativeGeoLocationManager getInstance(final Context context, final SharedPreferencesRepository prefs,
                                                       final AppBus bus, final UserTraceLogger userTraceLogger,
                                                       final RotationSensorManager rotationSensorManager,
                                                       final AccelerometerSensorManager accelerometerSensorManager) {
        if (instance == null) {
            instance = new NativeGeoLocationManager(context, prefs, bus, userTraceLogger, rotationSensorManager, accelerometerSensorManager);
        }
        return instance;
    }

    public NativeGeoLocationManager(final Context context, final SharedPreferencesRepository prefs,
                                    final AppBus bus, final UserTraceLogger userTraceLogger,
                                    final RotationSensorManager rotationSensorManager,
                                    final AccelerometerSensorManager accelerometerSensorManager) {
        super(context, prefs, bus, userTraceLogger, rotationSensorManager, accelerometerSensorManager);
        this.locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
    }

    @Override
    public void startTracking() {
        // Without location permissions nothing is registered and the list stays empty.
        if (PermissionsUtils.isMissingPermissions(context, LocationPermissionsUtils.locationPermissions)) {
            userTraceLogger.addActivityTransitionInfo("[Loc][GPS] can't start tracking : permission not granted");
            return;
        }

        // Returns early once any provider is registered, so a second call cannot register the
        // listener twice.
        if (this.isTracking()) {
            return;
        }

        userTraceLogger.addActivityTransitionInfo("[Loc][GPS] startLoc highAccuracy");


        try {
            // The preference is in seconds and is clamped at zero, so 3 becomes a 3000 ms minimum
            // time between GPS updates, with no minimum distance.
            int delayInSec = prefs.getInt(context.getString(R.string.prefs_navigation_delay_between_two_locations_update_value));
            if (delayInSec < 0) {
                delayInSec = 0;
            }
            int delayInMillisecond = delayInSec * 1000;

            // High Power
            locationManager.requestLocationUpdates(GPS_PROVIDER, delayInMillisecond, 0, mLocationListener);
            currentlyUsedLocationPoviders.add(GPS_PROVIDER);
        } catch (SecurityException e) {
            // On a SecurityException the UI is asked to show the permission request fragment only
            // when fine location is really missing; GPS is not added to the list either way.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                userTraceLogger.addActivityTransitionInfo("[Loc][GPS] Permission needed");
                bus.post(new ShowFragmentEvent(RequestPermissionsMainFragment_.builder().requestPermissions(new ArrayList<>(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION))).build()));
            }
        } catch (IllegalArgumentException e) {
            // Thrown when the device has no GPS provider; tracking continues with the other
            // providers.
            userTraceLogger.addActivityTransitionInfo("[Loc][GPS] Not available (Exception : " + e.getMessage() + ")");
        }


        // Only enabled providers are returned; GPS is skipped because it was registered above with
        // the configured interval.
        List<String> mMatchingProviders = locationManager.getProviders(true);
        if (mMatchingProviders != null) {
            for (String provider : mMatchingProviders) {
                if (!Strings.isNullOrEmpty(provider) && !provider.equals(GPS_PROVIDER)) {
                    try {
                        locationManager.requestLocationUpdates(provider, 0, 0, mLocationListener);
                        currentlyUsedLocationPoviders.add(provider);
                    } catch (IllegalArgumentException e) {
                        userTraceLogger.addActivityTransitionInfo("[Loc][GPS] provider not availbale : " + provider);
                    }
                }
            }
        }

        // Try to get and use last known good location even if it's old
        if (currentLocation == null) {
            // With no current location, enabled providers are tried from last to first, and the
            // first non-null last-known location is kept.
            for (int i = mMatchingProviders.size() - 1; i >= 0; i--) {
                if (!mMatchingProviders.get(i).equals(GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(mMatchingProviders.get(i), 0, 0, mLocationListener);
                }
                currentLocation = locationManager.getLastKnownLocation(mMatchingProviders.get(i));
                if (currentLocation != null) {
                    userTraceLogger.addActivityTransitionInfo("[Loc][GPS] use last known location");
                    userTraceLogger.addDebugInfo("[Loc][GPS] use last known location");
                    break;
                }
            }
        }

        // Pushes the current location, which may still be null, so the base class starts from it.
        if (!isFakingLocation) {
            baseOnLocationChanged(this.currentLocation);
        }

        bus.post(new LocationManagerProviderUpdateEvent());
    }


    @Override
    public boolean isTracking() {
        return currentlyUsedLocationPoviders != null && !currentlyUsedLocationPoviders.isEmpty();
    }

    public Location getLastKnownLocation() {
        try {
            List<String> availableProviders = locationManager.getProviders(true);
            if (availableProviders == null){
                return null;
            }

            final List<String> copy = new ArrayList<>(availableProviders);
            for(String provider : copy) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null){
                    return l;
                }
            }

        } catch (SecurityException e){
            e.printStackTrace();
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
        return null;
    }

    @Override
    public void enableHighAccuracy(){ }

    @Override
    public void disableHighAccuracy(){ }

    @Override
    public boolean isGPSEnabled() {
        // Same test as isTracking: true when any provider is registered, GPS or not.
        return currentlyUsedLocationPoviders != null && currentlyUsedLocationPoviders.size() > 0;
    }

    @Override
    public void stopTracking() {
        try {
            // Logs the state before removal so the trace shows whether a stop was redundant.
            userTraceLogger.addActivityTransitionInfo("[Loc][GPS] stopLoc (currently " + (this.isTracking() ? "started" : "not started") + ")");
            if (locationManager != null) {
                // removeUpdates detaches the listener from every provider at once. Clearing the
                // list lets the next startTracking pass its isTracking check.
                locationManager.removeUpdates(mLocationListener);
                currentlyUsedLocationPoviders.clear();
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    public final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            String locDescription = location + this.toString();
            // Example: a GPS fix at t=0 s and a network fix at t=3 s means the network fix is
            // dropped; a network fix at t=6 s is used. The filter only applies while GPS is
            // registered.
            if (location.getProvider().equals(NETWORK_PROVIDER) &&
                    currentlyUsedLocationPoviders.contains(GPS_PROVIDER) &&
                    lastGpsUpdate != null &&
                    lastGpsUpdate.isAfter(new DateTime().minusSeconds(5))) {
                // if we've got a fix from gps less than 5sec ago, we don't consider the fix from network
                return;
            } else if (location.getProvider().equals(GPS_PROVIDER)) {
                lastGpsUpdate = DateTime.now();
            }

            if (!isFakingLocation) {
                baseOnLocationChanged(location);
            }
        }

        @Override
        public void onProviderEnabled(final String provider) {
            // GPS coming back triggers a full restart, because startTracking would return early
            // while any other provider is still registered.
            if (provider.equals(GPS_PROVIDER)) {
                if (!currentlyUsedLocationPoviders.contains(GPS_PROVIDER)) {
                    stopTracking();
                    startTracking();
                }
            } else if (provider.equals(NETWORK_PROVIDER)) {
                // don't restart network provider if the current user trace uses gps provider.
                if (!currentlyUsedLocationPoviders.contains(GPS_PROVIDER) && !currentlyUsedLocationPoviders.contains(NETWORK_PROVIDER)) {
                    // startTracking still returns early if some other provider remains registered.
                    startTracking();
                }
            }

            userTraceLogger.addActivityTransitionInfo( "[Loc][GPS] " + (currentlyUsedLocationPoviders.isEmpty() ? "Not available" : "available") );
        }

        @Override
        public void onProviderDisabled(final String provider) {
            // Only the bookkeeping entry is removed; the LocationManager registration stays.
            // Removing the last entry makes isTracking false.
            currentlyUsedLocationPoviders.remove(provider);
            userTraceLogger.addActivityTransitionInfo( "[Loc][GPS] " + (currentlyUsedLocationPoviders.isEmpty() ? "Not available" : "available") );
            bus.post(new LocationManagerProviderUpdateEvent());
        }

        // Status changes are ignored; availability is followed only through the enabled and
        // disabled callbacks.
        @Override
        public void onStatusChanged(final String provider, final int status, final Bundle extras) {
        }


    };

}
