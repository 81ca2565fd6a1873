/*
 * Adds navigation behaviour to the map view. It starts, resumes, pauses and stops camera
 * following, and it moves the location marker and camera in response to navigation events from the
 * bus. Every camera change is deferred through addOnMapReadyListener, so it runs only against a
 * ready map. A user pan during navigation turns off following. After that, progress events no
 * longer move the camera until following is turned on again. The isNavigationStateTooFar flag
 * switches marker updates between progress events, which carry snapped positions, and raw location
 * events after an off-track event.
 */
package fr.nornetor.views.map.mapbox;

import android.content.Context;

import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.NativeConfig;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.navigation.ItinerarySegment;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.NavigationZooms;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.NornetorNavigationMapView;
import fr.nornetor.views.map.events.OnNavigationMapPannedEvent;
import fr.nornetor.views.map.mapbox.layers.MapboxLocationLayer;
import fr.nornetor.views.map.utils.MapPositionBuilder;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class MapboxNavigationMapView extends MapboxMapView implements NornetorNavigationMapView<Layer> {

    /**
     * One shared view per process, handed out by getInstance.
     */
    public static volatile MapboxNavigationMapView instance;
    public boolean isNavigationStateTooFar = false;
    @Inject public NavigationManager navigationManager;

    public static NornetorNavigationMapView getInstance(Context context, NativeConfig nativeConfig) {
        // A new view is built when none exists or when the cached one has been destroyed;
        // otherwise callers get the existing view back.
        if(instance == null || instance.isDestroyed()) {
            synchronized (MapboxNavigationMapView.class) {
                instance = new MapboxNavigationMapView(context, nativeConfig);
            }
        }
        return instance;
    }

    public MapboxNavigationMapView(Context context, NativeConfig nativeConfig) {
        super(context, nativeConfig);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The move listener can only be attached once the map object is ready. onDestroy detaches
        // it again.
        mapView.getMapAsync(map -> map.addOnMoveListener(mapListener));
    }

    @Override
    public void inject() {
        ((App) context).getDirectInjector().inject(this);
    }

    @Override
    public void startNavigation() {
        this.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                enableFollowUserLocation();
                locationLayer.disableLocationAutonomy();
                // The layer must leave autonomous location mode first, so that only
                // forceLocationChanged calls from the progress handler move the marker during
                // navigation.
                locationLayer.startNavigation();
                enableFollowUserLocationOnLowScreenForNavigation();
                setTilt(45.0f);
            }
        });
    }

    @Override
    public void resumeNavigation() {
        this.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                try {
                    enableFollowUserLocation();
                    enableFollowUserLocationOnLowScreenForNavigation();
                    locationLayer.disableLocationAutonomy();
                    locationLayer.startNavigation();

                    // After following is turned back on, the current location is pushed to the
                    // navigation manager, and its progress is replayed into the progress handler.
                    // This moves the camera to the right place straight away instead of waiting
                    // for the next bus event.
                    GeoPoint gp = locationManager.getCurrentLocationAsGeoPoint();
                    if (gp != null) {
                        navigationManager.updateLocation(gp);
                        NavigationProgress navState = navigationManager.getCurrentProgress();
                        if (navState != null)
                            onNavigationStateUpdatedEvent(new OnNavigationProgressUpdatedEvent(navState));
                    }
                }
                catch (Exception e) {
                    ExceptionsHandler.handle(e);
                }
            }
        });
    }

    @Override
    public void pauseNavigation() {
        this.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                disableFollowUserLocation();
                disableFollowUserLocationOnLowScreen();
                locationLayer.enableLocationAutonomy();
                locationLayer.stopNavigation();
                // Camera mode NONE stops the map camera from tracking the location, on top of
                // turning following off.
                locationLayer.setCameraMode(CameraMode.NONE);
            }
        });
    }

    @Override
    public void stopNavigation() {
        this.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                locationLayer.enableLocationAutonomy();
                locationLayer.stopNavigation();
                disableFollowUserLocation();
                disableFollowUserLocationOnLowScreen();
                MapPositionBuilder positionBuilder = new MapPositionBuilder();
                // Bearing and tilt of 0 bring the map back to a flat, north-up view after the
                // 45-degree navigation tilt.
                positionBuilder.setBearing(0f);
                positionBuilder.setTilt(0f);
                animateToMapPosition(positionBuilder);
            }
        });
    }

    @Override
    public void navigateToCurrentLocation() {
        this.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                // While navigation is started and running, the layer's own current location is
                // used, which may be the snapped point. In any other case the base class behaviour
                // applies.
                if(navigationManager.isStarted() && navigationManager.isRunning() && locationLayer != null && locationLayer.getCurrentLocation() != null)
                    navigateToGeoPoint(locationLayer.getCurrentLocation());
                else
                    MapboxNavigationMapView.super.navigateToCurrentLocation();
            }
        });
    }

    public MapboxMap.OnMoveListener mapListener = new MapboxMap.OnMoveListener() {
        @Override
        public void onMoveBegin(MoveGestureDetector detector) {
            // nothing to do
        }

        @Override
        public void onMove(MoveGestureDetector detector) {
            // nothing to do
        }

        @Override
        public void onMoveEnd(MoveGestureDetector detector) {
            // Only a pan made while navigation is running turns off following and posts the panned
            // event; pans at other times are ignored here.
            if(navigationManager != null && navigationManager.isRunning()) {
                if (locationLayer != null) {
                    locationLayer.disableFollowLocation();
                }
                bus.post(new OnNavigationMapPannedEvent());
            }
        }
    };

    //=================================================================================
    // Location methods (called from the eventBus)
    //=================================================================================

    @Subscribe
    public void onNavigationStateUpdatedEvent(OnNavigationProgressUpdatedEvent e) {
        // The flag is cleared on every progress event, so marker updates go back to snapped
        // positions until the next off-track event.
        this.isNavigationStateTooFar = false;
        if (e.state == null) return;

        NavigationManager navigationManager = this.navigationManager;
        if (navigationManager == null || !navigationManager.isRunning())
            return;

        NavigationProgress state = e.state;
        GeoPoint point = null;

        if (state != null) {
            if (state.snappedLocation != null) {
                double distRealLocSnappedLoc = state.snappedLocation.distanceTo(state.realLocation);
                // The snapped point is used only when it lies within 30 of the real location, in
                // distanceTo's units. For example, a distance of 12 uses the snapped point, while
                // 45 falls back to the real location.
                if (distRealLocSnappedLoc < 30)
                    point = e.state.snappedLocation;
                else
                    point = e.state.realLocation;
            } else {
                point = state.realLocation;
            }

            final GeoPoint gp = point;
            final NavigationProgress navState = e.state;
            final ItinerarySegment seg = e.state.currentSegment;
            // The marker heading and the optional map rotation come from the current segment's
            // start-to-end bearing, not from the device heading.
            final double bearing = seg.start.bearingTo(seg.end);

            addOnMapReadyListener(() -> {
                // Progress is applied to the marker and camera only while following is on, so
                // after a user pan (see onMoveEnd) the camera stays where the user left it.
                if (locationLayer != null && locationLayer.isFollowLocationEnabled()) {
                    if (prefs.getBoolean(context.getString(R.string.prefs_navigation_orientMap_value)))
                        setMapOrientation((float)bearing);
                    locationLayer.forceLocationChanged(gp, bearing, this.navigationManager.isRunning());
                    // The zoom level is worked out from the distance left to the next instruction.
                    zoom(NavigationZooms.fromDistance(navState.distanceToNextInstruction));
                }
            });
        }
    }

    @Subscribe
    public void onLocationUpdatedEvent(LocationUpdatedEvent e) {
        // Raw location updates move the marker only after an off-track event. Otherwise progress
        // events drive it.
        if (isNavigationStateTooFar) {
            NavigationManager navigationManager = this.navigationManager;
            if (navigationManager != null && navigationManager.isRunning() && locationLayer != null) {
                this.addOnMapReadyListener(() -> {
                    GeoPoint gp = locationManager.getCurrentLocationAsGeoPoint();
                    // A null bearing is passed because, off the route, there is no segment to take
                    // a direction from.
                    locationLayer.forceLocationChanged(gp, null, this.navigationManager.isRunning());
                });
            }
        }
    }

    @Subscribe
    public void onNavigationOffTrack(OnNavigationOffTrackEvent e) {
        this.isNavigationStateTooFar = true;
        // The event argument is never read, so null is passed to push the current raw location
        // straight away.
        onLocationUpdatedEvent(null);
    }

    //=================================================================================
    // Activity lifecycle
    //=================================================================================

    @Override
    public void onResume() {
        super.onResume();
        // Outside a started navigation, the marker goes back to autonomous location mode when the
        // screen resumes.
        if(locationLayer != null && !navigationManager.isStarted()) {
            addOnMapReadyListener(() -> locationLayer.enableLocationAutonomy());
        }
    }

    @Override
    public void onPause() {
        if(locationLayer != null) {
            // Scheduled before super.onPause() so that the layer leaves autonomous location mode
            // as part of pausing.
            addOnMapReadyListener(() -> locationLayer.disableLocationAutonomy());
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes the listener attached in init, so a destroyed view no longer gets pan callbacks.
        if(mapboxMap != null)
            mapboxMap.removeOnMoveListener(mapListener);
        super.onDestroy();
    }
}
