/*
 * Keeps POI markers on a Mapbox symbol layer in step with the camera. refresh() acts when the POI
 * manager is ready and enabled and the zoom is at least 14. It starts a RefreshPoisOnMapAsyncTask
 * over bounds built around the map center on the first display, when the camera leaves the last
 * bounds, when no markers exist, or when checkboxChanged is set; below that zoom it clears
 * everything. display() replaces any running DisplayAsyncTask, which prunes stale symbols on the
 * main thread, builds markers for POIs not yet shown in the background, then creates the symbols
 * and records their ids. displayedPoisIds is the state shared across calls that keeps the same POI
 * from getting two symbols.
 */
package fr.nornetor.views.map.mapbox.renderers;

import android.content.Context;
import android.os.AsyncTask;

import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;

import fr.nornetor.App;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseMarker;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager;
import fr.nornetor.views.map.mapbox.renderers.utils.MapboxRendererUtils;
import fr.nornetor.views.map.presenters.models.PoiMapViewModelRenderer;
import fr.nornetor.views.map.tasks.RefreshPoisOnMapAsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class PoiMapboxMapViewRenderer extends BaseMapboxMapViewModelRenderer implements PoiMapViewModelRenderer {

    public static class DisplayAsyncTask extends AsyncTask<Void, Void, Boolean> {

        public List<Poi> pois;
        public List<MapboxBaseMarker> mapboxMarkers;
        public List<SymbolOptions> optionsList;
        public Set<Long> builtPoiIds;

        public final WeakReference<PoiMapboxMapViewRenderer> rendererWeakReference;

        public DisplayAsyncTask(PoiMapboxMapViewRenderer poiMapboxRenderer, List<Poi> pois) {
            this.pois = pois;
            this.rendererWeakReference = new WeakReference<>(poiMapboxRenderer);
            this.mapboxMarkers = new ArrayList<>();
            this.optionsList = new ArrayList<>();
            this.builtPoiIds = new HashSet<>();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            PoiMapboxMapViewRenderer poiMapboxRenderer = rendererWeakReference.get();
            if(poiMapboxRenderer == null) return;

            // When the category flag is set, every symbol whose POI id is missing from the new
            // list is deleted, and its id is dropped from displayedPoisIds. For example, with
            // shown ids {1,2,3} and a new list {2,3,4}, symbol 1 is deleted and the background
            // phase builds only 4. The flag is reset here, before doInBackground runs, so that
            // phase filters on displayedPoisIds alone.
            if(poiMapboxRenderer.checkboxChanged) {
                Set<Long> poiIds = new HashSet<>();
                for (Poi poi : pois) {
                    poiIds.add(poi.id);
                }
                List<Symbol> annotationsToDelete = new ArrayList<>();
                for (int i = 0; i < poiMapboxRenderer.poiMarkerManager.getAnnotations().size(); i++) {
                    Symbol currentAnnotation = poiMapboxRenderer.poiMarkerManager.getAnnotations().valueAt(i);
                    if (!poiIds.contains(currentAnnotation.getData().getAsLong())) {
                        annotationsToDelete.add(currentAnnotation);
                        poiMapboxRenderer.displayedPoisIds.remove(currentAnnotation.getData().getAsLong());
                    }
                }
                // Symbols are collected first and deleted in one call, so the loop over the
                // manager's annotations is not altered while it runs.
                poiMapboxRenderer.poiMarkerManager.delete(annotationsToDelete);
                poiMapboxRenderer.checkboxChanged = false;
            }
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            try {
                PoiMapboxMapViewRenderer renderer = rendererWeakReference.get();
                if (renderer == null || pois == null || pois.isEmpty()) {
                    return false;
                }

                for (Poi poi : pois) {
                    // Once cancelled, onPostExecute is not called, so none of these markers are
                    // created or recorded.
                    if (isCancelled()) return true;

                    // Markers are built only for POIs not yet recorded as displayed, unless the
                    // category flag is set. The id is recorded on the main thread once its symbol
                    // is created.
                    if ((renderer.checkboxChanged || !renderer.displayedPoisIds.contains(poi.id))
                            && !builtPoiIds.contains(poi.id)) {
                        mapboxMarkers.add(MapboxRendererUtils.getMarkerForPoi(
                                renderer.context,
                                renderer.poiCategoryRepository,
                                String.valueOf(poi.id),
                                poi.getPoint(),
                                poi.categories,
                                renderer.imagesToLoad));

                        // builtPoiIds keeps a POI listed twice in the same input from getting two
                        // markers.
                        builtPoiIds.add(poi.id);
                    }
                }

                optionsList = MapboxRendererUtils.getSymbolOptions(mapboxMarkers);
                return true;
            }
            catch (Exception e) {
                // Any failure is reported and yields false, so onPostExecute creates no symbols
                // and records no ids.
                ExceptionsHandler.handle(e);
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            PoiMapboxMapViewRenderer renderer = rendererWeakReference.get();
            if(renderer == null || !success) return;

            MapboxRendererUtils.loadImages(
                    renderer.context,
                    renderer.mapboxMapView,
                    renderer.imagesToLoad,
                    renderer.loadedImages,
                    null);

            if(!optionsList.isEmpty()) {
                renderer.poiMarkerManager.create(optionsList);
            }
            // Ids are recorded only after their symbols exist, and on the main thread, so a
            // cancelled or failed task leaves displayedPoisIds unchanged.
            renderer.displayedPoisIds.addAll(builtPoiIds);

            // Clearing the reference marks the task as done, so the next display() has nothing to
            // cancel.
            renderer.displayTask = null;
        }
    }

    @Inject public PoiManager poiManager;
    @Inject public PoiRepository poiRepository;
    @Inject public PoiCategoryRepository poiCategoryRepository;
    @Inject public AppBus bus;
    @Inject public Executor threadExecutor;

    // Map annotations managers
    public SymbolManager poiMarkerManager;

    // Current displaying task
    public DisplayAsyncTask displayTask;

    // IDs of displayed pois;
    public Set<Long> displayedPoisIds;

    // Refresh task
    public RefreshPoisOnMapAsyncTask refreshTask;

    // Bounds of the latest refresh
    public Bounds currentBounds;

    // If checkbox changed between two refreshes
    public boolean checkboxChanged = false;

    @Override
    public void inject() {
        App application = (App) context.getApplicationContext();
        application.getDirectInjector().inject(this);
    }

    @Override
    public void init(Context context, MapboxMapView mapboxMapView) {
        super.init(context, mapboxMapView);
        poiMarkerManager = (SymbolManager) mapboxMapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.POI_MARKERS);
        poiMarkerManager.setIconAllowOverlap(true);

        // The set is synchronized because doInBackground reads it on a worker thread while the
        // main thread changes it.
        displayedPoisIds = Collections.synchronizedSet(new HashSet<>());
    }

    @Override
    public boolean shouldDisplay() {
        return poiManager.isReady() && poiManager.isEnabled() && mapboxMapView.getCurrentZoomLevel() >= 14;
    }

    @Override
    public void display(List<Poi> poiList) {
        // A null or empty list is ignored, and any running display task keeps going.
        if(poiList != null && !poiList.isEmpty()) {
            if(displayTask != null) {
                // The older task is dropped. Because its onPostExecute never runs, its POIs stay
                // unrecorded and can be built again by the new task.
                displayTask.cancel(true);
                displayTask = null;
            }

            displayTask = new DisplayAsyncTask(this, poiList);
            displayTask.execute();
        }
    }

    @Override
    public void displayDetails(Poi poi) {
        MapboxBaseMarker poiMarker = MapboxRendererUtils.getMarkerForPoi(
                context,
                poiCategoryRepository,
                String.valueOf(poi.id),
                poi.getPoint(),
                poi.categories,
                imagesToLoad
        );

        MapboxRendererUtils.loadImages(context, mapboxMapView, imagesToLoad, loadedImages, null);
        // The details marker goes on the details layer. Recording its id keeps a later
        // DisplayAsyncTask from building a second marker for the same POI on the POI layer.
        detailsLayer.create(MapboxRendererUtils.getSymbolOptions(Collections.singletonList(poiMarker)));
        displayedPoisIds.add(poi.id);
    }

    @Override
    public void refresh() {
        if(shouldDisplay()) {
            if(shouldRefresh()) {
                // The new bounds are stored before the task starts, so shouldRefresh measures
                // later camera moves against them.
                currentBounds = Bounds.fromGeoPoint(mapboxMapView.getCurrentCenter(), 1000);
                if(refreshTask != null) {
                    refreshTask.cancel(true);
                    refreshTask = null;
                }

                refreshTask = new RefreshPoisOnMapAsyncTask(this, currentBounds, poiRepository);
                refreshTask.execute();
            }
        }
        else {
            if(layersAreDisplayed()) {
                clear();
            }
        }
    }

    public boolean shouldRefresh() {
        boolean firstDisplay = currentBounds == null;
        // The camera counts as out of bounds when the visible area is not fully inside the stored
        // bounds. For example, a pan that pushes one edge of the view past them triggers a
        // refresh.
        boolean cameraOutBounds = currentBounds != null && !currentBounds.contains(mapboxMapView.getCurrentBounds());

        return firstDisplay ||
                cameraOutBounds ||
                !isDisplaying() ||
                checkboxChanged;
    }

    @Override
    public void clear() {
        currentBounds = null;
        if(displayTask != null) {
            displayTask.cancel(true);
            displayTask = null;
        }

        if(refreshTask != null) {
            refreshTask.cancel(true);
            refreshTask = null;
        }

        // The ids are cleared together with the symbols, so the next display rebuilds every
        // marker.
        if(poiMarkerManager != null) {
            poiMarkerManager.deleteAll();
            displayedPoisIds.clear();
        }
    }

    @Override
    public boolean isDisplaying() {
        return poiMarkerManager != null && poiMarkerManager.getAnnotations().size() > 0;
    }

    public boolean layersAreDisplayed() {
        return isDisplaying();
    }

    @Override
    public NornetorMapView getMapView() {
        return mapboxMapView;
    }

    @Override
    public void setListener(NornetorMapView.Listener listener) {

    }
}
