/*
 * Draws rides on a Mapbox map through annotation managers fetched in init: one center marker per
 * ride for the overview, and, for a selected ride, its route lines, departure and arrival markers,
 * step markers and to-do/to-see POI markers. Repository lookups and the building of marker and
 * line options run in AsyncTask doInBackground, and annotations are created in onPostExecute on
 * the UI thread. The renderer keeps at most one display task, one details task and one refresh
 * task, and cancels the running one before starting another. displayedRidesIds records rides
 * already drawn, so repeated display calls add only new rides until clear empties it. init must
 * run before any display or refresh call, because it creates the managers and collections they
 * use.
 */
package fr.nornetor.views.map.mapbox.renderers;

import android.content.Context;
import android.os.AsyncTask;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.layers.Property;

import fr.nornetor.App;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseLine;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseMarker;
import fr.nornetor.views.map.mapbox.layers.MapboxRideLine;
import fr.nornetor.views.map.mapbox.layers.MapboxRideStepMarker;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager;
import fr.nornetor.views.map.mapbox.renderers.utils.MapboxRendererUtils;
import fr.nornetor.views.map.presenters.models.RideMapViewModelRenderer;
import fr.nornetor.views.map.tasks.RefreshRidesOnMapAsyncTask;
import fr.macs.tourism.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class RideMapboxMapViewRenderer extends BaseMapboxMapViewModelRenderer implements RideMapViewModelRenderer
{
    @Inject
    public RideRepository rideRepository;
    @Inject
    public PoiRepository poiRepository;
    @Inject
    public PoiCategoryRepository poiCategoryRepository;
    @Inject
    public SavedItineraryRepository savedItineraryRepository;
    @Inject
    public AppBus bus;
    @Inject
    public RideManager rideManager;

    /**
     * Each task field is set when a task starts and reset to null by its onPostExecute on success,
     * or by clear, clearDetails or a newer call that cancels it.
     */
    public LoadRidesAsyncTask displayTask;
    public LoadRideDetailsAsyncTask displayDetailsTask;
    public RefreshRidesOnMapAsyncTask refreshTask;

    public SymbolManager rideMarkersManager;
    public SymbolManager rideStepMarkersManager;
    public SymbolManager ridePoiMarkersManager;

    public LineManager rideLinesManager;

    /**
     * Wrapped with Collections.synchronizedSet in init because doInBackground reads it on a worker
     * thread while onPostExecute and clear write it on the UI thread.
     */
    public Set<Long> displayedRidesIds;
    /**
     * Departure and arrival symbols share rideMarkersManager with the overview ride markers, so
     * they are kept here and clearDetails deletes only these instead of calling deleteAll.
     */
    public List<Symbol> rideItineraryMarkers;
    /**
     * POI symbols created for the ride details; kept so clearDetails removes exactly these from
     * ridePoiMarkersManager rather than everything in that manager.
     */
    public List<Symbol> ridePoiMarkers;
    /**
     * Area last fetched by refresh; null means nothing has been fetched yet, which makes
     * shouldRefresh return true.
     */
    public Bounds currentBounds;

    public static class LoadRidesAsyncTask extends AsyncTask<Void, Void, Void>
    {
        public List<Ride> rides;
        /**
         * A weak reference keeps a pending task from holding the renderer alive; both callbacks
         * stop when it has been collected.
         */
        public final WeakReference<RideMapboxMapViewRenderer> rendererWeakReference;

        public List<SymbolOptions> optionsList;
        public List<MapboxBaseMarker> mapboxMarkers;
        /**
         * Ids whose markers this run builds; the add call also drops a ride that appears twice in
         * the same list, so it gets one marker.
         */
        public final Set<Long> newRidesIds = new HashSet<>();

        public LoadRidesAsyncTask(
            RideMapboxMapViewRenderer renderer,
            List<Ride> rides)
        {
            this.rides = rides;
            rendererWeakReference = new WeakReference<>(renderer);
            mapboxMarkers = new ArrayList<>();
            optionsList = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... args)
        {
            RideMapboxMapViewRenderer renderer = rendererWeakReference.get();

            if (renderer == null || rides == null || rides.isEmpty())
            {
                return null;
            }

            // The drawable's resource name serves as the map image id; queuing it in imagesToLoad
            // lets onPostExecute hand it to the map.
            String rideImageId = renderer.context.getResources().getResourceName(R.drawable.ic_marker_ride);
            renderer.imagesToLoad.add(rideImageId);

            // Create a marker for each ride not displayed yet
            for (Ride ride : rides) {
                // Break if task is cancelled
                if (isCancelled()) {
                    // A cancelled task returns early, but onPostExecute is not called for a
                    // cancelled AsyncTask, so no partial markers are drawn.
                    return null;
                }
                // Ids are recorded in displayedRidesIds once the markers are created in
                // onPostExecute, so a later display() call skips these rides. Only clear() empties
                // that set again.
                if (!renderer.displayedRidesIds.contains(ride.id) && newRidesIds.add(ride.id)) {
                    // The overview marker sits at the ride's center point, not its start or end.
                    LatLng latLng = new LatLng(ride.geo_point_center.getLatitude(), ride.geo_point_center.getLongitude());
                    MapboxBaseMarker marker = new MapboxBaseMarker(String.valueOf(ride.id))
                            .withImageId(rideImageId)
                            .withCoords(latLng);
                    mapboxMarkers.add(marker);
                }
            }
            // Options are built here on the worker thread so onPostExecute only has to call
            // create.
            optionsList = MapboxRendererUtils.getSymbolOptions(mapboxMarkers);
            return null;
        }

        @Override
        public void onPostExecute(Void nothing)
        {
            super.onPostExecute(nothing);

            RideMapboxMapViewRenderer renderer = rendererWeakReference.get();
            if (renderer == null) {
                return;
            }
            // loadImages is called before the symbols are created so the image id they refer to
            // has been passed to the map first.
            MapboxRendererUtils.loadImages(renderer.context, renderer.mapboxMapView, renderer.imagesToLoad, renderer.loadedImages, null);
            renderer.rideMarkersManager.create(optionsList);
            // Ids are recorded only after create has run, so a ride counts as displayed only once
            // its marker exists.
            renderer.displayedRidesIds.addAll(newRidesIds);
            // Zoom or manager state may have changed while the task ran; if display is no longer
            // allowed, for example zoom dropped from 9 to 7, the markers just created are removed
            // again through clear.
            if (!renderer.shouldDisplay()) {
                renderer.clear();
            }
            renderer.displayTask = null;
        }
    }

    /**
     * Builds the details of the single Ride passed to execute; the Boolean result is true only
     * when all option lists were built.
     */
    public static class LoadRideDetailsAsyncTask extends AsyncTask<Ride, Void, Boolean>
    {
        public final WeakReference<RideMapboxMapViewRenderer> rendererWeakReference;

        /**
         * Passed to each MapboxRideLine; displayDetails starts the task with true and
         * displaySecondaryDetails with false.
         */
        public final boolean isPrimary;

        public List<MapboxBaseLine> rideLines;
        public List<MapboxBaseMarker> rideMarkers;
        public List<MapboxBaseMarker> rideStepMarkers;
        public List<MapboxBaseMarker> poiMarkers;

        /**
         * Only rideLinesOptions is set in the constructor; the three symbol option lists are
         * assigned at the end of a successful doInBackground, and onPostExecute reads them only
         * when the result is true.
         */
        public List<LineOptions> rideLinesOptions;
        public List<SymbolOptions> rideMarkersOptions;
        public List<SymbolOptions> rideStepMarkersOptions;
        public List<SymbolOptions> poiMarkersOptions;

        public LoadRideDetailsAsyncTask(
                RideMapboxMapViewRenderer renderer,
                boolean isPrimary)
        {
            rendererWeakReference = new WeakReference<>(renderer);
            this.isPrimary = isPrimary;

            rideLinesOptions = new ArrayList<>();
            rideLines = new ArrayList<>();
            rideMarkers = new ArrayList<>();
            rideStepMarkers = new ArrayList<>();
            poiMarkers = new ArrayList<>();
        }

        @Override
        public Boolean doInBackground(Ride... args)
        {
            try
            {
                RideMapboxMapViewRenderer renderer = rendererWeakReference.get();

                if (renderer != null && args != null && args.length > 0)
                {
                    String rideDepartureImageId = renderer.context.getResources().getResourceName(R.drawable.ic_itinerary_departure_marker);
                    String rideArrivalImageId = renderer.context.getResources().getResourceName(R.drawable.ic_itinerary_arrival_marker);
                    renderer.imagesToLoad.add(rideDepartureImageId);
                    renderer.imagesToLoad.add(rideArrivalImageId);
                    // resourcesToResize is a static set on MapboxRendererUtils, so these ids are
                    // shared with every renderer that uses it.
                    MapboxRendererUtils.resourcesToResize.add(R.drawable.ic_itinerary_departure_marker);
                    MapboxRendererUtils.resourcesToResize.add(R.drawable.ic_itinerary_arrival_marker);

                    Ride ride = args[0];
                    // The condensed geometry stored on the ride is the fallback when no saved
                    // itinerary geometry can be read.
                    ArrayList<GeoLineString> geometry = ride.geometry_condensed;

                    // Prefer the saved itinerary's geometry when available
                    SavedItinerary savedItinerary = renderer.savedItineraryRepository.get(ride.route_atob);
                    // Each failure along the saved itinerary path is only logged; the condensed
                    // geometry is then kept.
                    if (savedItinerary != null)
                    {
                        Itinerary itinerary = savedItinerary.getItinerary();

                        if (itinerary != null)
                        {
                            ArrayList<GeoLineString> lineStringList = ItineraryUtils.getGeometryAsGeoMultiLineString(itinerary);

                            if (lineStringList != null && lineStringList.size() > 0)
                            {
                                geometry = lineStringList;
                            }
                            else
                            {
                                Logs.warn(this, "Could not retrieve sections geometry from itinerary (" + itinerary + ")");
                            }
                        }
                        else
                        {
                            Logs.warn(this, "Could not retrieve itinerary (" + savedItinerary + ")");
                        }
                    }
                    else
                    {
                        Logs.warn(this, "Could not retrieve saved itinerary (" + ride.route_atob + ")");
                    }

                    // Get ride POIs
                    List<Poi> rideActivityPois = renderer.poiRepository.getFromIds(ride.pois);
                    // Only POIs whose main category is the TO_DO_TO_SEE category get markers;
                    // other ride POIs are dropped.
                    List<Poi> rideToDoToSeePois = renderer.poiCategoryRepository.filterByMainCategory(renderer.poiCategoryRepository.getFromCode(PoiCategoryCodes.Code.TO_DO_TO_SEE), rideActivityPois);

                    // No geometry, stop here
                    if (geometry == null)
                    {
                        return false;
                    }

                    // Build ride line(s)
                    for (GeoLineString lineString : geometry)
                    {
                        // Each GeoLineString becomes its own line annotation, so a geometry of
                        // three parts gives three lines.
                        rideLines.add(new MapboxRideLine(renderer.context, lineString, isPrimary));
                    }

                    // Display departure/arrival markers
                    if (ride.hasStart())
                    {
                        // Departure and arrival markers both use the ride id as marker id and
                        // differ only by image and coordinates.
                        rideMarkers.add(new MapboxBaseMarker(String.valueOf(ride.id))
                                .withImageId(rideDepartureImageId)
                                .withCoords(new LatLng(ride.geo_point_a.getLatitude(), ride.geo_point_a.getLongitude())));
                    }
                    if (ride.hasEnd())
                    {
                        rideMarkers.add(new MapboxBaseMarker(String.valueOf(ride.id))
                                .withImageId(rideArrivalImageId)
                                .withCoords(new LatLng(ride.geo_point_b.getLatitude(), ride.geo_point_b.getLongitude())));
                    }

                    // Draw step markers
                    for (RideStep step : ride.steps)
                    {
                        // Break if task is cancelled
                        if (isCancelled()) {
                            return false;
                        }

                        // Steps without a point are skipped rather than failing the whole task.
                        if (step == null || step.geoPoint == null) {
                            continue;
                        }

                        MapboxBaseMarker marker = new MapboxRideStepMarker(renderer.context, ride, step);
                        rideStepMarkers.add(marker);
                        // Each step marker may carry its own image id, so each one is queued for
                        // loading.
                        renderer.imagesToLoad.add(marker.imageId);
                    }

                    // Draw Poi markers
                    for (Poi poi : rideToDoToSeePois)
                    {
                        // Break if task is cancelled
                        if (isCancelled())
                        {
                            return false;
                        }

                        if (poi != null)
                        {
                            // getMarkerForPoi receives imagesToLoad so the category images it uses
                            // can be queued as well.
                            MapboxBaseMarker marker = MapboxRendererUtils.getMarkerForPoi(renderer.context, renderer.poiCategoryRepository, String.valueOf(poi.id), poi.getPoint(), poi.categories, renderer.imagesToLoad);
                            poiMarkers.add(marker);
                        }
                    }

                    rideLinesOptions = MapboxRendererUtils.getLineOptions(rideLines);
                    rideMarkersOptions = MapboxRendererUtils.getSymbolOptions(rideMarkers);
                    rideStepMarkersOptions = MapboxRendererUtils.getSymbolOptions(rideStepMarkers);
                    poiMarkersOptions = MapboxRendererUtils.getSymbolOptions(poiMarkers);

                    return true;
                }
            }
            catch (Exception exception)
            {
                // Any exception from the repositories or marker building is reported and the task
                // returns false, so onPostExecute draws nothing.
                ExceptionsHandler.handle(exception);
            }

            return false;
        }

        @Override
        public void onPostExecute(Boolean loadSuccess)
        {
            super.onPostExecute(loadSuccess);

            RideMapboxMapViewRenderer renderer = rendererWeakReference.get();
            if (renderer != null && loadSuccess)
            {
                // If details were dismissed while the task ran, the flag is false and any leftover
                // details are removed instead of drawn.
                if (!renderer.shouldDisplayDetails()) {
                    renderer.clearDetails();
                } else {
                    // Removes the previous ride's details first so only one ride's details are on
                    // the map; this also cancels displayDetailsTask, which here is this finished
                    // task.
                    renderer.clearDetails();
                    // clearDetails() resets the flag, but details are shown again below.
                    renderer.isDisplayingDetails = true;
                    // Passes the step marker bitmaps to loadImages along with the queued ids,
                    // before any symbol is created.
                    MapboxRendererUtils.loadImages(renderer.context, renderer.mapboxMapView, renderer.imagesToLoad, renderer.loadedImages, MapboxRideStepMarker.bitmaps);
                    // The created symbols are stored so clearDetails can delete them one by one;
                    // step markers and lines need no list because their managers are cleared with
                    // deleteAll.
                    renderer.rideItineraryMarkers.addAll(renderer.rideMarkersManager.create(rideMarkersOptions));
                    renderer.rideStepMarkersManager.create(rideStepMarkersOptions);
                    renderer.ridePoiMarkers.addAll(renderer.ridePoiMarkersManager.create(poiMarkersOptions));
                    renderer.rideLinesManager.create(rideLinesOptions);
                }

                renderer.displayDetailsTask = null;
            }
        }
    }

    @Override
    public void inject()
    {
        ((App) BaseApplication.getAppContext()).getDirectInjector().inject(this);
    }

    @Override
    public void init(Context context, MapboxMapView mapboxMapView)
    {
        super.init(context, mapboxMapView);

        // Managers are looked up by layer priority in the map view's map and cast; the casts
        // assume each priority holds the matching manager type.
        rideMarkersManager = (SymbolManager) mapboxMapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.RIDE_MARKERS);
        rideStepMarkersManager = (SymbolManager) mapboxMapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.RIDE_STEP_MARKERS);
        ridePoiMarkersManager = (SymbolManager) mapboxMapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.POI_MARKERS);
        // Overlap is allowed so neighbouring ride, step and POI icons are all drawn instead of
        // hidden by collision.
        rideMarkersManager.setIconAllowOverlap(true);
        rideStepMarkersManager.setIconAllowOverlap(true);
        ridePoiMarkersManager.setIconAllowOverlap(true);

        rideLinesManager = (LineManager) mapboxMapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.RIDE_LINESTRING);
        rideLinesManager.setLineCap(Property.LINE_CAP_ROUND);

        displayedRidesIds = Collections.synchronizedSet(new HashSet<Long>());

        rideItineraryMarkers = new ArrayList<>();
        ridePoiMarkers = new ArrayList<>();
    }

    @Override
    public void display(List<Ride> rides)
    {
        // Null or empty input is ignored and leaves any running display task untouched.
        if (rides == null || rides.isEmpty()) {
            return;
        }
        if (displayTask != null)
        {
            // Cancelling the previous task keeps its markers from being created after the newer
            // list's.
            displayTask.cancel(true);
            displayTask = null;
        }
        displayTask = new LoadRidesAsyncTask(this, rides);
        displayTask.execute();
    }

    @Override
    public void displayDetails(Ride ride)
    {
        if (ride == null) { return; }
        // The flag is set before the task starts; onPostExecute checks it to decide whether to
        // draw or discard the result.
        isDisplayingDetails = true;

        if (displayDetailsTask != null)
        {
            displayDetailsTask.cancel(true);
            displayDetailsTask = null;
        }
        displayDetailsTask = new LoadRideDetailsAsyncTask(this, true);
        displayDetailsTask.execute(ride);
    }

    @Override
    public void displaySecondaryDetails(Ride ride) {
        // Unlike displayDetails, this does not set isDisplayingDetails, so the result is drawn
        // only if details are already flagged as shown.
        if (ride == null) { return; }
        if (displayDetailsTask != null)
        {
            displayDetailsTask.cancel(true);
            displayDetailsTask = null;
        }
        displayDetailsTask = new LoadRideDetailsAsyncTask(this, false);
        displayDetailsTask.execute(ride);
    }

    @Override
    public void refresh()
    {
        // In tileserver mode rides come from elsewhere, so this renderer fetches nothing.
        if (rideManager.shouldDisplayFromTileserver()) { return; }
        if (shouldDisplay())
        {
            if (shouldRefresh())
            {
                // fetch markers inside bounds
                currentBounds = Bounds.fromGeoPoint(mapboxMapView.getCurrentBounds().getCenter(), 15000);

                if (refreshTask != null) {
                    refreshTask.cancel(true);
                    refreshTask = null;
                }
                refreshTask = new RefreshRidesOnMapAsyncTask(this, currentBounds, rideRepository);
                refreshTask.execute();
            }
        }
        else
        {
            // When display is not allowed, markers are removed only if some are present, avoiding
            // needless clear calls.
            if (layersAreDisplayed()) {
                clear();
            }
        }
    }

    @Override
    public boolean isDisplaying()
    {
        // Counts every symbol in rideMarkersManager, including departure and arrival markers drawn
        // by the details task.
        return rideMarkersManager != null && rideMarkersManager.getAnnotations().size() > 0;
    }

    public boolean layersAreDisplayed() {
        return isDisplaying();
    }

    @Override
    public boolean shouldDisplay()
    {
        // Requires the ride manager to be ready and zoom at least 8; at zoom 7.5 this returns
        // false and refresh clears the markers.
        return !rideManager.shouldDisplayFromTileserver() && rideManager.isReady() && mapboxMapView.getCurrentZoomLevel() >= 8;
    }

    public boolean shouldDisplayDetails() {
        return isDisplayingDetails;
    }

    /**
     * Returns true when nothing was fetched yet, when the visible bounds leave the fetched area,
     * or when no ride marker is shown.
     */
    public boolean shouldRefresh()
    {
        if (rideManager.shouldDisplayFromTileserver()) { return false; }
        boolean boundsChanged = false;

        if (currentBounds == null)
        {
            boundsChanged = true;
        }

        // For example, after panning so part of the view lies outside currentBounds, contains
        // fails and a new fetch is triggered.
        if (currentBounds != null && !currentBounds.contains(mapboxMapView.getCurrentBounds()))
        {
            boundsChanged = true;
        }
        return boundsChanged || !isDisplaying();
    }

    @Override
    public void clear()
    {
        try {
            if (displayTask != null) {
                displayTask.cancel(true);
                displayTask = null;
            }
            if (refreshTask != null) {
                refreshTask.cancel(true);
                refreshTask = null;
            }
            // Resetting the bounds makes the next refresh fetch again.
            currentBounds = null;
            if (rideMarkersManager != null)
            {
                // deleteAll removes every symbol in this manager, including departure and arrival
                // markers drawn by the details task.
                rideMarkersManager.deleteAll();
                // Emptied together with the markers so the next display call draws every ride
                // again.
                displayedRidesIds.clear();
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public void clearDetails()
    {
        try {
            // The base class part runs first, then the pending details task is cancelled so it
            // cannot draw afterwards.
            super.clearDetails();
            if (displayDetailsTask != null) {
                displayDetailsTask.cancel(true);
                displayDetailsTask = null;
            }
            if (rideLinesManager != null)
            {
                rideLinesManager.deleteAll();
            }

            if (rideMarkersManager != null)
            {
                // Only the tracked departure and arrival symbols are deleted, leaving the overview
                // ride markers in the same manager.
                rideMarkersManager.delete(rideItineraryMarkers);
                rideItineraryMarkers.clear();
            }

            if (rideStepMarkersManager != null)
            {
                rideStepMarkersManager.deleteAll();
            }

            if (ridePoiMarkersManager != null)
            {
                ridePoiMarkersManager.delete(ridePoiMarkers);
                ridePoiMarkers.clear();
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public NornetorMapView getMapView()
    {
        // The renderer's Mapbox view is returned as the generic map view.
        return mapboxMapView;
    }

    /**
     * The listener is not stored, so calling this has no effect.
     */
    @Override
    public void setListener(NornetorMapView.Listener listener)
    {
    }
}
