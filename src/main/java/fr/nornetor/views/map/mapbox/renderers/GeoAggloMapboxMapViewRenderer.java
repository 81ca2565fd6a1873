/*
 * Places one marker per geo agglomeration on a Mapbox symbol layer and shows or hides that layer
 * with the zoom level. refresh() is the entry point: when the unified-app feature is available and
 * the zoom is between 4 and 10, it either re-shows the existing markers or starts a
 * RefreshGeoAggloOnMapAsyncTask, and outside that range it hides the layer. display() runs
 * DisplayAsyncTask, which builds symbol options off the main thread and then, on the main thread,
 * loads the marker image and creates the symbols through agglosMarkerManager. init() must run
 * before any of these, because it fetches the symbol manager from the map view.
 */
package fr.nornetor.views.map.mapbox.renderers;

import android.content.Context;
import android.os.AsyncTask;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

import fr.nornetor.App;
import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.GeoAgglos;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseMarker;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager;
import fr.nornetor.views.map.mapbox.renderers.utils.MapboxRendererUtils;
import fr.nornetor.views.map.presenters.models.GeoAggloMapViewModelRenderer;
import fr.nornetor.views.map.tasks.RefreshGeoAggloOnMapAsyncTask;
import fr.macs.tourism.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GeoAggloMapboxMapViewRenderer extends BaseMapboxMapViewModelRenderer implements GeoAggloMapViewModelRenderer {

    /**
     * Builds one marker per agglomeration in doInBackground, then creates the symbols in
     * onPostExecute on the main thread. The renderer is held weakly, so a pending task does not
     * keep it reachable; if it has been collected, both phases stop without effect.
     */
    public static class DisplayAsyncTask extends AsyncTask<Void, Void, Boolean> {

        public List<GeoAgglo> geoAgglos;
        public List<MapboxBaseMarker> mapboxMarkers;
        public List<SymbolOptions> optionsList;

        public final WeakReference<GeoAggloMapboxMapViewRenderer> rendererWeakReference;

        public DisplayAsyncTask(GeoAggloMapboxMapViewRenderer geoAggloMapboxRenderer, List<GeoAgglo> geoAgglos) {
            this.geoAgglos = geoAgglos;
            this.rendererWeakReference = new WeakReference<>(geoAggloMapboxRenderer);
            this.mapboxMarkers = new ArrayList<>();
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            final GeoAggloMapboxMapViewRenderer renderer = rendererWeakReference.get();
            if(renderer == null || geoAgglos == null || geoAgglos.isEmpty()) {
                return false;
            }

            // Every marker shares one image, identified by the drawable's resource name. Adding
            // that name to imagesToLoad lets loadImages register it in onPostExecute before the
            // symbols that reference it are created.
            final String markerName = renderer.context.getResources().getResourceName(R.drawable.ic_marker_geoagglo);
            renderer.imagesToLoad.add(markerName);

            for(GeoAgglo geoAgglo : geoAgglos) {
                // Once the task is cancelled, AsyncTask calls onCancelled instead of
                // onPostExecute, so no symbols are created whatever this returns.
                if(isCancelled()) return false;
                // Agglomerations without a center are skipped, so there can be fewer markers than
                // input items. If every center is null, the options list is empty and the check in
                // onPostExecute creates nothing.
                if(geoAgglo.center == null) continue;

                LatLng latLng = new LatLng(geoAgglo.center.getLatitude(), geoAgglo.center.getLongitude());

                MapboxBaseMarker marker = new MapboxBaseMarker(String.valueOf(geoAgglo.id))
                        .withImageId(markerName)
                        .withCoords(latLng);

                mapboxMarkers.add(marker);
            }

            optionsList = MapboxRendererUtils.getSymbolOptions(mapboxMarkers);

            return true;
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            GeoAggloMapboxMapViewRenderer renderer = rendererWeakReference.get();
            // A false result comes from a collected renderer or a null or empty list. In that case
            // the image is not loaded either.
            if(renderer == null || !success) return;

            MapboxRendererUtils.loadImages(
                    renderer.context,
                    renderer.mapboxMapView,
                    renderer.imagesToLoad,
                    renderer.loadedImages,
                    null);

            if(optionsList != null && !optionsList.isEmpty()) {
                renderer.agglosMarkerManager.create(optionsList);
            }
        }
    }

    @Inject public AppBus bus;
    @Inject public Analytics analytics;
    @Inject public GeoAggloRepository geoAggloRepository;

    // Annotation managers
    public SymbolManager agglosMarkerManager;

    // Current displaying task
    public DisplayAsyncTask displayTask;

    public RefreshGeoAggloOnMapAsyncTask refreshTask;

    @Override
    public void inject() {
        App application = (App) BaseApplication.getAppContext();
        application.getDirectInjector().inject(this);
    }

    @Override
    public void init(Context context, MapboxMapView mapboxMapView) {
        super.init(context, mapboxMapView);
        // The manager is looked up by layer priority and cast to SymbolManager. Allowing icons to
        // overlap keeps markers of nearby agglomerations visible instead of letting collision
        // handling drop some of them.
        agglosMarkerManager = (SymbolManager) mapboxMapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.GEO_AGGLO_MARKERS);
        agglosMarkerManager.setIconAllowOverlap(true);
    }

    /**
     * Display a list of geo agglo on map
     * @param geoAggloList : list of geo agglo to display on map
     */
    @Override
    public void display(List<GeoAgglo> geoAggloList) {
        // A new task starts only while no task is active; later calls are ignored while one is
        // pending or running.
        if(displayTask == null || displayTask.getStatus() == AsyncTask.Status.FINISHED) {
            displayTask = new DisplayAsyncTask(this, geoAggloList);
            displayTask.execute();
        }
    }

    @Override
    public void clear() {}

    @Override
    public NornetorMapView getMapView() {
        return mapboxMapView;
    }

    /**
     * Refresh geo agglos displaying on map
     */
    @Override
    public void refresh() {
        if(!AppFeature.UNIFIED_APP.isAvailable(context)) {
            return;
        }

        // Analytics is only told about an agglomeration when markers already exist. The
        // agglomeration is chosen from the repository using the current camera bounds.
        if(isDisplaying()) {
            GeoAgglo currentTrackingGeoAgglo = GeoAgglos.getTrackingGeoAgglo(geoAggloRepository, mapboxMapView.getCurrentBounds());
            analytics.setGeoAgglo(currentTrackingGeoAgglo);
        }

        // For example, at zoom 8 the markers are re-shown or fetched, while at zoom 12 the layer
        // is hidden. Hiding keeps the symbols, so zooming back into range takes the show() branch
        // without a new fetch.
        if(shouldDisplay()) {
            if(isDisplaying()) {
                show();
            }
            else {
                // Update
                if(refreshTask != null) {
                    // Any earlier refresh task is cancelled before the replacement starts.
                    refreshTask.cancel(true);
                    refreshTask = null;
                }
                refreshTask = new RefreshGeoAggloOnMapAsyncTask(this, geoAggloRepository);
                refreshTask.execute();
            }
        }
        else {
            hide();
        }
    }

    /**
     * Test if geo agglo should be display or not
     * Geo agglo layers should be displayed if zoom level is between level 4 and level 10
     * @return true if geo agglos should be displayed, false else
     */
    @Override
    public boolean shouldDisplay() {
        return (mapboxMapView.getCurrentZoomLevel() >= 4 && mapboxMapView.getCurrentZoomLevel() <= 10);
    }

    /**
     * Test if geo agglos are displayed on map
     * @return true if geo agglos are displayed on map, false else
     */
    @Override
    public boolean isDisplaying() {
        // This counts annotations, not visibility, so it stays true while the layer is hidden.
        return agglosMarkerManager != null && agglosMarkerManager.getAnnotations().size() > 0;
    }

    @Override
    public void show() {
        if(agglosMarkerManager != null) {
            // Only the layer's visibility property changes; the symbols stay in the manager.
            mapboxMapView.getLayer(agglosMarkerManager.getLayerId()).setProperties(PropertyFactory.visibility(Property.VISIBLE));
        }
    }

    @Override
    public void hide() {
        if(agglosMarkerManager != null) {
            mapboxMapView.getLayer(agglosMarkerManager.getLayerId()).setProperties(PropertyFactory.visibility(Property.NONE));
        }
    }

    @Override
    public void setListener(NornetorMapView.Listener listener) {

    }

    @Override
    public void displayDetails(GeoAgglo geoAgglo) {

    }
}
