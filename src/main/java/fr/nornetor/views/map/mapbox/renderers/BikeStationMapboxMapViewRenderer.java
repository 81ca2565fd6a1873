/*
 * Draws bike stations as Mapbox symbols and keeps their icons in step with availability data.
 * refresh() uses the manager's state, the zoom level and the last fetched bounds to decide whether
 * to start a RefreshBikeStationOnMapAsyncTask around the map centre, or to clear the layer when
 * stations must not show. display() starts a DisplayAsyncTask that builds markers off the main
 * thread for stations not yet shown, then creates them on the main thread and records their ids.
 * updateAvailabilities() runs an UpdateAvailabilityAsyncTask that matches each symbol's station id
 * against the availabilities and swaps icons on the main thread. Each task kind has one field, and
 * starting a new task cancels the previous one of that kind.
 */
package fr.nornetor.views.map.mapbox.renderers;

import android.content.Context;
import android.os.AsyncTask;

import androidx.collection.LongSparseArray;

import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;

import fr.nornetor.App;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseMarker;
import fr.nornetor.views.map.mapbox.layers.MapboxBikeStationMarker;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager;
import fr.nornetor.views.map.mapbox.renderers.utils.MapboxRendererUtils;
import fr.nornetor.views.map.presenters.models.BikeStationMapViewModelRenderer;
import fr.nornetor.views.map.tasks.RefreshBikeStationOnMapAsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class BikeStationMapboxMapViewRenderer extends BaseMapboxMapViewModelRenderer implements BikeStationMapViewModelRenderer {

    /**
     * Filled in DisplayAsyncTask.onPostExecute, read from its background thread and emptied in
     * clear(). It must be emptied whenever the symbols are deleted, or display() would skip those
     * stations from then on.
     */
    public Set<Long> displayedStationsIds;
    /**
     * Taken from the map view in init(). It is null before init, which is why isDisplaying() and
     * clear() check it.
     */
    public SymbolManager bikeStationMarkersManager;

    @Inject
    public BikeStationManager bikeStationManager;
    @Inject
    public BikeStationRepository bikeStationRepository;
    @Inject
    public AppBus bus;

    /**
     * Each of these three fields holds the one running task of its kind. It is cancelled before a
     * replacement is started and again in clear().
     */
    public DisplayAsyncTask displayTask;
    public RefreshBikeStationOnMapAsyncTask refreshTask;
    public UpdateAvailabilityAsyncTask updateTask;

    /**
     * Bounds built around the map centre at the last refresh. Null means no refresh has run since
     * construction or since the last clear(), and that makes shouldRefresh() return true.
     */
    public Bounds currentBounds;

    @Override
    public void inject() {
        App app = (App) context.getApplicationContext();
        app.getDirectInjector().inject(this);
    }

    /* *********************************************************************************************** */
    /* *************************************** Initializer ******************************************* */
    /* *********************************************************************************************** */

    /**
     * Initialization of Mapbox layers renderer
     */
    @Override
    public void init(Context context, MapboxMapView mapView) {
        super.init(context, mapView);

        // Annotation manager : Bike station
        bikeStationMarkersManager = (SymbolManager) mapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.BIKE_STATION_MARKERS);
        // Lets station icons overlap, so stations that sit close together are all drawn instead of
        // some being hidden on collision.
        bikeStationMarkersManager.setIconAllowOverlap(true);

        // Synchronized because DisplayAsyncTask reads this set on a background thread while the
        // main thread adds to it or clears it.
        displayedStationsIds = Collections.synchronizedSet(new HashSet<Long>());
    }

    /* *********************************************************************************************** */
    /* ****************************************** Display ******************************************** */

    /* *********************************************************************************************** */
    @Override
    public void display(List<BikeStation> list) {
        // A null or empty list does nothing: any running task and the current symbols stay as they
        // are.
        if (list != null && !list.isEmpty()) {
            // Cancel the task before starting a new one
            if (displayTask != null) {
                // A cancelled AsyncTask does not reach onPostExecute, so the old task's stations
                // are never created and their ids are never recorded.
                displayTask.cancel(true);
                displayTask = null;
            }

            displayTask = new DisplayAsyncTask(this, list);
            displayTask.execute();
        }
    }

    @Override
    public void refresh() {
        if (shouldDisplay()) {
            if(shouldRefresh()) {
                // The fetch area is built from the centre of the visible bounds with the value
                // 1000, not from the visible bounds themselves. Later refreshes are skipped while
                // the view stays inside it.
                currentBounds = Bounds.fromGeoPoint(mapboxMapView.getCurrentBounds().getCenter(), 1000);

                if (refreshTask != null) {
                    refreshTask.cancel(true);
                    refreshTask = null;
                }

                refreshTask = new RefreshBikeStationOnMapAsyncTask(this, currentBounds, bikeStationRepository, bikeStationManager);
                refreshTask.execute();
            }
        } else {
            // Reached when the manager is not ready, is disabled, or the zoom is below 13. It
            // clears only when symbols are present.
            if (layersAreDisplayed()) {
                clear();
            }
        }
    }

    @Override
    public NornetorMapView getMapView() {
        return mapboxMapView;
    }

    @Override
    public boolean isDisplaying() {
        // True only when at least one symbol exists. While a DisplayAsyncTask is still building
        // markers, this counts as not displaying.
        return bikeStationMarkersManager != null && bikeStationMarkersManager.getAnnotations().size() > 0;
    }

    public boolean layersAreDisplayed() {
        return isDisplaying();
    }

    @Override
    public boolean shouldDisplay() {
        // Stations show from zoom 13 upward. For example, zoom 12.9 gives false, and refresh()
        // then clears the layer.
        return bikeStationManager.isReady() && bikeStationManager.isEnabled() && mapboxMapView.getCurrentZoomLevel() >= 13;
    }

    @Override
    public void clear() {
        // Resetting the bounds makes the next shouldRefresh() return true. The tasks are cancelled
        // before deleteAll, so a pending DisplayAsyncTask cannot recreate symbols afterwards.
        currentBounds = null;

        if(displayTask != null) {
            displayTask.cancel(true);
            displayTask = null;
        }

        if(refreshTask != null) {
            refreshTask.cancel(true);
            refreshTask = null;
        }

        if(updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }

        if (bikeStationMarkersManager != null) {
            bikeStationMarkersManager.deleteAll();
            displayedStationsIds.clear();
        }
    }

    /**
     * A refresh is needed when no bounds were fetched yet, when the visible area is no longer
     * inside currentBounds (for example after panning away), or when no symbol is shown.
     */
    public boolean shouldRefresh() {

        boolean nullCurrentBounds = currentBounds == null;

        // True when the visible area is not contained in currentBounds.
        boolean displayedBoundsInclusion = currentBounds != null && !currentBounds.contains(mapboxMapView.getCurrentBounds());

        return nullCurrentBounds || displayedBoundsInclusion || !isDisplaying();
    }


    /* *********************************************************************************************** */
    /* ********************************************* Click and availability ********************************** */
    /* *********************************************************************************************** */
    @Override
    public void displayDetails(BikeStation bikeStation) {
    }

    @Override
    public void updateAvailabilities(List<BikeStationAvailability> value) {
        try {
            // Cancel the current asynctask if needed
            if (updateTask != null) {
                updateTask.cancel(true);
                updateTask = null;
            }

            // The list is passed through execute() and arrives as the single element of
            // doInBackground's varargs array.
            updateTask = new UpdateAvailabilityAsyncTask(this);
            updateTask.execute(value);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /* *********************************************************************************************** */
    /* ********************************** Setter / Listener / Filter ********************************* */
    /* *********************************************************************************************** */
    @Override
    public void setListener(NornetorMapView.Listener listener) {
    }

    /* *********************************************************************************************** */
    /* *************************************** Asynctask classes ************************************* */
    /* *********************************************************************************************** */
    public static class DisplayAsyncTask extends AsyncTask<Void, Void, Void> {
        public List<BikeStation> bikeStations;
        public List<MapboxBaseMarker> mapboxMarkers;
        /**
         * Stays empty when the background pass is skipped or throws, so onPostExecute then creates
         * no symbols.
         */
        public List<SymbolOptions> optionsList;
        public Set<Long> stationIds;

        /**
         * Weak, so a pending task does not keep the renderer alive. Both callbacks check it for
         * null.
         */
        public final WeakReference<BikeStationMapboxMapViewRenderer> rendererWeakReference;

        public DisplayAsyncTask(BikeStationMapboxMapViewRenderer mapboxMapViewRenderer, List<BikeStation> bikeStations) {
            this.bikeStations = bikeStations;

            rendererWeakReference = new WeakReference<>(mapboxMapViewRenderer);

            mapboxMarkers = new ArrayList<>();
            optionsList = new ArrayList<>();
            stationIds = new HashSet<>();
        }

        @Override
        public Void doInBackground(Void... arg0) {
            try {
                BikeStationMapboxMapViewRenderer renderer = rendererWeakReference.get();

                if (renderer != null
                        && bikeStations != null
                        && !bikeStations.isEmpty()) {

                    // Collects the ids of this batch and removes repeats. ids.add returns false
                    // for an id already seen, so with ids 5, 7, 5 where 7 is already displayed, a
                    // single marker is built, for station 5.
                    Set<Long> ids = new HashSet<>();
                    for (BikeStation bikeStation : bikeStations) {
                        if (isCancelled()) {
                            return null;
                        }

                        // Filter displayed stations
                        if (!renderer.displayedStationsIds.contains(bikeStation.id) && ids.add(bikeStation.id)) {
                            MapboxBaseMarker marker = new MapboxBikeStationMarker(renderer.context, bikeStation);
                            mapboxMarkers.add(marker);
                            // Queues the marker's image id. onPostExecute passes that queue to
                            // MapboxRendererUtils.loadImages before the symbols are created.
                            renderer.imagesToLoad.add(marker.imageId);
                        }
                    }

                    // Runs only after the whole loop. A cancel in the middle of the loop returns
                    // early and produces no options.
                    optionsList = MapboxRendererUtils.getSymbolOptions(mapboxMarkers);
                    // The ids are recorded in the renderer only in onPostExecute, after the
                    // symbols exist. Until then, a new display() still treats these stations as
                    // not shown.
                    stationIds = ids;
                }
            } catch (Exception e) {
                ExceptionsHandler.handle(e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            BikeStationMapboxMapViewRenderer renderer = rendererWeakReference.get();

            if (renderer != null) {
                // Images are loaded before the symbols that name them are created.
                MapboxRendererUtils.loadImages(renderer.context, renderer.mapboxMapView, renderer.imagesToLoad, renderer.loadedImages, MapboxBikeStationMarker.bitmaps);
                renderer.bikeStationMarkersManager.create(optionsList);
                renderer.displayedStationsIds.addAll(stationIds);
                // Drops the renderer's handle to this finished task, so a later display() or
                // clear() does not cancel it.
                renderer.displayTask = null;
            }
        }
    }

    public static class UpdateAvailabilityAsyncTask extends AsyncTask<List<BikeStationAvailability>, Void, Boolean> {

        public final WeakReference<BikeStationMapboxMapViewRenderer> rendererWeakReference;
        /**
         * markersToUpdate and iconImages are filled in step: entry i of iconImages is the new icon
         * for symbol i.
         */
        public List<Symbol> markersToUpdate;
        public List<String> iconImages;
        public LongSparseArray<Symbol> symbols;

        public UpdateAvailabilityAsyncTask(BikeStationMapboxMapViewRenderer bikeStationMarkerManager) {
            this.rendererWeakReference = new WeakReference<>(bikeStationMarkerManager);

            this.markersToUpdate = new ArrayList<>();
            this.iconImages = new ArrayList<>();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // If the renderer is gone, an empty array is used; doInBackground then returns false
            // anyway.
            BikeStationMapboxMapViewRenderer renderer = rendererWeakReference.get();
            // Copied on the main thread, so the background pass never reads the live collection.
            symbols = renderer != null ? renderer.bikeStationMarkersManager.getAnnotations().clone() : new LongSparseArray<Symbol>();
        }

        @SafeVarargs
        @Override
        public final Boolean doInBackground(List<BikeStationAvailability>... objectsArray) {
            try {
                BikeStationMapboxMapViewRenderer renderer = rendererWeakReference.get();

                // Returns true even when no station matched, so onPostExecute still loads the
                // queued images.
                if (renderer != null && objectsArray != null && objectsArray.length > 0) {
                    for (List<BikeStationAvailability> objects : objectsArray) {
                        if (isCancelled()) {
                            return false;
                        }

                        // Taken from the copy made in onPreExecute. With no symbols on the map there
                        // is nothing to update.
                        LongSparseArray<Symbol> symbols = this.symbols;

                        if (symbols.isEmpty()) continue;

                        for (int idx = 0; idx < symbols.size(); idx ++) {
                            Symbol symbol = symbols.valueAt(idx);

                            if (isCancelled()) {
                                return false;
                            }
                            if(symbol.getData() != null) {

                                // The symbol's data holds the station id as a string. Data that is
                                // not a number throws NumberFormatException, which the catch below
                                // handles by failing the whole pass with false.
                                BikeStation bikeStation = renderer.bikeStationRepository.get(Long.parseLong(symbol.getData().getAsString()));
                                if (bikeStation != null) {
                                    // Every availability is compared with every symbol. If a
                                    // station matches two availabilities, it gets two entries, and
                                    // the later one decides its icon in onPostExecute.
                                    for (BikeStationAvailability object : objects) {
                                        if (isCancelled()) {
                                            return false;
                                        }
                                        BikeStationAvailability bikeStationAvailability = object;
                                        if (bikeStation.id == bikeStationAvailability.id) {
                                            // The icon id depends on both the availability and the
                                            // station's bonus flag.
                                            String bikeStationImageId = MapboxBikeStationMarker.getBikeStationImageId(renderer.context, bikeStationAvailability, bikeStation.isBonus);
                                            renderer.imagesToLoad.add(bikeStationImageId);
                                            // The icon is set on the main thread in onPostExecute,
                                            // followed by update().
                                            iconImages.add(bikeStationImageId);
                                            markersToUpdate.add(symbol);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    return true;
                }
                return false;
            } catch (Exception e) {
                ExceptionsHandler.handle(e);
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean complete) {
            super.onPostExecute(complete);
            BikeStationMapboxMapViewRenderer renderer = rendererWeakReference.get();

            // When complete is false, no icon is changed.
            if (renderer != null && complete) {
                MapboxRendererUtils.loadImages(renderer.context, renderer.mapboxMapView, renderer.imagesToLoad, renderer.loadedImages, MapboxBikeStationMarker.bitmaps);

                // Pairs each symbol with its icon by index, relying on the two lists being filled
                // together.
                for (int idx = 0; idx < markersToUpdate.size(); idx ++) {
                    markersToUpdate.get(idx).setIconImage(iconImages.get(idx));
                }

                if(!this.markersToUpdate.isEmpty()) {
                    // update() is called only when at least one symbol matched.
                    renderer.bikeStationMarkersManager.update(this.markersToUpdate);
                }
            }
        }
    }
}
