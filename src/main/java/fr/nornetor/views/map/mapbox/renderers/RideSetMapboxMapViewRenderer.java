/*
 * Draws ride sets on a Mapbox map, with one line annotation manager per ride set id, a shared
 * symbol manager for their markers, and a separate line manager for one ride set's details.
 * display() starts a LoadRideSetsAsyncTask, which creates any missing line managers on the UI
 * thread, builds line and marker options in the background, then creates the annotations back on
 * the UI thread. show() and hide() switch layer visibility and store the wanted state in the
 * display flag, which the load task reads so that annotations loaded while hidden stay hidden.
 * init() must run before display(), clear() or the visibility methods, because it fetches the
 * managers and creates the collections they use.
 */
package fr.nornetor.views.map.mapbox.renderers;

import android.content.Context;
import android.os.AsyncTask;
import android.util.LongSparseArray;

import com.mapbox.mapboxsdk.plugins.annotation.Line;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.squareup.picasso.Picasso;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseLine;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseMarker;
import fr.nornetor.views.map.mapbox.layers.MapboxRideSetLine;
import fr.nornetor.views.map.mapbox.layers.MapboxRideSetMarker;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager;
import fr.nornetor.views.map.mapbox.renderers.utils.MapboxRendererUtils;
import fr.nornetor.views.map.presenters.models.RideSetMapViewModelRenderer;
import fr.nornetor.views.map.tasks.RefreshRideSetsOnMapAsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import javax.inject.Inject;

public class RideSetMapboxMapViewRenderer extends BaseMapboxMapViewModelRenderer implements RideSetMapViewModelRenderer {

    @Inject
    public AppBus bus;
    @Inject
    public Picasso imageLoader;
    @Inject
    public RideSetManager rideSetManager;
    @Inject
    public RideSetRepository rideSetRepository;

    // Managers
    public LineManager rideSetDetailsLineManager;
    public SymbolManager rideSetMarkerManager;
    /**
     * Keyed by ride set id, each manager owning its own line layer; entries are added by the load
     * task's onPreExecute and are only removed, after deleteAll() and onDestroy(), by clear().
     */
    public LongSparseArray<LineManager> rideSetsLineManagers;

    // Data
    public List<Line> detailsLines;
    /**
     * Set once the first load has created lines. Until clear() resets it, later loads add lines
     * only for ride sets that got a new line manager.
     */
    public boolean isInitialized = false;

    // Tasks
    public LoadRideSetsAsyncTask loadRideSetsTask;
    public LoadRideSetsDetailsAsyncTask loadRideSetsDetailsTask;
    /**
     * At most one refresh runs at a time, because refresh() cancels the previous task before
     * starting a new one.
     */
    public RefreshRideSetsOnMapAsyncTask refreshTask;

    // States
    public boolean display = false;

    @Override
    public void inject() {
        ((App) context.getApplicationContext()).getDirectInjector().inject(this);
    }

    @Override
    public void init(Context context, MapboxMapView mapboxMapView) {
        super.init(context, mapboxMapView);

        // Get managers
        rideSetDetailsLineManager = (LineManager) mapboxMapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.RIDE_SET_DETAILS_LINESTRING);
        // The casts assume the manager map holds a LineManager and a SymbolManager under these
        // priorities; a missing entry leaves a null that makes the option calls below throw
        // NullPointerException.
        rideSetMarkerManager = (SymbolManager) mapboxMapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.RIDE_SET_MARKERS);

        // Some options
        rideSetDetailsLineManager.setLineCap(Property.LINE_CAP_ROUND);
        // Lets other symbols be placed even where they collide with ride set icons.
        rideSetMarkerManager.setIconIgnorePlacement(true);

        // Created here rather than at declaration, so these stay null until init() runs.
        rideSetsLineManagers = new LongSparseArray<>();
        detailsLines = new ArrayList<>();
    }

    // ---------------------------------------------------------------------------------------------
    //  Display
    // ---------------------------------------------------------------------------------------------

    public void display(List<RideSet> rideSets) {
        // A null or empty list does nothing and leaves the annotations already on the map as they
        // are.
        if (rideSets == null || rideSets.isEmpty()) {
            return;
        }

        // A call made while a load is pending is dropped, not queued. The field is reset only by a
        // successful onPostExecute or by clear(), so after a load that returns false, later calls
        // are also dropped until clear() runs.
        if (loadRideSetsTask != null) {
            return;
        }

        loadRideSetsTask = new LoadRideSetsAsyncTask(this, rideSets);
        loadRideSetsTask.execute();
    }

    @Override
    public void displayDetails(RideSet model) {

    }

    /**
     * Inside the zoom range, existing annotations only need their layers made visible; if any
     * manager is empty, a fresh RefreshRideSetsOnMapAsyncTask replaces the running one to reload
     * from the repository. Outside the range, everything is hidden, for example at zoom 3.
     */
    public void refresh() {
        if (this.shouldDisplay()) {
            if (isDisplaying()) {
                this.show();
            } else {
                if (refreshTask != null) {
                    refreshTask.cancel(true);
                    refreshTask = null;
                }
                refreshTask = new RefreshRideSetsOnMapAsyncTask(this, rideSetRepository);
                refreshTask.execute();
            }
        } else {
            this.hide();
        }
    }

    /**
     * Reports whether annotations exist, not whether their layers are visible; it needs at least
     * one marker and at least one line in every line manager.
     */
    public boolean isDisplaying() {
        return rideSetMarkerManager != null && rideSetMarkerManager.getAnnotations().size() > 0 &&
                areLineManagersDisplaying();
    }

    /**
     * With no line managers the loop never runs and the result is true, so markers alone decide
     * isDisplaying().
     */
    public boolean areLineManagersDisplaying() {
        for (int i = 0; i < rideSetsLineManagers.size(); i++) {
            LineManager lineManager = rideSetsLineManagers.valueAt(i);
            if (lineManager == null || lineManager.getAnnotations().size() == 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Both zoom bounds are inclusive, so zoom 4 and 18 pass while 3.9 or 18.5 hide the ride sets.
     */
    public boolean shouldDisplay() {
        return this.rideSetManager.isReady() &&
                this.mapboxMapView.getCurrentZoomLevel() >= 4 &&
                this.mapboxMapView.getCurrentZoomLevel() <= 18;
    }

    /**
     * Before the first load has created lines, only the flag is set; the load task later reads it
     * to choose whether to hide what it created. A ConcurrentModificationException restarts the
     * whole method, so layers already made visible are simply set again.
     */
    public void show() {
        try {
            String displayState = "display : " + this.display;
            if (isInitialized) {
                if (rideSetMarkerManager != null) {
                    this.mapboxMapView.getLayer(rideSetMarkerManager.getLayerId()).setProperties(
                            PropertyFactory.visibility(Property.VISIBLE));
                }
                // Each line manager owns a separate layer, so every one must be switched on its
                // own.
                for (int i = 0; i < rideSetsLineManagers.size(); i++) {
                    this.mapboxMapView.getLayer(rideSetsLineManagers.valueAt(i).getLayerId()).setProperties(
                            PropertyFactory.visibility(Property.VISIBLE));
                }
            }
            this.display = true;
        } catch (ConcurrentModificationException e) {
            // Retry when the managers changed during the iteration
            show();

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Mirrors show(): layers are only touched once initialized, and the flag is stored either way
     * so a later load hides its new annotations.
     */
    public void hide() {
        try {
            String displayState = "display : " + this.display;
            if (isInitialized) {
                if (rideSetMarkerManager != null) {
                    this.mapboxMapView.getLayer(rideSetMarkerManager.getLayerId()).setProperties(
                            PropertyFactory.visibility(Property.NONE));
                }

                if (rideSetsLineManagers != null) {
                    for (int i = 0; i < rideSetsLineManagers.size(); i++) {
                        this.mapboxMapView.getLayer(rideSetsLineManagers.valueAt(i).getLayerId()).setProperties(
                                PropertyFactory.visibility(Property.NONE));
                    }
                }
            }
            this.display = false;
        } catch (ConcurrentModificationException e) {
            // Retry when the managers changed during the iteration
            hide();
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }

    /**
     * Tasks are cancelled first: an AsyncTask cancelled this way runs onCancelled instead of
     * onPostExecute, so a pending load cannot recreate annotations after the wipe below.
     */
    public void clear() {
        if (loadRideSetsTask != null) {
            loadRideSetsTask.cancel(true);
            loadRideSetsTask = null;
        }

        if (refreshTask != null) {
            refreshTask.cancel(true);
            refreshTask = null;
        }

        rideSetMarkerManager.deleteAll();

        // Managers are destroyed, not just emptied, and the map is cleared, so the next load
        // builds new managers and, with isInitialized false, creates lines for every ride set it
        // gets.
        for (int i = 0; i < rideSetsLineManagers.size(); i++) {
            rideSetsLineManagers.valueAt(i).deleteAll();
            rideSetsLineManagers.valueAt(i).onDestroy();
        }
        rideSetsLineManagers.clear();
        isInitialized = false;
    }

    /**
     * Only the details layers are cleared here; the ride set markers and lines keep their content.
     * A ConcurrentModificationException restarts the whole method.
     */
    public void clearDetails() {
        try {
            super.clearDetails();
            if (loadRideSetsDetailsTask != null) {
                loadRideSetsDetailsTask.cancel(true);
                loadRideSetsDetailsTask = null;
            }
            if (rideSetDetailsLineManager != null) {
                rideSetDetailsLineManager.deleteAll();
            }
        } catch (ConcurrentModificationException e) {
            clearDetails();
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }

    @Override
    public NornetorMapView getMapView() {
        return this.mapboxMapView;
    }

    @Override
    public void setListener(NornetorMapView.Listener listener) {
    }

    // ---------------------------------------------------------------------------------------------
    //  AsyncTasks
    // ---------------------------------------------------------------------------------------------

    public static class LoadRideSetsAsyncTask extends AsyncTask<Void, Void, Boolean> {
        public final List<RideSet> rideSets;
        public List<SymbolOptions> symbolOptionsList;
        public List<LineOptions> lineOptionsList;
        /**
         * The weak reference keeps the task from holding the renderer alive; each phase reads it
         * again and skips its work if the renderer is gone.
         */
        public final WeakReference<RideSetMapboxMapViewRenderer> rendererWeakReference;
        public List<MapboxBaseMarker> mapboxMarkers;
        public List<MapboxBaseLine> mapboxLines;
        /**
         * Managers created by this load only, so onPostExecute can tell which ride sets still need
         * lines once the renderer is initialized.
         */
        public LongSparseArray<LineManager> newLineManagers;


        public LoadRideSetsAsyncTask(RideSetMapboxMapViewRenderer renderer, List<RideSet> rideSets) {
            super();
            rendererWeakReference = new WeakReference<>(renderer);
            this.rideSets = rideSets;
            mapboxMarkers = new ArrayList<>();
            mapboxLines = new ArrayList<>();
            newLineManagers = new LongSparseArray<>();
        }

        /**
         * Runs on the UI thread, so the new annotation layers are added to the map style here
         * rather than in doInBackground. Cancelling partway leaves the managers already created in
         * the renderer's map.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            RideSetMapboxMapViewRenderer renderer = rendererWeakReference.get();
            if (renderer != null) {
                for (RideSet rideSet : rideSets) {
                    if (isCancelled()) {
                        return;
                    }

                    // Create a line manager for each ride set that has none yet
                    if (renderer.rideSetsLineManagers.get(rideSet.id) == null) {
                        // Each new layer goes below the user trace line layer, so ride set lines
                        // are drawn under the user's trace.
                        LineManager lineManager = (LineManager) renderer.mapboxMapView.addAnnotationLayerBelow(
                                renderer.mapboxMapView.getMapboxMap(), renderer.mapboxMapView.getMapStyle(),
                                "LINE", renderer.mapboxMapView.annotationManagersMap.get(
                                        SortableAnnotationManager.LayerPriority.USER_TRACE_LINE).getLayerId());
                        lineManager.setLineCap(Property.LINE_CAP_ROUND);
                        renderer.rideSetsLineManagers.put(rideSet.id, lineManager);
                        newLineManagers.put(rideSet.id, lineManager);
                    }
                }
            }
        }

        /**
         * Builds one simplified line per condensed geometry and at most one marker per ride set,
         * then turns both into options. It returns false when the renderer is gone, the list is
         * empty or the task is cancelled, and in each of those cases onPostExecute creates
         * nothing.
         */
        @Override
        public Boolean doInBackground(Void... voids) {
            RideSetMapboxMapViewRenderer renderer = rendererWeakReference.get();
            if (renderer != null && rideSets != null && rideSets.size() > 0) {
                for (RideSet rideSet : rideSets) {
                    if (isCancelled()) {
                        return false;
                    }
                    // We create a line for each condensed geometry
                    for (GeoLineString geoLineString : rideSet.geometryCondensed) {
                        if (isCancelled()) {
                            return false;
                        }
                        MapboxBaseLine line = new MapboxRideSetLine(renderer.context, rideSet, geoLineString);
                        line.simplify();
                        mapboxLines.add(line);
                    }
                    // The condensed geometry is dropped once its lines are built. The loop above
                    // needs it non-null, so the same RideSet object cannot go through a second
                    // load.
                    rideSet.geometryCondensed = null;

                    // Add marker
                    if (rideSet.geoPointIcon != null) {
                        MapboxBaseMarker marker = new MapboxRideSetMarker(renderer.context, renderer.imageLoader, rideSet);
                        mapboxMarkers.add(marker);
                        // The marker's image id is queued on the renderer; loadImages in
                        // onPostExecute adds the bitmaps the map still lacks.
                        renderer.imagesToLoad.add(marker.imageId);
                    }
                }

                symbolOptionsList = MapboxRendererUtils.getSymbolOptions(mapboxMarkers);
                lineOptionsList = MapboxRendererUtils.getLineOptions(mapboxLines);

                return true;
            } else {
                return false;
            }
        }

        /**
         * Runs on the UI thread, where annotation managers can be changed.
         */
        @Override
        public void onPostExecute(Boolean loadSuccess) {
            super.onPostExecute(loadSuccess);

            RideSetMapboxMapViewRenderer renderer = rendererWeakReference.get();
            if (renderer != null && loadSuccess) {
                MapboxRendererUtils.loadImages(renderer.context, renderer.mapboxMapView, renderer.imagesToLoad,
                        renderer.loadedImages, MapboxRideSetMarker.bitmaps);

                // All lines are created on the first load that has line managers; later loads
                // create lines only for managers added by this load. isInitialized
                // stays false if that load produced no lines, so the next load tries again.
                if (renderer.rideSetsLineManagers.size() != 0) {
                    if (!lineOptionsList.isEmpty()) {
                        for (LineOptions lineOptions : lineOptionsList) {
                            // Each line option carries its ride set id as data, which selects the
                            // manager. Example: a first load of ids 1 and 2 draws both and sets
                            // isInitialized; a later load of ids 2 and 3 creates a manager only
                            // for 3, so only 3's lines are added and 2 is not drawn twice.
                            long rideSetId = lineOptions.getData().getAsLong();
                            if (!renderer.isInitialized || newLineManagers.get(rideSetId) != null) {
                                renderer.rideSetsLineManagers.get(rideSetId).create(lineOptions);
                            }
                        }
                        renderer.isInitialized = true;
                    }
                }
                // Markers for every ride set in this load go into the shared manager, without the
                // per-id filter applied to lines.
                renderer.rideSetMarkerManager.create(symbolOptionsList);
                // New annotations appear visible by default, so a renderer hidden before or during
                // the load hides them right away.
                if (!renderer.display) {
                    renderer.hide();
                }
                // Clearing the field lets the next display() call start a load.
                renderer.loadRideSetsTask = null;
            }
        }
    }

    /**
     * Builds lines and a marker for one ride set and swaps them into the details layers, hiding
     * every ride set marker and line layer. Only the first ride set passed to execute() is used;
     * its condensed geometry must be non-null.
     */
    public static class LoadRideSetsDetailsAsyncTask extends AsyncTask<RideSet, Void, Void> {
        public List<SymbolOptions> symbolOptionsList;
        public List<LineOptions> lineOptionsList;
        public final WeakReference<RideSetMapboxMapViewRenderer> rendererWeakReference;
        public List<MapboxBaseMarker> mapboxMarkers;
        public List<MapboxBaseLine> mapboxLines;


        public LoadRideSetsDetailsAsyncTask(RideSetMapboxMapViewRenderer renderer) {
            super();
            rendererWeakReference = new WeakReference<>(renderer);
            mapboxMarkers = new ArrayList<>();
            mapboxLines = new ArrayList<>();
        }

        @Override
        public Void doInBackground(RideSet... rideSets) {
            RideSetMapboxMapViewRenderer renderer = rendererWeakReference.get();
            if (renderer != null && rideSets != null && rideSets.length > 0) {
                // Only the first ride set is loaded
                RideSet rideSet = rideSets[0];
                // We create a line for each condensed geometry
                for (GeoLineString geoLineString : rideSet.geometryCondensed) {
                    if (isCancelled()) {
                        return null;
                    }

                    MapboxBaseLine line = new MapboxRideSetLine(renderer.context, rideSet, geoLineString);
                    line.simplify();
                    mapboxLines.add(line);
                }

                // Add marker
                if (rideSet.geoPointIcon != null) {
                    MapboxBaseMarker marker = new MapboxRideSetMarker(renderer.context, renderer.imageLoader, rideSet);
                    mapboxMarkers.add(marker);
                    renderer.imagesToLoad.add(marker.imageId);
                }

                symbolOptionsList = MapboxRendererUtils.getSymbolOptions(mapboxMarkers);
                lineOptionsList = MapboxRendererUtils.getLineOptions(mapboxLines);

                return null;
            } else {
                return null;
            }
        }

        @Override
        public void onPostExecute(Void nothing) {
            super.onPostExecute(nothing);

            RideSetMapboxMapViewRenderer renderer = rendererWeakReference.get();
            if (renderer != null) {

                // Hide lines and markers
                renderer.mapboxMapView.getLayer(renderer.rideSetMarkerManager.getLayerId()).setProperties(PropertyFactory.visibility(Property.NONE));
                // Hides each ride set line layer so only the details stay on screen.
                for (int i = 0; i < renderer.rideSetsLineManagers.size(); i++) {
                    renderer.mapboxMapView.getLayer(renderer.rideSetsLineManagers.valueAt(i).getLayerId()).setProperties(PropertyFactory.visibility(Property.NONE));
                }

                // Delete old details
                renderer.detailsLayer.deleteAll();
                // Old details are removed before the new ones are created, so only the latest ride
                // set's details are shown.
                renderer.rideSetDetailsLineManager.deleteAll();

                MapboxRendererUtils.loadImages(renderer.context, renderer.mapboxMapView, renderer.imagesToLoad,
                        renderer.loadedImages, MapboxRideSetMarker.bitmaps);

                // The Line objects returned by create() are appended to detailsLines.
                renderer.detailsLines.addAll(renderer.rideSetDetailsLineManager.create(lineOptionsList));
                renderer.detailsLayer.create(symbolOptionsList);
            }
        }
    }
}
