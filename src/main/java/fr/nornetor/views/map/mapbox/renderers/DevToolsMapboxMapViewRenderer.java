/*
 * Draws developer debug overlays on the Mapbox map: a pin and a circle for each geofence, a circle
 * for the accuracy of the latest real location, and a line of debug locations. The location circle
 * and the debug line are drawn only when the "is_developer" and "developer_display_real_traces"
 * preferences are both true. The geofence circles and the location circle live in one fill
 * manager, so each keeps its own Fill handles and deletes only those. clear() removes all three
 * overlays.
 */
package fr.nornetor.views.map.mapbox.renderers;

import android.content.Context;
import android.location.Location;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.Fill;
import com.mapbox.mapboxsdk.plugins.annotation.FillManager;
import com.mapbox.mapboxsdk.plugins.annotation.FillOptions;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager;
import fr.nornetor.views.map.mapbox.renderers.utils.MapboxRendererUtils;
import fr.nornetor.views.map.presenters.models.DevToolsModelMapRenderer;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DevToolsMapboxMapViewRenderer extends BaseMapboxMapViewModelRenderer implements DevToolsModelMapRenderer {

    public FillManager devRadiusMarkerManager;
    public FillManager devLocationRadiusMarkerManager;
    public LineManager debugTraceLineManager;
    public SymbolManager devMarkerManager;

    /**
     * Null until the first updateLocationRadius() with both flags set, and again after
     * clearLocationRadius().
     */
    private Fill locationRadiusFill;
    /**
     * Holds the circles created by displayGeoFences(). They are deleted by handle in
     * clearGeoFences(), so the location circle on the same manager stays.
     */
    private final List<Fill> geoFenceFills = new ArrayList<>();

    @Inject
    public SharedPreferencesRepository prefs;

    @Override
    public void inject() {
        App app = (App) context.getApplicationContext();
        app.getDirectInjector().inject(this);
    }

    /* *********************************************************************************************** */
    /* ****************************************** Initializer **************************************** */
    /* *********************************************************************************************** */

    /**
     * Initialization of Mapbox layers renderer
     */
    @Override
    public void init(Context context, MapboxMapView mapView) {
        super.init(context, mapView);

        devRadiusMarkerManager = (FillManager) mapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.DEV_RADIUS);
        // This uses the same DEV_RADIUS manager as devRadiusMarkerManager, so the location circle
        // and the geofence circles are tracked separately and deleted one by one.
        devLocationRadiusMarkerManager = (FillManager) mapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.DEV_RADIUS);
        devMarkerManager = (SymbolManager) mapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.DEV_MARKERS);
        debugTraceLineManager = (LineManager) mapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.USER_TRACE_DEBUG_LINE);
    }

    /* *********************************************************************************************** */
    /* ******************************************** Dev *********************************************** */
    /* *********************************************************************************************** */

    @Override
    public void displayGeoFences(List<GeoPoint> geoFences) {
        // A null or empty list leaves the previous geofences in place. Any other list replaces all
        // of them.
        if (geoFences != null && !geoFences.isEmpty()) {

            clearGeoFences();

            // Pin image resource
            String imageResourceId = context.getResources().getResourceName(R.drawable.ic_itinerary_default_marker);
            // The pin drawable's resource name is used as the style image id. It is queued, added
            // to the shared resize set, and loaded before any symbol uses it.
            imagesToLoad.add(imageResourceId);
            MapboxRendererUtils.resourcesToResize.add(R.drawable.ic_itinerary_default_marker);
            MapboxRendererUtils.loadImages(context, mapboxMapView, imagesToLoad, loadedImages, null);

            for (GeoPoint geoPoint : geoFences) {
                // Null points are skipped, so no pin or circle is drawn for them.
                if (geoPoint != null) {
                    // Display geofence pin
                    SymbolOptions options = new SymbolOptions()
                            .withLatLng(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()))
                            .withIconImage(imageResourceId);
                    devMarkerManager.create(options);

                    //Display geofence radius
                    FillOptions fillOptions = MapboxRendererUtils.getFillOptions(geoPoint, 50, context.getColor(R.color.com_facebook_blue), 0.2F);
                    // The fixed radius argument 50 applies to every geofence. The returned handle
                    // is kept so clearGeoFences() can delete exactly these circles.
                    geoFenceFills.add(devRadiusMarkerManager.create(fillOptions));
                }
            }
        }
    }


    @Override
    public void updateLocationRadius(Location realLocation) {
        // If either flag is false, the location is ignored and any existing circle keeps its last
        // position.
        if (prefs.getBoolean("is_developer") && prefs.getBoolean("developer_display_real_traces")) {
            // The first call creates a single circle, and later calls move that circle.
            if(locationRadiusFill == null) {
                // Display last location radius
                FillOptions fillOptions = MapboxRendererUtils.getFillOptions(new GeoPoint(realLocation.getLatitude(), realLocation.getLongitude()), (int) realLocation.getAccuracy(), context.getColor(R.color.com_facebook_blue), 0.2F);
                // getAccuracy() is truncated to int for the radius, so 12.8 becomes 12.
                locationRadiusFill = devLocationRadiusMarkerManager.create(fillOptions);
            } else {
                // Update last location radius
                Fill fill = locationRadiusFill;
                // Full options are built only to take their geometry. setGeometry followed by
                // update() moves the existing circle instead of adding a second one; the colour
                // and opacity from its creation are kept.
                fill.setGeometry(MapboxRendererUtils.getFillOptions(new GeoPoint(realLocation.getLatitude(), realLocation.getLongitude()), (int) realLocation.getAccuracy(), context.getColor(R.color.com_facebook_blue), 0.2F).getGeometry());
                devLocationRadiusMarkerManager.update(fill);
            }
        }
    }

    @Override
    public void addDebugLocation(GeoPoint realLocation) {
        if (prefs.getBoolean("is_developer") && prefs.getBoolean("developer_display_real_traces")) {
            // Gated by the same two flags as the location circle. clearDebugLocations() removes
            // everything in this line manager.
            MapboxRendererUtils.addGeoPointToLineManager(debugTraceLineManager, realLocation, context.getColor(R.color.itinerary_user_trace_dev));
        }
    }

    @Override
    public void clearDebugLocations() {
        if (debugTraceLineManager != null) {
            debugTraceLineManager.deleteAll();
        }
    }

    public void clearLocationRadius() {
        if (devLocationRadiusMarkerManager != null && locationRadiusFill != null) {
            devLocationRadiusMarkerManager.delete(locationRadiusFill);
        }
        // Reset even when the manager is null, so the next update creates a new circle rather than
        // updating a deleted one.
        locationRadiusFill = null;
    }

    public void clearGeoFences() {
        if (devMarkerManager != null) {
            devMarkerManager.deleteAll();
        }
        if (devRadiusMarkerManager != null) {
            // Deletes only the geofence handles, so the location circle in the same fill manager
            // survives.
            devRadiusMarkerManager.delete(geoFenceFills);
        }
        geoFenceFills.clear();
    }

    @Override
    public void clear() {
        // Each step checks its manager for null, so clear() can be called before init().
        clearDebugLocations();
        clearLocationRadius();
        clearGeoFences();
    }

    /* *********************************************************************************************** */
    /* ***************************************** Listener ******************************************** */
    /* *********************************************************************************************** */

    @Override
    public void setListener(NornetorMapView.Listener listener) {
        // This renderer doesn't need the listener
    }
}
