/*
 * Wraps the Mapbox SDK map behind the NornetorMapView contract. init builds the MapView with a
 * configured OkHttp client, and the SDK then calls onMapReady, which loads the style chosen by the
 * saved theme. Once that style is loaded, the style callback stacks one annotation manager per
 * LayerPriority, creates the per-model renderers, rebuilds the location layer and sets
 * layersReady. Camera requests made earlier are queued through addOnMapReadyListener. When they
 * run, animateToMapPosition feeds them into currentMapPositionBuilder and animates the camera
 * after a short posted delay. Taps are resolved against annotation layers in priority order, then
 * against tile-server layers, and become bus events or listener callbacks. The host lifecycle is
 * forwarded through onResume, onPause and onDestroy.
 */
package fr.nornetor.views.map.mapbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.module.http.HttpRequestUtil;
import com.mapbox.mapboxsdk.plugins.annotation.Annotation;
import com.mapbox.mapboxsdk.plugins.annotation.AnnotationManager;
import com.mapbox.mapboxsdk.plugins.annotation.Circle;
import com.mapbox.mapboxsdk.plugins.annotation.CircleManager;
import com.mapbox.mapboxsdk.plugins.annotation.CircleOptions;
import com.mapbox.mapboxsdk.plugins.annotation.FillManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.utils.ColorUtils;

import fr.nornetor.App;
import fr.nornetor.NativeConfig;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.map.MapMode;
import fr.nornetor.core.map.MapTheme;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.remoteconfig.RemoteConfigManager;
import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.events.OnBikeStationSelectedEvent;
import fr.nornetor.views.map.events.OnGeoAggloSelectedEvent;
import fr.nornetor.views.map.events.OnItinerarySelectedEvent;
import fr.nornetor.views.map.events.OnParkingSelectedEvent;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;
import fr.nornetor.views.map.events.OnReportSelectedEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.nornetor.views.map.events.OnRideSetSelectedEvent;
import fr.nornetor.views.map.events.OnRideStepSelectedEvent;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.map.events.OnUserPlaceSelectedEvent;
import fr.nornetor.views.map.events.OnUserPoiAnnotationSelectedEvent;
import fr.nornetor.views.map.mapbox.layers.MapboxBikeStationMarker;
import fr.nornetor.views.map.mapbox.layers.MapboxItineraryEditStepMarker;
import fr.nornetor.views.map.mapbox.layers.MapboxLocationLayer;
import fr.nornetor.views.map.mapbox.layers.MapboxRideSetMarker;
import fr.nornetor.views.map.mapbox.layers.MapboxRideStepMarker;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager.LayerPriority;
import fr.nornetor.views.map.mapbox.renderers.BikeParkingMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.BikeStationMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.DevToolsMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.GeoAggloMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.ItineraryMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.MapboxMapViewModelManager;
import fr.nornetor.views.map.mapbox.renderers.PoiMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.ReportMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.RideMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.RideSetMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.UserPlaceMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.UserTraceMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.UserTripStepMapboxMapViewRenderer;
import fr.nornetor.views.map.mapbox.renderers.utils.MapboxRendererUtils;
import fr.nornetor.views.map.mapbox.utils.MapPositionBuilderMapBoxExtensionsKt;
import fr.nornetor.views.map.presenters.models.BikeStationMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.ClearableMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.DevToolsModelMapRenderer;
import fr.nornetor.views.map.presenters.models.GeoAggloMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.ItineraryMapViewRenderer;
import fr.nornetor.views.map.presenters.models.MapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.PoiMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.ReportMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.RideMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.RideSetMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.UserPlaceMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.UserTraceMapViewModelRenderer;
import fr.nornetor.views.map.presenters.models.UserTripStepMapViewRenderer;
import fr.nornetor.views.map.utils.MapPositionBuilder;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.OkHttpCacheUtils;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Acts as the SDK's map-ready callback and, while registered in onResume, receives compass bearing
 * updates from GeoLocationManager.
 */
public class MapboxMapView implements NornetorMapView<Layer>, OnMapReadyCallback, GeoLocationManager.OnBearingChangedListener {

	// Location services
	@Inject
	public GeoLocationManager geoLocationManager;
	@Inject
	public LiveTrackerManager liveTrackerManager;
	@Inject
	public RemoteConfigManager remoteConfigManager;

	// misc
	@Inject
	public GeoLocationManager locationManager;
	@Inject
	public SharedPreferencesRepository prefs;
	@Inject
	public NavigationManager navigationManager;

	// Map
	public boolean layersReady = false;
	/**
	 * Created in init; most methods that touch the view or its render surface assume init has run.
	 */
	public MapView mapView;
	public MapboxMap mapboxMap;
	/**
	 * Set only inside the setStyle callbacks and reset to null as soon as a new style is
	 * requested. A non-null value therefore means the current style has finished loading;
	 * showUserLocation and updateDisplayableOverlays do nothing while it is null.
	 */
	public Style fullyLoadedMapStyle;
	public MapboxLocationLayer locationLayer;
	/**
	 * Last camera position seen, refreshed in onMapReady, in animateToMapPosition and on camera
	 * idle. navigateToGeoPoint and setMapOrientation read its zoom and target, so they depend on
	 * onMapReady having run.
	 */
	public CameraPosition currentCameraPosition;
	/**
	 * Target camera state. animateToMapPosition passes each request to its updateFrom and animates
	 * to what it then holds. onDestroy sets it to null, and the delayed animation runnables check
	 * for that before running.
	 */
	public MapPositionBuilder currentMapPositionBuilder;
	/**
	 * Cached bearing and zoom that the camera-idle listener compares against, so listeners hear
	 * onBearingChanged and onZoom only when the value actually changes.
	 */
	public double currentBearing = 0;
	public Bounds currentBounds = null;
	public double currentZoomLevel = 0;
	/**
	 * Fractions of the render view's height and width that updateViewportMapViewCenter turns into
	 * top and left camera padding; 0 means no offset.
	 */
	public float verticalPivot = 0;
	public float horizontalPivot = 0;
	public List<Listener> listeners = new ArrayList<>();
	public Context context;
	/**
	 * Actions deferred by addOnMapReadyListener until layersReady; they are run once and cleared
	 * in the initMapStyle style callback.
	 */
	public List<OnMapReadyListener> onMapReadyListeners = new ArrayList<>();
	@Inject
	public AppBus bus;
	/**
	 * Main-looper handler created in init and used for the delayed start of compass monitoring;
	 * onDestroy removes its pending callbacks.
	 */
	public Handler handlerUiThread;
	public boolean showBikeFacility = false;
	public boolean showBuildings = false;
	public boolean showRides = false;
	/**
	 * Map mode read from preferences in setUpMap; onResume compares it with the saved preference.
	 */
	public MapMode currentMapMode;
	/**
	 * Guard flags that make each pivot change apply once. A second enable call does nothing until
	 * the matching disable call resets the flag.
	 */
	public boolean isFollowingLocationOnLowScreen = false;
	public boolean isCenterMapViewOnRightSide = false;
	/**
	 * True between onMoveBegin and onMoveEnd; onBearingChanged does not rotate the map while the
	 * user is dragging.
	 */
	public boolean isMapMoving = false;
	// A delay for on scroll event to avoid sending too many events
	public Handler handlerOnScroll = new Handler();
	// Managers
	@Inject
	public RideManager rideManager;
	@Inject
	public RideRepository rideRepository;
	@Inject
	public BikeParkingManager bikeParkingManager;
	@Inject
	public OkHttpClient.Builder okHttpClientBuilder;
	/**
	 * Maps each LayerPriority that has a layer type to the manager drawing it, in enum order; a
	 * value may be null. Rebuilt from scratch each time a style loads and null while a new style
	 * is loading.
	 */
	public EnumMap<LayerPriority, AnnotationManager> annotationManagersMap;
	// Annotation renderers
	public DevToolsMapboxMapViewRenderer devToolsManager;
	public BikeParkingMapboxMapViewRenderer bikeParkingRenderer;
	public BikeStationMapboxMapViewRenderer bikeStationMapManager;
	public GeoAggloMapboxMapViewRenderer geoAggloMapManager;
	public ItineraryMapboxMapViewRenderer itineraryMapManager;
	public PoiMapboxMapViewRenderer poiMapManager;
	public ReportMapboxMapViewRenderer reportMapManager;
	public RideMapboxMapViewRenderer rideMapManager;
	public RideSetMapboxMapViewRenderer rideSetMapManager;
	public UserPlaceMapboxMapViewRenderer userPlaceMapManager;
	public UserTraceMapboxMapViewRenderer userTraceMapManager;
	public UserTripStepMapboxMapViewRenderer userTripStepMapManager;
	/**
	 * All twelve renderers in initialisation order; null from a style reset until
	 * setUpModelManagers runs in the style callback.
	 */
	public List<MapboxMapViewModelManager> mapViewModelManagers;
	/**
	 * Style image names requested by displayMarkers, and those already added; loadedImages is
	 * emptied whenever a new style is requested.
	 */
	public Set<String> imagesToLoad = new HashSet<>();
	public Set<String> loadedImages = new HashSet<>();

	/**
	 * Resolves a tap in stages. First a 20 by 20 pixel box around the tap is queried against each
	 * annotation layer in LayerPriority order, and the first layer with a feature wins. Next come
	 * the ride-set line layers, then tile-server parking and ride features, and finally plain
	 * listeners get onSingleTap. It returns false in every path, so the SDK does not treat the
	 * click as consumed.
	 */
	public MapboxMap.OnMapClickListener onMapClickListener = new MapboxMap.OnMapClickListener() {

		@Override
		public boolean onMapClick(@NonNull LatLng point) {
			try {
				PointF projectionPoint = mapboxMap.getProjection().toScreenLocation(point);
				// Example: a tap projected to screen point (200, 300) gives a box from (190, 290)
				// to (210, 310), which is 10 pixels of tolerance on each side.
				RectF rect = new RectF(projectionPoint.x - 10, projectionPoint.y - 10, projectionPoint.x + 10, projectionPoint.y + 10);

				LayerPriority layerPriority = null;
				Annotation clickableAnnotation = null;
				Set<Map.Entry<LayerPriority, AnnotationManager>> entries = annotationManagersMap.entrySet();
				// EnumMap iterates in enum declaration order, so where features of several layers
				// overlap the tap, the earliest constant takes the tap.
				for (Map.Entry<LayerPriority, AnnotationManager> entry : entries) {

					// Priorities whose manager was not created are stored with a null value and
					// are skipped here.
					if (entry.getValue() == null) {
						continue;
					}
					List<Feature> features = mapboxMap.queryRenderedFeatures(rect, entry.getValue().getLayerId());
					if (!features.isEmpty()) {
						String msg = "onMapClicked : " + entry.toString() + " -" + entry.getKey() + " = " + features.size();

						// The annotation plugin writes each annotation's numeric id into its
						// rendered feature's "id" property; that id is the key into the manager's
						// annotation map.
						long clickedId = features.get(0).getProperty("id").getAsLong();
						layerPriority = entry.getKey();
						clickableAnnotation = (Annotation) entry.getValue().getAnnotations().get(clickedId);
						break;
					}

				}
				// Ride-set lines are drawn by managers held inside the ride-set renderer, not in
				// annotationManagersMap, so they are checked only when no prioritized layer
				// matched.
				if (layerPriority == null && clickableAnnotation == null && rideSetMapManager != null && rideSetMapManager.rideSetsLineManagers != null && rideSetMapManager.rideSetsLineManagers.size() != 0) {

					for (int i = 0; i < rideSetMapManager.rideSetsLineManagers.size(); i++) {
						AnnotationManager annotationManager = rideSetMapManager.rideSetsLineManagers.valueAt(i);

						List<Feature> features = mapboxMap.queryRenderedFeatures(rect, annotationManager.getLayerId());
						if (!features.isEmpty()) {
							long clickedId = features.get(0).getProperty("id").getAsLong();

							layerPriority = LayerPriority.RIDE_SET_LINESTRING;
							clickableAnnotation = (Annotation) annotationManager.getAnnotations().get(clickedId);
							break;
						}
					}
				}

				// Only an annotation carrying non-null JSON data produces an event. A hit whose
				// data is null fails this test and also the two clickableAnnotation == null tests
				// below, so it produces neither an event nor onSingleTap.
				if (layerPriority != null && clickableAnnotation != null && clickableAnnotation.getData() != null && !clickableAnnotation.getData().isJsonNull()) {
					// Itinerary edit markers go straight to the itinerary renderer as a Symbol
					// instead of through the bus.
					if (layerPriority == LayerPriority.ITINERARY_EDIT_MARKERS) {
						itineraryMapManager.handleOnItineraryEditMarkerClick((Symbol) clickableAnnotation);
					} else {
						launchEventForLayerPriority(layerPriority, clickableAnnotation.getData().getAsString());
					}
					return false;
				}

				if (clickableAnnotation == null) {
					// Tile-server features carry no annotation. Parkings are found by a filter on
					// the "model" property across all layers, rides by the gv_rides layer id, and
					// the first feature with an "id" wins.
					for (Feature feature : mapboxMap.queryRenderedFeatures(rect, Expression.eq(Expression.get("model"), "PARKING"))) {
						if (feature.hasProperty("id")) {
							launchEventForLayerPriority(LayerPriority.PARKING_MARKERS, feature.getProperty("id").getAsString());
							return false;
						}
					}
					for (Feature feature : mapboxMap.queryRenderedFeatures(rect, "gv_rides")) {
						if (feature.hasProperty("id")) {
							launchEventForLayerPriority(LayerPriority.RIDE_MARKERS, feature.getProperty("id").getAsString());
							return false;
						}
					}
				}
				// Listeners get onSingleTap only for taps that matched no annotation and no
				// tile-server feature.
				if (clickableAnnotation == null) {
					if (listeners != null) {
						for (Listener listener : listeners) {
							listener.onSingleTap(new GeoPoint(point.getLatitude(), point.getLongitude()));
						}
					}
				}
			} catch (Exception e) {
				// Any failure while resolving the tap, such as an id that is not numeric, is
				// reported to ExceptionsHandler and the tap is dropped.
				ExceptionsHandler.handle(e);
			}
			return false;

		}
	};
	/**
	 * Long presses skip annotation lookup entirely; every listener receives the pressed
	 * coordinate.
	 */
	public MapboxMap.OnMapLongClickListener onMapLongClickListener = new MapboxMap.OnMapLongClickListener() {

		@Override
		public boolean onMapLongClick(@NonNull LatLng point) {
			if (listeners != null) {
				for (Listener listener : listeners) {

					listener.onLongPress(new GeoPoint(point.getLatitude(), point.getLongitude()));
				}
			}
			return false;
		}
	};
	/**
	 * Tracks user drags. When a drag ends, the visible bounds are refreshed and a debounced
	 * onScroll is scheduled.
	 */
	public MapboxMap.OnMoveListener onMapMoveListener = new MapboxMap.OnMoveListener() {
		@Override
		public void onMoveBegin(@NonNull MoveGestureDetector detector) {
			isMapMoving = true;
		}

		@Override
		public void onMove(@NonNull MoveGestureDetector detector) {

		}

		@Override
		public void onMoveEnd(@NonNull MoveGestureDetector detector) {
			isMapMoving = false;
			updateCurrentBounds();
			// Debounced: several drags in quick succession yield a single onScroll 500 ms after
			// the last one ends.
			sendOnScrollEvent(null);
		}
	};

	/**
	 * Runs whenever the camera comes to rest, whether it was moved by a gesture or by an
	 * animation.
	 */
	public MapboxMap.OnCameraIdleListener onCameraStopMovingListener = new MapboxMap.OnCameraIdleListener() {
		@Override
		public void onCameraIdle() {
			if (mapboxMap == null) {
				return;
			}

			CameraPosition cameraPosition = mapboxMap.getCameraPosition();
			if (cameraPosition.bearing != currentBearing) {
				currentBearing = cameraPosition.bearing;
				if (listeners != null) {
					for (Listener listener : listeners) {
						listener.onBearingChanged((float) currentBearing);
					}
				}
			}
			double zoom = cameraPosition.zoom;
			if (zoom != currentZoomLevel) {
				currentZoomLevel = zoom;
				if (listeners != null) {
					for (Listener listener : listeners) {

						listener.onZoom();
					}
				}
			}

			if (locationLayer != null) {
				// Caps the location puck's animation rate by zoom. For example, zoom 12.3 is not
				// below 5 or 10 but is below 15, giving 7 fps; zoom 19 gets Integer.MAX_VALUE.
				locationLayer.setMaxAnimationFPS(zoom < 5 ? 3

						: zoom < 10 ? 5

						: zoom < 15 ? 7

						: zoom < 18 ? 15

						: Integer.MAX_VALUE);
			}

			// Save the last camera position unless it targets (0.5, 0.5)
			if (cameraPosition.target.getLongitude() != 0.5 || cameraPosition.target.getLatitude() != 0.5) {
				currentCameraPosition = cameraPosition;
			}
			// Bounds are recomputed on every idle, so getCurrentBounds reflects the last resting
			// camera.
			updateCurrentBounds();
		}
	};

	/**
	 * Keeps the application context rather than the caller's, and runs injection here so the
	 * injected fields are set before init is called; setContext can replace the context later.
	 */
	public MapboxMapView(Context context, NativeConfig configNative) {
		this.context = context.getApplicationContext();
		inject();
	}

	public void inject() {
		// Requires the application object to be the App subclass; the cast fails otherwise.
		App app = ((App) context);
		app.getDirectInjector().inject(this);
	}

	/**
	 * Init MapView without configuration
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void init(Context context) {
		// The developer preference adds basic request logging to the shared client builder.
		if (prefs.getBoolean("is_developer")) {
			HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
			logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
			okHttpClientBuilder.addNetworkInterceptor(logging);
		}
		okHttpClientBuilder.cache(OkHttpCacheUtils.getExternalCache(context));
		// textureMode(true) makes the SDK render into a TextureView instead of a SurfaceView.
		MapboxMapOptions mapboxMapOptions = MapboxMapOptions.createFromAttributes(context).textureMode(true);
		// The client is handed to the SDK before the MapView exists, so style and tile requests
		// use the cache set just above and any logging.
		HttpRequestUtil.setOkHttpClient(okHttpClientBuilder.build());

		mapView = new MapView(context, mapboxMapOptions);
		handlerUiThread = new Handler(Looper.getMainLooper());
		// The SDK calls this class's onMapReady once the map object is available.
		mapView.getMapAsync(this);
	}

	@Override
	@CallSuper
	public void onMapReady(MapboxMap mapboxMap) {
		this.mapboxMap = mapboxMap;
		currentCameraPosition = mapboxMap.getCameraPosition();
		currentMapPositionBuilder = MapPositionBuilderMapBoxExtensionsKt.mapbox(new MapPositionBuilder(), currentCameraPosition);
		mapboxMap.getUiSettings().setCompassEnabled(false);
		mapboxMap.setMaxZoomPreference(20);
		MapTheme mapTheme = MapTheme.getValueOf(prefs.getString("map_theme"));

		initMapStyle(getMapStyle(mapTheme));
	}

	/**
	 * Builds a fresh map and adds a manager for each LayerPriority that declares a layer type, in
	 * enum order. Each new layer is placed relative to entries already present, so the enum order
	 * decides the stacking.
	 */
	public void initAnnotationManagers(Style style) {
		annotationManagersMap = new EnumMap<>(LayerPriority.class);
		for (LayerPriority value : LayerPriority.values()) {
			if (value.getLayerType() != null) {
				addAnnotationLayerWithPriority(mapboxMap, style, value);
			}
		}
	}

	/**
	 * Creates the twelve renderers, collects them in mapViewModelManagers and initialises each
	 * with this view. Both style callbacks call it right after initAnnotationManagers.
	 */
	public void setUpModelManagers() {
		devToolsManager = new DevToolsMapboxMapViewRenderer();
		bikeParkingRenderer = new BikeParkingMapboxMapViewRenderer();
		bikeStationMapManager = new BikeStationMapboxMapViewRenderer();
		geoAggloMapManager = new GeoAggloMapboxMapViewRenderer();
		itineraryMapManager = new ItineraryMapboxMapViewRenderer();
		poiMapManager = new PoiMapboxMapViewRenderer();
		reportMapManager = new ReportMapboxMapViewRenderer();
		rideMapManager = new RideMapboxMapViewRenderer();
		rideSetMapManager = new RideSetMapboxMapViewRenderer();
		userPlaceMapManager = new UserPlaceMapboxMapViewRenderer();
		userTraceMapManager = new UserTraceMapboxMapViewRenderer();
		userTripStepMapManager = new UserTripStepMapboxMapViewRenderer();

		mapViewModelManagers = new ArrayList<>();

		mapViewModelManagers.add(devToolsManager);
		mapViewModelManagers.add(bikeParkingRenderer);
		mapViewModelManagers.add(bikeStationMapManager);
		mapViewModelManagers.add(geoAggloMapManager);
		mapViewModelManagers.add(itineraryMapManager);
		mapViewModelManagers.add(poiMapManager);
		mapViewModelManagers.add(reportMapManager);
		mapViewModelManagers.add(rideMapManager);
		mapViewModelManagers.add(rideSetMapManager);
		mapViewModelManagers.add(userPlaceMapManager);
		mapViewModelManagers.add(userTraceMapManager);
		mapViewModelManagers.add(userTripStepMapManager);

		for (MapboxMapViewModelManager mapViewModelManager : mapViewModelManagers) {
			mapViewModelManager.init(context, this);
		}
	}

	/**
	 * Defers until both the map and its current style are available, so it can be called while a
	 * style is still loading.
	 */
	public void addImage(String id, Bitmap bitmap) {
		mapView.getMapAsync(mapboxMap -> mapboxMap.getStyle(style -> {
			style.addImage(id, bitmap);
		}));
	}

	@CallSuper
	public AnnotationManager addAnnotationLayerWithPriority(MapboxMap mapboxMap, Style style, LayerPriority layerPriority) {
		AnnotationManager greaterPriorityAnnotationManager;
		// The predecessor is the constant whose getPriority is one less than this one's.
		LayerPriority newLayerPriority = LayerPriority.getConstant(layerPriority.getPriority() - 1);
		// The location marker is drawn by the location component, not by an annotation manager, so
		// its shadow layer is looked up in the style. Without that layer, the manager is created
		// with no below-layer id.
		if (newLayerPriority.equals(LayerPriority.USER_LOCATION_MARKER)) {
			Layer shadowLayer = style.getLayer("mapbox-location-shadow-layer");
			if (shadowLayer != null) {
				greaterPriorityAnnotationManager = addAnnotationLayerBelow(mapboxMap, style, layerPriority.getLayerType(), shadowLayer.getId());
			} else {
				greaterPriorityAnnotationManager = addAnnotationLayer(mapboxMap, style, layerPriority.getLayerType());
			}
		} else if (newLayerPriority.equals(LayerPriority.ROAD_NAMES)) {
			MapTheme mapTheme = MapTheme.getValueOf(prefs.getString("map_theme"));
			// The anchor label layer differs by theme: road_major_label for DEFAULT, place_other
			// for the others.
			if (mapTheme == MapTheme.DEFAULT) {
				greaterPriorityAnnotationManager = addAnnotationLayerBelow(mapboxMap, style, layerPriority.getLayerType(), "road_major_label");
			} else {
				greaterPriorityAnnotationManager = addAnnotationLayerBelow(mapboxMap, style, layerPriority.getLayerType(), "place_other");
			}
		} else if (layerPriority.equals(LayerPriority.ITINERARY_EDIT_MARKERS)) {
			// On the pass from initAnnotationManagers the fresh map has no key for this priority
			// yet, so null is stored and no layer is created. A later call for the same priority
			// finds the key and creates the layer.
			if (!annotationManagersMap.containsKey(layerPriority)) {
				greaterPriorityAnnotationManager = null;
			} else if (annotationManagersMap.get(newLayerPriority) != null) {
				String belowLayerId = annotationManagersMap.get(newLayerPriority)
						.getLayerId();
				greaterPriorityAnnotationManager = addAnnotationLayerBelow(mapboxMap, style, layerPriority.getLayerType(), belowLayerId);
			} else {
				//If layer is not found, take the annotation manager with immediately superior priority
				greaterPriorityAnnotationManager = addAnnotationLayerWithPriority(mapboxMap, style, LayerPriority.getConstant(newLayerPriority.getPriority() + 1));
			}

		} else {
			// The predecessor was never added, so the new layer goes below the entry that comes
			// last in enum order among those present.
			if (!annotationManagersMap.containsKey(newLayerPriority)) {
				//If layer is not found, take the last annotation manager
				Object[] values = annotationManagersMap.values()
						.toArray();
				String belowLayerId = ((AnnotationManager) values[values.length - 1])
						.getLayerId();
				greaterPriorityAnnotationManager = addAnnotationLayerBelow(mapboxMap, style, layerPriority.getLayerType(), belowLayerId);
			} else if (annotationManagersMap.get(newLayerPriority) != null) {
				String belowLayerId = annotationManagersMap.get(newLayerPriority)
						.getLayerId();
				greaterPriorityAnnotationManager = addAnnotationLayerBelow(mapboxMap, style, layerPriority.getLayerType(), belowLayerId);
			} else {
				//If layer is not found, take the annotation manager with immediately superior priority
				newLayerPriority = LayerPriority.getConstant(newLayerPriority.getPriority() - 1);
				// The predecessor entry exists but holds null, so the entry two priority numbers
				// up provides the anchor layer.
				String belowLayerId = annotationManagersMap.get(newLayerPriority)
						.getLayerId();
				greaterPriorityAnnotationManager = addAnnotationLayerBelow(mapboxMap, style, layerPriority.getLayerType(), belowLayerId);
			}
		}
		// Storing even a null manager marks the priority as handled for later containsKey checks;
		// onMapClick skips null values.
		annotationManagersMap.put(layerPriority, greaterPriorityAnnotationManager);
		return greaterPriorityAnnotationManager;
	}

	@CallSuper
	public AnnotationManager addAnnotationLayer(MapboxMap mapboxMap, Style style, String layerType) {

		AnnotationManager annotationManager = null;
		switch (layerType) {
			case "SYMBOL":
				annotationManager = new SymbolManager(mapView, mapboxMap, style);
				break;
			case "FILL":
				annotationManager = new FillManager(mapView, mapboxMap, style);
				break;
			case "LINE":
				annotationManager = new LineManager(mapView, mapboxMap, style);
				break;
			case "CIRCLE":
				annotationManager = new CircleManager(mapView, mapboxMap, style);
				break;
		}

		return annotationManager;
	}

	@CallSuper
	public AnnotationManager addAnnotationLayerBelow(MapboxMap mapboxMap, Style style, String layerType, String belowLayerId) {

		AnnotationManager annotationManager = null;
		switch (layerType) {
			case "SYMBOL":
				annotationManager = new SymbolManager(mapView, mapboxMap, style, belowLayerId);
				break;
			case "FILL":
				annotationManager = new FillManager(mapView, mapboxMap, style, belowLayerId);
				break;
			case "LINE":
				annotationManager = new LineManager(mapView, mapboxMap, style, belowLayerId);
				break;
			case "CIRCLE":
				annotationManager = new CircleManager(mapView, mapboxMap, style, belowLayerId);
				break;
		}
		return annotationManager;
	}

	/**
	 * Reads from the loaded style, so it is only usable after a style callback has run and before
	 * the next style request.
	 */
	public Layer getLayer(String layerId) {
		return fullyLoadedMapStyle.getLayer(layerId);
	}

	/**
	 * Prefers the location layer's last fix and falls back to the centre of the configured zone
	 * from Zones.
	 */
	public GeoPoint getCurrentLocation() {
		if (locationLayer != null && locationLayer.getCurrentLocation() != null) {
			return locationLayer.getCurrentLocation();
		}

		return Zones.getCenter(context)
		            .toGeoPoint();
	}

	@Override
	public void zoomToGeoPoint(int zoomLevel, GeoPoint geoPoint) {
		// Deferred until the layers are ready. The request sets only location and zoom.
		addOnMapReadyListener(() -> {
			MapPositionBuilder mapPositionBuilder = new MapPositionBuilder();
			mapPositionBuilder.setLocation(geoPoint);
			mapPositionBuilder.setZoomLevel((double) zoomLevel);
			animateToMapPosition(mapPositionBuilder);
		});
	}

	@Override
	public void zoomToCurrentLocation() {
		GeoPoint locationFromService = getCurrentLocation();
		if (locationFromService != null) {
			zoomToGeoPoint(locationFromService);
		}
	}

	@Override
	public void zoomToCurrentLocation(int zoomLevel) {
		GeoPoint locationFromService = getCurrentLocation();
		if (locationFromService != null) {
			zoomToGeoPoint(zoomLevel, locationFromService);
		}
	}

	@Override
	public void addRadiusZone(GeoPoint center, int distanceRadius) {
		// Keeps a single circle on the RADIUS_ZONE layer. The first call creates it, a later call
		// moves or resizes it, and nothing happens if that layer is missing or holds more than one
		// circle.
		CircleManager ca = (CircleManager) annotationManagersMap.get(LayerPriority.RADIUS_ZONE);
		if (ca != null) {
			// Example: distanceRadius 50 gives a circle radius value of 500.
			float distanceRadiusInMeters = distanceRadius * 10f;
			if (ca.getAnnotations()
			       .isEmpty()) {
				ca.create(new CircleOptions().withLatLng(new LatLng(center.getLatitude(), center.getLongitude()))
				      .withCircleRadius(distanceRadiusInMeters)
				      .withCircleColor(ColorUtils.colorToRgbaString(context.getColor(R.color.map_radius)))
				      .withCircleStrokeWidth(2f)
				      .withCircleStrokeColor(ColorUtils.colorToRgbaString(context.getColor(R.color.nornetor_primary_dark))));
			} else if (ca.getAnnotations()
			             .size() == 1) {
				// Only one annotation
				Circle circle = ca.getAnnotations()
				                  .valueAt(0);
				// Skips the update call when centre and radius already match; the radius is
				// written only if it changed.
				if (circle.getLatLng().getLatitude() != center.getLatitude() || circle.getLatLng().getLongitude() != center.getLongitude() || circle.getCircleRadius() != distanceRadiusInMeters) {
					if (circle.getCircleRadius() != distanceRadiusInMeters) {
						circle.setCircleRadius(distanceRadiusInMeters);
					}
					circle.setLatLng(new LatLng(center.getLatitude(), center.getLongitude()));
					ca.update(circle);
				}
			}
		}
	}

	@Override
	public void updateMapPosition(MapPositionBuilder mapPositionBuilder) {
		// Deferred until the layers are ready, then animated.
		addOnMapReadyListener(() -> animateToMapPosition(mapPositionBuilder));
	}

	/**
	 * Ignores a null request or a map that is not ready yet. Otherwise it refreshes the camera
	 * cache, feeds the request into currentMapPositionBuilder and posts the animation on the view.
	 * With bounds set, it fits them after 300 ms using the builder's bearing, tilt and padding.
	 * Without bounds, it flies to the builder's camera position after 250 ms. Both animations last
	 * 400 ms. The posted runnables read the builder when they run, so a request arriving within
	 * the delay changes what is animated.
	 */
	public void animateToMapPosition(MapPositionBuilder mapPositionBuilder) {

		try {
			synchronized (this) {
				if (mapPositionBuilder == null) {
					return;
				}

				if (mapboxMap == null) {
					return;
				}
				CameraPosition currentPosition = mapboxMap.getCameraPosition();
				currentCameraPosition = currentPosition;

				if (currentMapPositionBuilder == null) {
					currentMapPositionBuilder = MapPositionBuilderMapBoxExtensionsKt.mapbox(new MapPositionBuilder(), currentCameraPosition);
				}
				// Updates the shared builder under its own lock.
				synchronized (currentMapPositionBuilder) {
					currentMapPositionBuilder.updateFrom(mapPositionBuilder);
				}

				if (currentMapPositionBuilder.bounds != null) {
					// LatLngBounds.from takes north, east, south, west in that order.
					final LatLngBounds latLngBounds =
							LatLngBounds.from(currentMapPositionBuilder.bounds.getLatNorth(),
									currentMapPositionBuilder.bounds.getLonEast(), currentMapPositionBuilder.bounds.getLatSouth(),
									currentMapPositionBuilder.bounds.getLonWest());
					mapView.postDelayed(() -> {
						if (currentMapPositionBuilder != null) {
							double bearing = currentMapPositionBuilder.bearing.floatValue();
							double tilt = currentMapPositionBuilder.tilt.floatValue();
							// Padding is passed as left, top, right, bottom from indices 0 to 3,
							// matching the layout written by updateViewportMapViewCenter.
							mapboxMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, bearing, tilt,
									(int) (currentMapPositionBuilder.padding[0]), (int) (currentMapPositionBuilder.padding[1]),
									(int) (currentMapPositionBuilder.padding[2]), (int) (currentMapPositionBuilder.padding[3])), 400, new MapboxMap.CancelableCallback() {
												@Override
												public void onFinish() {
													if (currentMapPositionBuilder != null) {
														// Once the fit finishes, bounds are cleared so later
														// requests take the camera-position branch unless
														// they set bounds again. A cancelled fit keeps them.
														MapPositionBuilderMapBoxExtensionsKt.setBounds(currentMapPositionBuilder, null);
													}
												}

												@Override
												public void onCancel() {
												}
											});
						}
					}, 300);

				} else {

					mapView.postDelayed(() -> {
						if (currentMapPositionBuilder != null) {
							CameraPosition cameraPosition = MapPositionBuilderMapBoxExtensionsKt.toCameraPosition(currentMapPositionBuilder);
							mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 400);
						}
					}, 250);
				}

			}
		} catch (Throwable th) {
			// Throwable is caught, so any failure while preparing the animation is reported
			// instead of propagated.
			ExceptionsHandler.handle(th);
		}

	}

	@Override
	public View getView() {
		return mapView;
	}

	public MapboxMap getMapboxMap() {
		return mapboxMap;
	}

	public Style getMapStyle() {
		return fullyLoadedMapStyle;
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Turns annotation data into a typed bus event. Null or empty data posts nothing, and
	 * priorities not listed here post nothing. Most cases parse data as a long id; user places,
	 * agglomerations, reports and itineraries pass the string as is. A non-numeric id throws
	 * NumberFormatException, which onMapClick reports.
	 */
	public void launchEventForLayerPriority(LayerPriority priority, String data) {
		if (Strings.isNullOrEmpty(data)) {
			return;
		}
		switch (priority) {
			case USER_PLACE_MARKERS:
				bus.post(new OnUserPlaceSelectedEvent(data));
				break;
			case GEO_AGGLO_MARKERS:
				bus.post(new OnGeoAggloSelectedEvent(data));
				break;
			case PARKING_MARKERS:
			case PARKING_STATION_MARKERS:
				bus.post(new OnParkingSelectedEvent(Long.parseLong(data)));
				break;
			case RIDE_MARKERS:
				bus.post(new OnRideSelectedEvent(Long.parseLong(data)));
				break;
			case RIDE_STEP_MARKERS:
				// Ride steps encode "rideId;stepId". For example, "12;345" loads ride 12 from the
				// repository and posts each of its steps whose id is 345. A ride with no steps
				// list posts nothing.
				String[] parts = data.split(";");
				ArrayList<RideStep> steps = rideRepository.get(Long.parseLong(parts[0])).steps;
				if (steps != null) {
					for (RideStep rideStep : steps) {
						if (rideStep.id == Long.parseLong(parts[1])) {
							bus.post(new OnRideStepSelectedEvent(rideStep));
						}
					}
				}

				break;
			case POI_MARKERS:
				bus.post(new OnPoiSelectedEvent(Long.parseLong(data)));
				break;
			case POI_ANNOTATIONS_MARKERS:
				bus.post(new OnUserPoiAnnotationSelectedEvent(Long.parseLong(data), false));
				break;
			case BIKE_STATION_MARKERS:
				bus.post(new OnBikeStationSelectedEvent(Long.parseLong(data)));
				break;
			case REPORT_MARKERS:
				bus.post(new OnReportSelectedEvent(data));
				break;
			case ITINERARY_MAIN_LINESTRING:
			case ITINERARY_SECONDARY_LINESTRING:
				bus.post(new OnItinerarySelectedEvent(data));
				break;
			case RIDE_SET_MARKERS:
			case RIDE_SET_LINESTRING:
				bus.post(new OnRideSetSelectedEvent(Long.parseLong(data)));
		}
	}

	@Override
	public void setUpMap() {

		// Listeners are attached once the map is available, which may be after this method
		// returns.
		currentMapMode = MapMode.getValueOf(prefs.getString("map_mode"));
		mapView.getMapAsync(mapboxMap -> {
			mapboxMap.addOnMapClickListener(onMapClickListener);
			mapboxMap.addOnMapLongClickListener(onMapLongClickListener);
			mapboxMap.addOnMoveListener(onMapMoveListener);
			mapboxMap.addOnCameraIdleListener(onCameraStopMovingListener);


			// Seeds currentBounds so getCurrentBounds has a value before the first gesture.
			updateCurrentBounds();
		});
	}

	/**
	 * Debounces scroll notifications: each call cancels the pending one and schedules a new one
	 * 500 ms later. For example, calls at 0, 200 and 400 ms produce one onScroll at 900 ms.
	 * Listeners receive a new OnScrollEvent(true).
	 */
	public void sendOnScrollEvent(OnScrollEvent event) {
		if (handlerOnScroll != null) {
			// Clears every pending runnable on this handler, which is used only here and in
			// onDestroy.
			handlerOnScroll.removeCallbacksAndMessages(null);

			Runnable runnable = () -> {
				if (listeners != null) {
					for (Listener listener : listeners) {
						listener.onScroll(new OnScrollEvent(true));
					}
				}
			};
			handlerOnScroll.postDelayed(runnable, 500);

		}
	}

	@Override
	public void enableFollowUserLocation() {
		if (locationLayer != null) {
			locationLayer.enableFollowLocation();
		}
	}

	@Override
	public void enableFollowUserOrientation() {
		if (locationLayer != null) {
			locationLayer.enableFollowOrientation();
		}
	}


	@Override
	public boolean isFollowingUserLocation() {
		return locationLayer != null && locationLayer.isFollowLocationEnabled();
	}

	@Override
	public boolean isFollowingUserOrientation() {
		return locationLayer != null && locationLayer.isFollowOrientationEnabled();
	}

	@Override
	public boolean isLocationAutonomyEnabled() {
		return locationLayer != null && locationLayer.isLocationAutonomyEnabled();
	}

	/**
	 * Also turns off orientation following, while disableFollowUserOrientation leaves location
	 * following on.
	 */
	@Override
	public void disableFollowUserLocation() {
		if (locationLayer != null) {
			locationLayer.disableFollowLocation();
			locationLayer.disableFollowOrientation();
		}
	}

	@Override
	public void disableFollowUserOrientation() {
		if (locationLayer != null) {
			locationLayer.disableFollowOrientation();
		}
	}

	/**
	 * Reserves the top half of the render view as padding, so the camera target sits in the lower
	 * half. For example, a 1600-pixel-high view gets 800 pixels of top padding. Because of the
	 * shared flag, calling the live-tracker variant afterwards changes nothing until
	 * disableFollowUserLocationOnLowScreen runs.
	 */
	public void enableFollowUserLocationOnLowScreenForNavigation() {
		if (!isFollowingLocationOnLowScreen) {
			verticalPivot = 0.5f;
			updateViewportMapViewCenter();
			isFollowingLocationOnLowScreen = true;

		}
	}

	@Override
	public void enableFollowUserLocationOnLowScreenForLiveTracker(){
		if(!isFollowingLocationOnLowScreen){
			verticalPivot=0.25f;
			updateViewportMapViewCenter();
			isFollowingLocationOnLowScreen=true;
		}
	}

		@Override
		public void disableFollowUserLocationOnLowScreen () {
			if (isFollowingLocationOnLowScreen) {
				verticalPivot = 0f;
				updateViewportMapViewCenter();
				isFollowingLocationOnLowScreen = false;
			}
		}

		@Override
		public void enableCenterMapViewOnRightSide () {
			if (!isCenterMapViewOnRightSide) {
				horizontalPivot = 0.5f;
				updateViewportMapViewCenter();
				isCenterMapViewOnRightSide = true;
			}
		}

		@Override
		public void disableCenterMapViewOnRightSide () {
			if (isCenterMapViewOnRightSide) {
				horizontalPivot = 0f;
				updateViewportMapViewCenter();
				isCenterMapViewOnRightSide = false;
			}
		}

		/**
		 * Turns the pivots into padding {left, top, 0, 0}. For example, a 1080 by 1920 view with
		 * horizontal 0.5 and vertical 0.25 gives {540, 480, 0, 0}. The camera is re-animated only
		 * when the builder has a non-zero x and y; otherwise the padding waits for the next
		 * request. It needs currentMapPositionBuilder, which onMapReady sets.
		 */
		public void updateViewportMapViewCenter () {
			float verticalPadding = mapView.getRenderView().getHeight() * verticalPivot;
			float horizontalPadding = mapView.getRenderView().getWidth() * horizontalPivot;

			currentMapPositionBuilder.padding = new double[]{horizontalPadding, verticalPadding, 0, 0};
			if (currentMapPositionBuilder.x != 0 && currentMapPositionBuilder.y != 0) {
				updateMapPosition(currentMapPositionBuilder);
			}
		}

		@Override
		public void setMapListener (NornetorMapView.Listener listener){
			listeners.add(listener);
			if (mapViewModelManagers == null) {
				mapViewModelManagers = new ArrayList<>();
			}
			for (MapboxMapViewModelManager mapViewModelManager : mapViewModelManagers) {
				mapViewModelManager.setListener(listener);
			}
		}

		@Override
		public void removeMapListener (NornetorMapView.Listener listener){
			listeners.remove(listener);
		}

		@Override
		public void addMapListener (NornetorMapView.Listener listener){
			listeners.add(listener);
		}

		@Override
		public void showUserLocation () {
			if (fullyLoadedMapStyle != null && locationLayer == null) {

				locationLayer = new MapboxLocationLayer(context, this, mapboxMap, fullyLoadedMapStyle);

				GeoPoint locationFromService = locationManager.getCurrentLocationAsGeoPoint();
				if (locationFromService != null) {
					mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationFromService.getLatitude(),
							locationFromService.getLongitude()), 15));
				}
				// Start monitoring compass bearing changes after a short delay
				handlerUiThread.postDelayed(() -> locationLayer.getCompassEngine()
				                                               .setMonitorBearingChanges(true), 1000);

			}
		}


		@Override
		public void setShowFacilities ( boolean isShowFacilities){
			if (showBikeFacility != isShowFacilities) {
				showBikeFacility = isShowFacilities;
			}
			updateDisplayableOverlays();
		}

		@Override
		public void setShowRides ( boolean isShowRides){
			if (showRides != isShowRides) {
				showRides = isShowRides;
			}
			updateDisplayableOverlays();
		}

		/**
		 * Walks every style layer whose id starts with "gv_". Facility layers follow
		 * showBikeFacility, parking layers follow the parking manager's tile-server flag, and ride
		 * layers show only when the ride manager allows it and showRides is set. Any other gv_
		 * layer is hidden. For example, "gv_rides" takes the ride branch and "gv_labels" is
		 * hidden. Visibility is written only when it differs from the current value.
		 */
		public final void updateDisplayableOverlays () {
			if (fullyLoadedMapStyle != null) {

				for (Layer layer : fullyLoadedMapStyle.getLayers()) {

					if (layer.getId().matches("^(gv_).*$")) {
						if (layer.getId().matches("^(gv_facilities_).*$")) {
							if (showBikeFacility) {
								if ((layer.getVisibility()
								          .getValue()).equals(Property.NONE)) {
									layer.setProperties(PropertyFactory.visibility(Property.VISIBLE));
								}
							} else {
								if ((layer.getVisibility()
								          .getValue()).equals(Property.VISIBLE)) {
									layer.setProperties(PropertyFactory.visibility(Property.NONE));
								}
							}
						} else if (layer.getId().matches("^(gv_parking).*$")) {
							if (bikeParkingManager.shouldDisplayFromTileserver()) {
								if ((layer.getVisibility()
								          .getValue()).equals(Property.NONE)) {
									layer.setProperties(PropertyFactory.visibility(Property.VISIBLE));
								}
							} else {
								if ((layer.getVisibility()
								          .getValue()).equals(Property.VISIBLE)) {
									layer.setProperties(PropertyFactory.visibility(Property.NONE));
								}
							}
						} else if (layer.getId().matches("^(gv_ride).*$")) {

							if (rideManager.shouldDisplayFromTileserver()) {
								if (showRides) {
									if ((layer.getVisibility()
									          .getValue()).equals(Property.NONE)) {
										layer.setProperties(PropertyFactory.visibility(Property.VISIBLE));
									}
								} else {
									if ((layer.getVisibility()
									          .getValue()).equals(Property.VISIBLE)) {
										layer.setProperties(PropertyFactory.visibility(Property.NONE));
									}
								}
							} else {
								if ((layer.getVisibility()
								          .getValue()).equals(Property.VISIBLE)) {
									layer.setProperties(PropertyFactory.visibility(Property.NONE));
								}
							}
						} else {
							if ((layer.getVisibility()
							          .getValue()).equals(Property.VISIBLE)) {
								layer.setProperties(PropertyFactory.visibility(Property.NONE));
							}
						}
					}
				}
			}

		}

		@Override
		public void setShowBuildings ( boolean isShowBuildings){
			if (showBuildings != isShowBuildings) {
				showBuildings = isShowBuildings;
				MapTheme mapTheme = MapTheme.getValueOf(prefs.getString("map_theme"));
			}
		}

		@Override
		public void setShowCyclability(boolean isShowCyclability) {
			MapTheme mapTheme = MapTheme.getValueOf(prefs.getString("map_theme"));
		}

	/*
	 * Map instructions
	 */

		@Override
		public void navigateToCurrentLocation () {
			// Deferred until ready; it pans to the current location without changing the zoom.
			addOnMapReadyListener(() -> {
				GeoPoint locationFromService = getCurrentLocation();
				if (locationFromService != null) {
					navigateToGeoPoint(locationFromService);
				}
			});
		}

		@Override
		public void navigateToGeoPoint (GeoPoint cc){
			// Pans at the zoom cached in currentCameraPosition, while zoomToGeoPoint defaults to
			// zoom 15.
			addOnMapReadyListener(() -> {
				MapPositionBuilder mapPositionBuilder = new MapPositionBuilder();
				mapPositionBuilder.setLocation(cc);
				mapPositionBuilder.setZoomLevel(currentCameraPosition.zoom);
				animateToMapPosition(mapPositionBuilder);
			});
		}

		@Override
		public void navigateToGeoAddress (GeoAddress geoAddress){
			// Once the layers are ready, both this wrapper and navigateToGeoPoint run at once.
			addOnMapReadyListener(() -> navigateToGeoPoint(geoAddress.toGeoPoint()));
		}

		@Override
		public void displayMarkers (GeoAddress...points){
			// Uses the default itinerary marker drawable.
			displayMarkers(R.drawable.ic_itinerary_default_marker, points);
		}

		/**
		 * Replaces the markers on the MARKERS layer with one symbol per non-null address. The
		 * drawable's full resource name serves as the style image id; it is queued for resizing
		 * and loading before the symbols that use it are created.
		 */
		public void displayMarkers ( final int drawableID, GeoAddress... addresses){
			mapView.getMapAsync(mapboxMap -> {
				clearMarkers();
				String drawable = context.getResources()
				                         .getResourceName(drawableID);

				imagesToLoad.add(drawable);
				MapboxRendererUtils.resourcesToResize.add(drawableID);
				MapboxRendererUtils.loadImages(context, MapboxMapView.this, imagesToLoad, loadedImages, null);
				SymbolManager sm = (SymbolManager) annotationManagersMap.get(LayerPriority.MARKERS);
				for (GeoAddress address : addresses) {
					if (address != null) {
						sm.create(new SymbolOptions().withLatLng(new LatLng(address.latitude, address.longitude))
						      .withIconImage(drawable));
					}
				}
			});
		}

		@Override
		public void clearMarkers () {
			// Leaves the other annotation layers untouched.
			SymbolManager symbolManager = (SymbolManager) annotationManagersMap.get(LayerPriority.MARKERS);
			if (symbolManager != null) {
				symbolManager.deleteAll();
			}
		}

		@Override
		public GeoPoint getCurrentCenter () {
			// Reads the live camera, not the idle-time cache.
			LatLng latLng = mapboxMap.getCameraPosition().target;
			return new GeoPoint(latLng.getLatitude(), latLng.getLongitude());
		}

		@Override
		public Bounds getCurrentBounds () {
			// Computed lazily when no move or idle event has set it yet.
			if (currentBounds == null) {
				updateCurrentBounds();
			}
			return currentBounds;
		}

		public void updateCurrentBounds () {
			// Uses the visible region, which covers the whole on-screen area including tilt; the
			// Bounds constructor takes west, east, north, south.
			LatLngBounds latLngBounds = mapboxMap.getProjection()
			                                     .getVisibleRegion().latLngBounds;
			currentBounds = new Bounds(latLngBounds.getLonWest(), latLngBounds.getLonEast(), latLngBounds.getLatNorth(),
					latLngBounds.getLatSouth());
			String log = currentBounds.toString();
		}

		@Override
		public int getCurrentZoomLevel () {
			// Truncates, for example 14.9 becomes 14.
			return (int) currentZoomLevel;
		}

		@Override
		public void zoom ( int zoom){
			addOnMapReadyListener(() -> {
				MapPositionBuilder mapPositionBuilder = new MapPositionBuilder();
				mapPositionBuilder.setZoomLevel((double) zoom);
				animateToMapPosition(mapPositionBuilder);
			});
		}

		@Override
		public void zoom () {
			// Targets one level below the truncated current zoom, capped at 18. For example, 16.7
			// gives 15 and 20 gives 18.
			int zoom = (int) currentZoomLevel - 1;
			if (zoom > 18) {
				zoom = 18;
			}

			zoom(zoom);
		}

		@Override
		public void zoomToGeoAddress (GeoAddress geoAddress){
			zoomToGeoPoint(geoAddress.toGeoPoint());
		}

		@Override
		public void zoomToGeoAddress ( int zoom, GeoAddress geoAddress){
			zoomToGeoPoint(zoom, geoAddress.toGeoPoint());
		}

		@Override
		public void zoomToGeoPoint (GeoPoint geoPoint){
			// The default zoom is 15.
			zoomToGeoPoint(15, geoPoint);
		}

		@Override
		public void zoomToArea (Bounds bounds){
			MapPositionBuilder mapPositionBuilder = new MapPositionBuilder();
			MapPositionBuilderMapBoxExtensionsKt.setBounds(mapPositionBuilder, bounds);
			animateToMapPosition(mapPositionBuilder);
		}

		@Override
		public void setBearing ( int bearing){
			setMapOrientation(bearing);
		}


		/**
		 * Rebuilds the request from the cached camera target and zoom so that only the bearing
		 * changes; the builder's x is longitude and y is latitude.
		 */
		public void setMapOrientation ( float bearing){

			MapPositionBuilder mapPositionBuilder = new MapPositionBuilder();
			mapPositionBuilder.setX(currentCameraPosition.target.getLongitude());
			mapPositionBuilder.setY(currentCameraPosition.target.getLatitude());
			mapPositionBuilder.setZoomLevel(currentCameraPosition.zoom);
			mapPositionBuilder.setBearing(bearing);
			animateToMapPosition(mapPositionBuilder);

		}

		public void setTilt ( float tilt){
			MapPositionBuilder mapPositionBuilder = new MapPositionBuilder();
			mapPositionBuilder.setTilt(tilt);
			animateToMapPosition(mapPositionBuilder);
		}

		public Style.Builder getMapStyle (MapTheme mapTheme){
			// The style URI is the base path and the theme's file name joined directly, with no
			// separator added.
			return new Style.Builder().fromUri(getTileServerBasePath() + mapTheme.getFilename(prefs));
		}

		public String getTileServerBasePath () {
			// A non-empty tileserver_url preference overrides the built-in base path.
			String tileServerValue = prefs.getString("tileserver_url");
			if (!Strings.isNullOrEmpty(tileServerValue)) {
				return tileServerValue;
			} else {
				return "https://tileserver.example/styles/";
			}
		}

		@Override
		public void setMapTheme (final MapTheme theme){
			// While this is false, addOnMapReadyListener queues requests instead of running them.
			layersReady = false;

			fullyLoadedMapStyle = null;
			// Reset loaded elements
			loadedImages.clear();
			// The marker bitmap caches are static, shared by all instances, and are emptied
			// together with loadedImages.
			if (MapboxBikeStationMarker.bitmaps != null) {
				MapboxBikeStationMarker.bitmaps.clear();
			}
			if (MapboxRideStepMarker.bitmaps != null) {
				MapboxRideStepMarker.bitmaps.clear();
			}
			if (MapboxRideSetMarker.bitmaps != null) {
				MapboxRideSetMarker.bitmaps.clear();
			}
			if (MapboxItineraryEditStepMarker.bitmaps != null) {
				MapboxItineraryEditStepMarker.bitmaps.clear();
			}
			if (annotationManagersMap != null) {
				annotationManagersMap.clear();
				annotationManagersMap = null;
			}
			if (mapViewModelManagers != null) {
				// Renderers are cleared while the list still exists, before it is emptied and
				// nulled.
				clearRenderers();
				mapViewModelManagers.clear();
				mapViewModelManagers = null;
			}
			mapboxMap.setStyle(getMapStyle(theme), style -> {
				fullyLoadedMapStyle = style;
				initAnnotationManagers(fullyLoadedMapStyle);
				MapboxMapView.this.setUpModelManagers();
				// The old location layer is destroyed, and showUserLocation, which requires a
				// loaded style and a null layer, builds it again on the new style.
				if (locationLayer != null) {
					locationLayer.onDestroy();
					locationLayer = null;
					MapboxMapView.this.showUserLocation();
				}
				layersReady = true;

				// This also runs updateDisplayableOverlays over the new style's layers.
				MapboxMapView.this.setShowFacilities(prefs.getBoolean("show_facilities"));


				if (listeners != null) {
					for (Listener listener : listeners) {
						listener.onScroll(new OnScrollEvent(true));
					}

				}
			});
		}

		/**
		 * Called from onMapReady and does nothing before the map exists. It resets state as
		 * setMapTheme does, then loads the style; the callback builds managers, renderers and the
		 * location layer, sets layersReady and runs the queued ready actions. It then applies
		 * attribution settings and facility visibility.
		 */
		public void initMapStyle (Style.Builder mapStyle){
			if (mapboxMap != null) {
				layersReady = false;

				// Reset loaded elements

				if (!loadedImages.isEmpty()) {
					loadedImages.clear();
				}
				if (annotationManagersMap != null) {
					annotationManagersMap.clear();
					annotationManagersMap = null;
				}
				if (mapViewModelManagers != null) {
					clearRenderers();
					mapViewModelManagers.clear();
					mapViewModelManagers = null;
				}
				if (MapboxBikeStationMarker.bitmaps != null && !MapboxBikeStationMarker.bitmaps.isEmpty()) {
					MapboxBikeStationMarker.bitmaps.clear();
				}
				if (MapboxRideStepMarker.bitmaps != null && !MapboxRideStepMarker.bitmaps.isEmpty()) {
					MapboxRideStepMarker.bitmaps.clear();
				}
				if (MapboxRideSetMarker.bitmaps != null && !MapboxRideSetMarker.bitmaps.isEmpty()) {
					MapboxRideSetMarker.bitmaps.clear();
				}
				if (MapboxItineraryEditStepMarker.bitmaps != null && !MapboxItineraryEditStepMarker.bitmaps.isEmpty()) {
					MapboxItineraryEditStepMarker.bitmaps.clear();
				}

				fullyLoadedMapStyle = null;

				mapboxMap.setStyle(mapStyle, style -> {

					fullyLoadedMapStyle = style;

					MapboxMapView.this.initAnnotationManagers(fullyLoadedMapStyle);
					MapboxMapView.this.setUpModelManagers();
					if (locationLayer != null) {
						locationLayer.onDestroy();
						locationLayer = null;
						MapboxMapView.this.showUserLocation();
					}
					layersReady = true;

					// Do actions on map ready
					for (OnMapReadyListener listener : onMapReadyListeners) {
						listener.onMapReady();
					}
					// Queued actions run once; later ones run immediately while layersReady stays
					// true.
					onMapReadyListeners.clear();

					// With the remote flag on, attribution and logo move to the top centre with
					// extra margins from dimension resources; otherwise both are hidden.
					if (remoteConfigManager.getBoolean(RemoteConfigManager.Key.MAPBOX_DISPLAY_ATTRIBUTION)) {
						mapboxMap.getUiSettings().setAttributionGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
						// Each margin starts from the current settings; left and top grow by the
						// dimension resources.
						mapboxMap.getUiSettings()
						         .setAttributionMargins((int) (mapboxMap.getUiSettings()
						                                                .getAttributionMarginLeft() + context.getResources()
						                                                                                     .getDimension(R.dimen.mapbox_logo_left_margin)),
								(int) (mapboxMap.getUiSettings()
								                .getAttributionMarginTop() + context.getResources()
								                                                    .getDimension(R.dimen.mapbox_attribution_top_margin)), mapboxMap.getUiSettings()
								                                                                                                                    .getAttributionMarginLeft(),
								mapboxMap.getUiSettings()
								         .getAttributionMarginBottom());
						mapboxMap.getUiSettings().setLogoGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
						mapboxMap.getUiSettings()
						         .setLogoMargins(mapboxMap.getUiSettings()
						                                  .getLogoMarginLeft(), (int) (mapboxMap.getUiSettings()
						                                                                        .getLogoMarginTop() + context.getResources()
						                                                                                                     .getDimension(R.dimen.mapbox_attribution_top_margin)),
								mapboxMap.getUiSettings()
								         .getLogoMarginRight(), mapboxMap.getUiSettings()
								                                         .getLogoMarginBottom());
					} else {
						mapboxMap.getUiSettings().setAttributionEnabled(false);
						mapboxMap.getUiSettings().setLogoEnabled(false);
					}

					//show bike facilities
					MapboxMapView.this.setShowFacilities(prefs.getBoolean("show_facilities"));

				});
			}
		}

		/**
		 * Every renderer must implement ClearableMapViewModelRenderer, or the cast fails;
		 * mapViewModelManagers must be non-null.
		 */
		public void clearRenderers () {
			for (MapboxMapViewModelManager mapViewModelManager : mapViewModelManagers) {
				((ClearableMapViewModelRenderer) mapViewModelManager).clear();
			}
		}

		/**
		 * These toggles need the map from onMapReady; they let callers suspend and restore tap
		 * handling.
		 */
		public void disableOnMapClickListener () {
			getMapboxMap().removeOnMapClickListener(onMapClickListener);
		}

		public void disableOnMapLongClickListener () {
			getMapboxMap().removeOnMapLongClickListener(onMapLongClickListener);
		}

		public void enableOnMapClickListener () {
			getMapboxMap().addOnMapClickListener(onMapClickListener);
		}

		public void enableOnMapLongClickListener () {
			getMapboxMap().addOnMapLongClickListener(onMapLongClickListener);
		}

		@Override
		public MapViewModelRenderer<BikeParking> getBikeParkingRenderer () {
			return bikeParkingRenderer;
		}

		@Override
		public DevToolsModelMapRenderer getDevToolsManager () {
			return devToolsManager;
		}

		@Override
		public BikeStationMapViewModelRenderer getBikeStationManager () {
			return bikeStationMapManager;
		}

		@Override
		public GeoAggloMapViewModelRenderer getGeoAggloManager () {
			return geoAggloMapManager;
		}

		@Override
		public UserPlaceMapViewModelRenderer getUserPlaceManager () {
			return userPlaceMapManager;
		}

		@Override
		public PoiMapViewModelRenderer getPoiManager () {
			return poiMapManager;
		}

		@Override
		public ReportMapViewModelRenderer getReportManager () {
			return reportMapManager;
		}

		@Override
		public RideMapViewModelRenderer getRideManager () {
			return rideMapManager;
		}

		@Override
		public RideSetMapViewModelRenderer getRideSetManager () {
			return rideSetMapManager;
		}

		@Override
		public ItineraryMapViewRenderer getItineraryManager () {
			return itineraryMapManager;
		}

		@Override
		public UserTraceMapViewModelRenderer getUserTraceMapManager () {
			return userTraceMapManager;
		}

		@Override
		public UserTripStepMapViewRenderer getUserTripStepMapManager () {
			return userTripStepMapManager;
		}

		@Override
		public void addOnMapReadyListener (NornetorMapView.OnMapReadyListener listener){
			if (layersReady) {
				listener.onMapReady();
			} else {
				onMapReadyListeners.add(listener);
			}
		}

		@Override
		public void onResume () {
			mapView.onResume();
			if (geoLocationManager != null) {
				geoLocationManager.addBearingListener(this);
			}
			if (locationLayer != null) {
				locationLayer.onResume();
			}

			// Unregistering first means register never sees this object already registered.
			bus.unregister(this);
			bus.register(this);

			MapMode mapMode = MapMode.getValueOf(prefs.getString("map_mode"));
			// Applies the map mode only when the saved preference differs from the one read in
			// setUpMap.
			if (currentMapMode != mapMode){
			    setMapMode(mapMode);
			}
		}

		@Override
		public void onPause () {
			mapView.onPause();
			if (geoLocationManager != null) {
				geoLocationManager.removeBearingListener(this);
			}
			if (locationLayer != null) {
				locationLayer.onPause();
			}

			bus.unregister(this);

		}

		@SuppressLint("MissingPermission")
		@Override
		public void onDestroy () {
			try {
				if (annotationManagersMap != null) {
					CircleManager ca = (CircleManager) annotationManagersMap.get(LayerPriority.RADIUS_ZONE);
					if (ca != null) {
						ca.deleteAll();
					}
				}
				if (handlerUiThread != null) {
					// Dropping pending callbacks keeps the delayed compass start and the debounced
					// scroll from firing after teardown.
					handlerUiThread.removeCallbacksAndMessages(null);
				}
				if (handlerOnScroll != null) {
					handlerOnScroll.removeCallbacksAndMessages(null);
				}


				if (mapViewModelManagers != null) {
					for (MapboxMapViewModelManager mapViewModelManager : mapViewModelManagers) {
						mapViewModelManager.setListener(null);
					}
				}

				if (listeners != null) {
					listeners.clear();
				}
				// Camera animations already posted check this for null and do nothing.
				currentMapPositionBuilder = null;

				if (mapboxMap != null) {
					mapboxMap.removeOnMapClickListener(onMapClickListener);
					mapboxMap.removeOnMapLongClickListener(onMapLongClickListener);
					mapboxMap.removeOnMoveListener(onMapMoveListener);
					mapboxMap.removeOnCameraIdleListener(onCameraStopMovingListener);
				}

				if (locationLayer != null) {
					locationLayer.onDestroy();
					locationLayer = null;
				}
				if (geoLocationManager != null) {
					geoLocationManager.removeBearingListener(this);
				}
				mapView.onDestroy();
			} catch (Exception e) {
				ExceptionsHandler.handle(e);
			}
		}

		/**
		 * Returns false when init never created the view.
		 */
		public boolean isDestroyed () {
			String message = " MapboxNavigationMapView ";
			message += mapView == null ? " is null" : "is destroyed";

			return mapView != null && mapView.isDestroyed();
		}

		@Override
		public void setMapMode(MapMode navMode) {
		}

		@Override
		public void invalidate () {
			mapView.invalidate();
		}

		@Override
		public void addOnTouchListener(View.OnTouchListener listener) {
		}

	/**
	 * Rotates the map to the compass bearing only while orientation following is on, the map is
	 * not being dragged and the bearing differs from the camera by at least 10 degrees. For
	 * example, with the camera at 90, a compass reading of 97 is ignored and 101 rotates the map.
	 */
	@Override
	public void onBearingChanged(double newBearing) {
		if (isFollowingUserOrientation() && (Math.abs(mapboxMap.getCameraPosition().bearing - newBearing) >= 10) && !isMapMoving) {
			setMapOrientation((float) newBearing);
		}
	}
}
