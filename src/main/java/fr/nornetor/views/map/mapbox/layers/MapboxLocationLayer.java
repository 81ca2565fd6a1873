/*
 * Shows the user's position on a Mapbox map through its LocationComponent, fed by
 * GeoLocationManager rather than a Mapbox location engine. The constructor injects dependencies,
 * creates the compass engine, activates the component and, if a fix already exists, pushes it at
 * once. Location and bearing updates arrive through listeners added in onResume and removed in
 * onPause and onDestroy. onLocationChanged passes positions on to forceLocationChanged only while
 * location autonomy is on, and forceLocationChanged moves the map view to the position when
 * following is on. startNavigation and stopNavigation swap component options and modes. onDestroy
 * nulls the component, after which forceLocationChanged returns without doing anything.
 */
package fr.nornetor.views.map.mapbox.layers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.views.map.mapbox.MapboxCompassEngine;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class MapboxLocationLayer implements GeoLocationManager.OnLocationChangedListener, GeoLocationManager.OnBearingChangedListener
{

    /**
     * Filled by the injector in the constructor; every other method relies on it being set.
     */
    @Inject public GeoLocationManager geoLocationManager;

    public Context context;

    public MapboxCompassEngine compassEngine;
    public LocationComponent locationComponent;
    /**
     * Kept so that startNavigation can derive its options from it and stopNavigation can restore
     * it.
     */
    public LocationComponentOptions defaultLocationComponentOptions;

    /**
     * When false, listener updates refresh only the accuracy, and positions must be pushed through
     * forceLocationChanged.
     */
    public boolean locationAutonomyEnabled = true;
    /**
     * Checked in forceLocationChanged to decide whether to move the map to the new position.
     */
    public boolean followLocation = false;
    /**
     * Only stored and read back here; nothing in this class acts on it.
     */
    public boolean followOrientation = false;
    /**
     * Set by startNavigation and cleared by stopNavigation.
     */
    public boolean isNavigationStarted = false;

    // Current geopoint
    public GeoPoint geoPoint;

    // Current bearing
    public double bearing;

    // Current possible location error
    public double accuracy;

    /**
     * Applied at activation and restored by stopNavigation.
     */
    public int defaultCameraMode = 16;
    public int defaultRenderMode = 4;

    // Map view
    public MapboxMapView mapboxMapView;

    public MapboxLocationLayer(Context context, MapboxMapView mapboxMapView, MapboxMap mapboxMap, Style style)
    {

        this.context = context;
        this.mapboxMapView = mapboxMapView;

		((App) BaseApplication.getAppContext()).getDirectInjector().inject(this);

        // Setup compass engine
        this.compassEngine = new MapboxCompassEngine(geoLocationManager);

        // Init location component
		initLocationComponent(mapboxMap, style);

        // Init default values
        this.bearing = this.geoLocationManager.getCurrentOrientation();
        // Seeds the accuracy so the first pushed Location carries a real value.
        this.accuracy = this.geoLocationManager.getCurrentAccuracy();

        // Set default location
        if (this.geoLocationManager.hasGeoLocation())
            this.forceLocationChanged(this.geoLocationManager.getCurrentLocationAsGeoPoint(), this.bearing, true);
    }

    /*------------------------------------------------------*/
    /* Location service listeners                           */
    /*------------------------------------------------------*/

    public void onPause()
    {
        // Listeners are removed here and added again in onResume, so no updates arrive while
        // paused.
        this.geoLocationManager.removeBearingListener(this);
        this.geoLocationManager.removeLocationListener(this);
    }

    public void onResume()
    {
        // The constructor does not add these listeners, so a layer that is never resumed receives
        // no updates.
        this.geoLocationManager.addBearingListener(this);
        this.geoLocationManager.addLocationListener(this);
    }

    @Override
    public void onLocationChanged(LocationUpdatedEvent e)
    {
        // Accuracy is stored even when autonomy is off, so the next forced location still uses it.
        this.accuracy = e.accuracy;

        if (this.locationAutonomyEnabled)
            this.forceLocationChanged(e.geoPoint, this.bearing, true);
    }

    @Override
    public void onBearingChanged(double bearing)
    {
        // Keep the new bearing only if it differs enough from the previous one
        if (Math.abs(this.bearing - bearing) >= 3)
            this.bearing = bearing;
    }

    public void forceLocationChanged(final GeoPoint geoPoint, Double bearing, boolean navigateTo)
    {
        // Does nothing once onDestroy has nulled the component, or when there is no point.
        if (this.locationComponent == null || geoPoint == null)
            return;

        // A new GeoPoint is stored, so later changes to the caller's object do not affect the
        // cached position.
        this.geoPoint = new GeoPoint(geoPoint.getLatitude(), geoPoint.getLongitude());

        Location location = new Location("");
        location.setLongitude(geoPoint.getLongitude());
        location.setLatitude(geoPoint.getLatitude());
        location.setAccuracy((float)this.accuracy);
        // A null bearing falls back to the last bearing kept by onBearingChanged.
        location.setBearing((float)(bearing != null ? bearing : this.bearing));

        // With no location engine active, this push is the only way the component gets a position.
        this.locationComponent.forceLocationUpdate(location);

        // The map moves only when following is on and the caller asked for it.
        if (this.followLocation && navigateTo)
            this.mapboxMapView.navigateToCurrentLocation();
    }


    /*------------------------------------------------------*/
    /* Public getters                                       */
    /*------------------------------------------------------*/

    public GeoPoint getCurrentLocation()
    {
        // Before any position has been pushed, this falls back to the manager's current location.
        if (this.geoPoint != null)
            return this.geoPoint;
        else
            return this.geoLocationManager.getCurrentLocationAsGeoPoint();
    }

    public double getAccuracy()
    {
        return this.accuracy;
    }

    public MapboxCompassEngine getCompassEngine()
    {
        return this.compassEngine;
    }


    /*------------------------------------------------------*/
    /* Public setters for follow mode                       */
    /*------------------------------------------------------*/

    public void enableFollowLocation()
    {
        this.followLocation = true;
    }

    public void disableFollowLocation()
    {
        this.followLocation = false;
    }

    public void enableFollowOrientation()
    {
        this.followOrientation = true;
    }

    public void disableFollowOrientation()
    {
        this.followOrientation = false;
    }

    public boolean isFollowLocationEnabled()
    {
        return this.followLocation;
    }

    public boolean isFollowOrientationEnabled()
    {
        return this.followOrientation;
    }

    public void enableLocationAutonomy() { this.locationAutonomyEnabled = true; }

    public void disableLocationAutonomy()
    {
        this.locationAutonomyEnabled = false;
    }

    public boolean isLocationAutonomyEnabled()
    {
        return this.locationAutonomyEnabled;
    }

    public void startNavigation()
    {
        // Navigation keeps the default options but uses a tracking animation multiplier of 0.2
        // instead of 0; this requires initLocationComponent to have run and onDestroy not yet.
        LocationComponentOptions options = this.defaultLocationComponentOptions.toBuilder()
                                                    .trackingAnimationDurationMultiplier(0.2f)
                                                    .build();
        this.isNavigationStarted = true;
        this.locationComponent.applyStyle(options);
        // Camera tracking is turned off, so the map camera does not follow the puck during
        // navigation.
        this.locationComponent.setRenderMode(8);
        this.locationComponent.setCameraMode(CameraMode.NONE);
    }

    public void stopNavigation()
    {
        this.isNavigationStarted = false;
        // Restores the options, render mode and camera mode set at activation.
        this.locationComponent.applyStyle(this.defaultLocationComponentOptions);
        this.locationComponent.setRenderMode(defaultRenderMode);
        this.locationComponent.setCameraMode(defaultCameraMode);
    }

    @SuppressLint("MissingPermission")
    public void initLocationComponent(MapboxMap mapboxMap, Style style) {

        // Setup default location component options
        this.defaultLocationComponentOptions = LocationComponentOptions.builder(this.context)
                                                                       .accuracyAlpha(0f)
                                                                       .pulseEnabled(true)
                                                                       .pulseColor(context.getColor(R.color.nornetor_primary_lighten))
                                                                       .pulseAlpha(0.20f)
                                                                       .foregroundTintColor(context.getColor(R.color.nornetor_primary))
                                                                       .bearingTintColor(context.getColor(R.color.nornetor_primary_dark))
                                                                       .foregroundStaleTintColor(context.getColor(R.color.nornetor_primary))
                                                                       .compassAnimationEnabled(true)
                                                                       .trackingAnimationDurationMultiplier(0)
                                                                       .accuracyAnimationEnabled(false)
                                                                       .build();

        // Create activation options
        LocationComponentActivationOptions activationOptions = LocationComponentActivationOptions.builder(this.context, style)
                                                                                                  .useDefaultLocationEngine(false)
                                                                                                  .useSpecializedLocationLayer(true)
                                                                                                  .locationEngine(null)
                                                                                                  .locationComponentOptions(this.defaultLocationComponentOptions)
                                                                                                  .build();

        // Get location component setted up
        this.locationComponent = mapboxMap.getLocationComponent();
        this.locationComponent.activateLocationComponent(activationOptions);
        // Switches to the default camera mode with a 100 ms transition and no zoom, bearing, tilt
        // or listener override.
        this.locationComponent.setCameraMode(this.defaultCameraMode, 100, null, null, null, null);
        this.locationComponent.setRenderMode(this.defaultRenderMode);
        // Compass headings come from the engine built around geoLocationManager.
        this.locationComponent.setCompassEngine(this.compassEngine);
        this.locationComponent.setLocationComponentEnabled(true);
    }

    public void setCameraMode(int mode)
    {
        this.locationComponent.setCameraMode(mode);
    }

    public void setMaxAnimationFPS(int fps)
    {
        // Limits how many frames per second the component's animations use.
        this.locationComponent.setMaxAnimationFps(fps);
    }

    /*------------------------------------------------------*/
    /* Destroy                                              */
    /*------------------------------------------------------*/

    @SuppressLint("MissingPermission")
    public void onDestroy()
    {
        this.geoLocationManager.removeBearingListener(this);
        this.geoLocationManager.removeLocationListener(this);
        // The compass engine is torn down together with the listeners.
        this.compassEngine.onDestroy();

        // Disabled before being released; any later call that uses locationComponent would fail on
        // null.
        this.locationComponent.setLocationComponentEnabled(false);
        this.locationComponent = null;
    }

}
