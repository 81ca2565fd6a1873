/*
 * Draws bike parkings and sheltered parking stations as symbols on two annotation managers, and
 * does nothing when parkings come from the tile server. refresh uses the zoom level to choose
 * between clearing the markers and fetching an area around the map center. display hands a parking
 * list to DisplayAsyncTask, which builds symbol options off the main thread for ids not yet shown.
 * Its onPostExecute then creates the symbols and records their ids. The displayed-id sets and the
 * two last-fetched bounds are shared state, and clear and clearParkingOnly reset them.
 */
package fr.nornetor.views.map.mapbox.renderers;

import android.content.Context;
import android.os.AsyncTask;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;

import fr.nornetor.App;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseMarker;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager;
import fr.nornetor.views.map.mapbox.renderers.utils.MapboxRendererUtils;
import fr.nornetor.views.map.presenters.models.BikeParkingModelMapRenderer;
import fr.nornetor.views.map.tasks.RefreshBikeParkingOnMapAsyncTask;
import fr.macs.tourism.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class BikeParkingMapboxMapViewRenderer extends BaseMapboxMapViewModelRenderer implements BikeParkingModelMapRenderer {

    /**
     * Filled by inject(), which super.init calls, so these fields are null until init has run.
     */
    @Inject
    public SharedPreferencesRepository prefs;
    @Inject
    public AppBus bus;
    @Inject
    public BikeParkingManager bikeParkingManager;
    @Inject
    public BikeParkingRepository bikeParkingRepository;

    /**
     * At most one display task and one refresh task are tracked; starting a new one cancels the
     * previous.
     */
    public DisplayAsyncTask displayAsyncTask;
    public RefreshBikeParkingOnMapAsyncTask refreshTask;
    /**
     * Ids of parkings that have symbols on the map. Each DisplayAsyncTask copies them when it is
     * built and adds its new ids in onPostExecute, and they are cleared together with the matching
     * markers.
     */
    public Set<Long> displayedParkingIds;
    public Set<Long> displayedParkingStationIds;
    /**
     * Area last fetched at zoom 16 or more. Null makes shouldRefresh request a fetch.
     */
    public Bounds currentBoundsForAll;
    /**
     * Area last fetched at zoom 13 up to 16. Null makes shouldRefresh request a fetch.
     */
    public Bounds currentBoundsForStationsOnly;
    public SymbolManager bikeParkingMarkerManager;
    public SymbolManager bikeParkingStationMarkerManager;

    @Override
    public void inject() {
        ((App) context.getApplicationContext()).getDirectInjector().inject(
                this);
    }

    @Override
    public void init(Context context, MapboxMapView mapboxMapView) {
        // Must run first: it sets mapboxMapView and performs injection, which the lookups below
        // depend on.
        super.init(context, mapboxMapView);

        bikeParkingMarkerManager = ((SymbolManager) mapboxMapView.annotationManagersMap.get(
                SortableAnnotationManager.LayerPriority.PARKING_MARKERS));
        bikeParkingStationMarkerManager = ((SymbolManager) mapboxMapView.annotationManagersMap.get(
                SortableAnnotationManager.LayerPriority.PARKING_STATION_MARKERS));

        displayedParkingIds = new HashSet<>();
        displayedParkingStationIds = new HashSet<>();
    }

    @Override
    public void setListener(NornetorMapView.Listener listener) {

    }

    @Override
    public void display(List<BikeParking> bikeParkings) {
        // A null or empty list is ignored, leaving existing symbols and any running task as they
        // are.
        if (bikeParkings != null && !bikeParkings.isEmpty()) {
            if (displayAsyncTask != null) {
                // AsyncTask skips onPostExecute for a cancelled task, so an older list can never
                // add symbols after a newer one.
                displayAsyncTask.cancel(true);
                displayAsyncTask = null;
            }

            displayAsyncTask = new DisplayAsyncTask(this, bikeParkings);
            displayAsyncTask.execute();
        }
    }

    @Override
    public void refresh() {
        if (bikeParkingManager.shouldDisplayFromTileserver()) {
            return;
        }

        if (shouldDisplay()) {
            String message = "should display (zoom=" + mapboxMapView.getCurrentZoomLevel() + ")";

            // Between zoom 13 and 16 only stations are shown
            if (layersAreDisplayed() && mapboxMapView.getCurrentZoomLevel() >= 13 && mapboxMapView.getCurrentZoomLevel() < 16) {
                clearParkingOnly();
            }

            // refresh reaches this point only at zoom 13 or more, so one of the branches below
            // always replaces the default bounds. At zoom 17 a radius of 1000 around the center is
            // stored in currentBoundsForAll. At zoom 14.5 a radius of 3000 is stored in
            // currentBoundsForStationsOnly.
            if (shouldRefresh()) {
                Bounds bounds = currentBoundsForAll;
                if (mapboxMapView.getCurrentZoomLevel() >= 16) {
                    bounds = Bounds.fromGeoPoint(mapboxMapView.getCurrentBounds().getCenter(), 1000);
                    currentBoundsForAll = bounds;
                } else if (mapboxMapView.getCurrentZoomLevel() >= 13) {
                    bounds = Bounds.fromGeoPoint(mapboxMapView.getCurrentBounds().getCenter(), 3000);
                    currentBoundsForStationsOnly = bounds;
                }

                if (refreshTask != null) {
                    refreshTask.cancel(true);
                    refreshTask = null;
                }

                refreshTask = new RefreshBikeParkingOnMapAsyncTask(this, bounds, bikeParkingRepository);
                refreshTask.execute();
            }
        } else {
            // Below zoom 13, or when the manager is disabled or not ready, existing markers are
            // removed and both fetched areas are forgotten.
            if (layersAreDisplayed()) {
                clear();
            }
        }
    }

    @Override
    public boolean isDisplaying() {
        // True when either manager exists and holds at least one annotation.
        return (bikeParkingMarkerManager != null && bikeParkingMarkerManager.getAnnotations().size() > 0) || (bikeParkingStationMarkerManager != null && bikeParkingStationMarkerManager.getAnnotations().size() > 0);
    }

    @Override
    public void displayDetails(BikeParking bikeParking) {
    }

    public boolean layersAreDisplayed() {
        return isDisplaying();
    }

    @Override
    public boolean shouldDisplay() {
        // All four must hold. For example, an enabled and ready manager at zoom 12.9 still returns
        // false.
        return (!bikeParkingManager.shouldDisplayFromTileserver() && bikeParkingManager.isReady() && bikeParkingManager.isEnabled() && mapboxMapView.getCurrentZoomLevel() >= 13);
    }

    /**
     * At zoom 16 or more, checks the all-parkings area, and at zoom 13 up to 16, the stations-only
     * area. Each check asks for a refresh when that area is unset or no longer contains the
     * visible bounds. Having nothing displayed also forces a refresh. Below zoom 13 both flags
     * stay false, and the result depends only on isDisplaying.
     */
    public boolean shouldRefresh() {
        if (bikeParkingManager.shouldDisplayFromTileserver()) {
            return false;
        }

        boolean init = false;
        boolean needRefresh = false;

        if (mapboxMapView.getCurrentZoomLevel() >= 16) {
            init = currentBoundsForAll == null;
            // For example, after panning at zoom 17 so that the viewport leaves the 1000-radius
            // area fetched earlier, contains returns false and a new fetch is requested.
            needRefresh = currentBoundsForAll != null && !currentBoundsForAll.contains(mapboxMapView.getCurrentBounds());
            String message = "should refresh parking : init=" + init + ", needRefresh=" + needRefresh;
        } else if (mapboxMapView.getCurrentZoomLevel() >= 13) {
            init = currentBoundsForStationsOnly == null;
            needRefresh = currentBoundsForStationsOnly != null && !currentBoundsForStationsOnly.contains(mapboxMapView.getCurrentBounds());
            String message = "should refresh stations : init=" + init + ", needRefresh=" + needRefresh;
        }

        return init || needRefresh || !isDisplaying();
    }

    /**
     * Removes plain parking markers but keeps station markers and their ids. Nulling
     * currentBoundsForAll makes the next refresh at zoom 16 or more fetch again.
     */
    public void clearParkingOnly() {
        currentBoundsForAll = null;
        if (bikeParkingMarkerManager != null) {
            bikeParkingMarkerManager.deleteAll();
            displayedParkingIds.clear();
        }
    }

    @Override
    public void clear() {
        // Both areas are nulled so the next refresh that should display always fetches. The tasks
        // are cancelled before markers are deleted, so no pending result repopulates the map.
        currentBoundsForAll = null;
        currentBoundsForStationsOnly = null;
        if (displayAsyncTask != null) {
            displayAsyncTask.cancel(true);
            displayAsyncTask = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel(true);
            refreshTask = null;
        }
        if (bikeParkingMarkerManager != null) {
            bikeParkingMarkerManager.deleteAll();
        }
        if (bikeParkingStationMarkerManager != null) {
            bikeParkingStationMarkerManager.deleteAll();
        }
        displayedParkingIds.clear();
        displayedParkingStationIds.clear();
    }

    @Override
    public NornetorMapView getMapView() {
        return mapboxMapView;
    }

    /**
     * Holds the renderer through a weak reference so a running task does not keep it alive; a
     * collected renderer ends the task with no effect.
     */
    public static class DisplayAsyncTask extends AsyncTask<Void, Void, Boolean> {

        public final WeakReference<BikeParkingMapboxMapViewRenderer> rendererWeakReference;
        public List<BikeParking> bikeParkingList;
        public List<MapboxBaseMarker> parkingMarkers;
        public List<MapboxBaseMarker> parkingStationMarkers;
        public List<SymbolOptions> optionsParkingList;
        public List<SymbolOptions> optionsParkingStationList;
        private final Set<Long> knownParkingIds;
        private final Set<Long> knownParkingStationIds;
        /**
         * Ids added by this task, used to skip duplicates within the same list and merged into the
         * renderer's sets on completion.
         */
        private final Set<Long> newParkingIds = new HashSet<>();
        private final Set<Long> newParkingStationIds = new HashSet<>();

        public DisplayAsyncTask(BikeParkingMapboxMapViewRenderer renderer, List<BikeParking> bikeParkingList) {
            super();
            this.bikeParkingList = bikeParkingList;
            this.rendererWeakReference = new WeakReference<>(renderer);
            this.parkingMarkers = new ArrayList<>();
            this.parkingStationMarkers = new ArrayList<>();
            this.optionsParkingList = new ArrayList<>();
            this.optionsParkingStationList = new ArrayList<>();
            // Copies of the displayed ids taken on the calling thread, so the background loop
            // reads its own sets rather than the renderer's.
            this.knownParkingIds = new HashSet<>(renderer.displayedParkingIds);
            this.knownParkingStationIds = new HashSet<>(renderer.displayedParkingStationIds);
        }

        @Override
        public Boolean doInBackground(Void... params) {
            BikeParkingMapboxMapViewRenderer renderer = rendererWeakReference.get();
            if (renderer == null || bikeParkingList == null || bikeParkingList.isEmpty()) {
                return false;
            }

            // The full resource names serve as image ids for the markers and are queued in
            // imagesToLoad for onPostExecute.
            String parkingIconName = renderer.context.getResources().getResourceName(R.drawable.ic_marker_parking);
            String parkingStationIconName = renderer.context.getResources().getResourceName(R.drawable.ic_marker_parking_sheltered);
            renderer.imagesToLoad.add(parkingIconName);
            renderer.imagesToLoad.add(parkingStationIconName);

            for (BikeParking bikeParking : bikeParkingList) {
                // Checked per item so a cancelled task stops early instead of finishing the whole
                // list.
                if (this.isCancelled()) {
                    return false;
                }

                if (bikeParking.isStation) {
                    // Ids already on the map are skipped, so repeated display calls add only new
                    // parkings. Ids are recorded in onPostExecute, when the symbols are created.
                    // Station and plain parking ids live in separate sets.
                    if (!knownParkingStationIds.contains(bikeParking.id) && !newParkingStationIds.contains(bikeParking.id)) {
                        LatLng parkingStationLocation = new LatLng(bikeParking.latitude, bikeParking.longitude);
                        parkingStationMarkers.add(new MapboxBaseMarker(String.valueOf(bikeParking.id)).withImageId(parkingStationIconName).withCoords(parkingStationLocation));
                        newParkingStationIds.add(bikeParking.id);
                    }
                } else {
                    if (!knownParkingIds.contains(bikeParking.id) && !newParkingIds.contains(bikeParking.id)) {
                        LatLng parkingLocation = new LatLng(bikeParking.latitude, bikeParking.longitude);
                        parkingMarkers.add(new MapboxBaseMarker(String.valueOf(bikeParking.id)).withImageId(parkingIconName).withCoords(parkingLocation));
                        newParkingIds.add(bikeParking.id);
                    }
                }
            }

            // Both lists are converted after the loop, so a task cancelled midway produces no
            // options.
            optionsParkingList = MapboxRendererUtils.getSymbolOptions(parkingMarkers);
            optionsParkingStationList = MapboxRendererUtils.getSymbolOptions(parkingStationMarkers);

            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            BikeParkingMapboxMapViewRenderer renderer = rendererWeakReference.get();
            // Runs on the main thread. A false result (renderer gone or empty list) or a collected
            // renderer leaves the map unchanged.
            if (renderer != null && result) {
                // The queued images are passed to loadImages before the symbols that name them are
                // created.
                MapboxRendererUtils.loadImages(renderer.context, renderer.mapboxMapView, renderer.imagesToLoad, renderer.loadedImages, null);
                renderer.bikeParkingMarkerManager.create(optionsParkingList);
                renderer.bikeParkingStationMarkerManager.create(optionsParkingStationList);
                // Ids are recorded only once their symbols exist. A task cancelled before this
                // point leaves its ids unrecorded, so a later display call can still add those
                // parkings.
                renderer.displayedParkingIds.addAll(newParkingIds);
                renderer.displayedParkingStationIds.addAll(newParkingStationIds);
                // Drops the finished task so the next display call has nothing left to cancel.
                renderer.displayAsyncTask = null;
            }
        }
    }
}
