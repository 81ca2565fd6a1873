/*
 * Draws one user trip step on a Mapbox map: its itinerary lines split into three groups, departure
 * and arrival pins, a train pin at each end of every public transport section, and markers for the
 * step's accommodation and itinerary POI annotations. displayDetails clears what was drawn before
 * and starts a LoadUserTripStepAsyncTask. That task builds the marker and line models and their
 * SymbolOptions and LineOptions in the background. Its onPostExecute then loads the images and
 * creates the annotations on the managers that init took from the map view. The renderer keeps the
 * running task in displayTask, so clear, clearDetails and a new displayDetails can cancel it. init
 * must have run before a task finishes, because onPostExecute calls the managers without null
 * checks.
 */
package fr.nornetor.views.map.mapbox.renderers;

import android.content.Context;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.layers.Property;

import fr.nornetor.App;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.core.usertrips.UserTripStep;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseLine;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseMarker;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager.LayerPriority;
import fr.nornetor.views.map.mapbox.renderers.utils.MapboxRendererUtils;
import fr.nornetor.views.map.presenters.models.UserTripStepMapViewRenderer;
import fr.macs.tourism.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Extends the base Mapbox renderer and uses its context, mapboxMapView, imagesToLoad and
 * loadedImages. The managers below are not created here; they are fetched from the map view in
 * init.
 */
public class UserTripStepMapboxMapViewRenderer extends BaseMapboxMapViewModelRenderer implements UserTripStepMapViewRenderer
{
    // region Attributes

    @Inject
    public BikeStationRepository bikeStationRepository;
    /**
     * Filled by inject(); the background task reads poiCategoryRepository and userTripRepository
     * from this renderer.
     */
    @Inject
    public PoiCategoryRepository poiCategoryRepository;
    @Inject
    public AppBus bus;
    @Inject
    public PoiRepository poiRepository;
    @Inject
    public UserTripRepository userTripRepository;

    /**
     * tripStepMarkerManager and trainStepMarkerManager end up referring to the same
     * USER_TRIP_MARKERS manager, so a deleteAll on either removes the pins of both.
     */
    public SymbolManager tripStepMarkerManager;
    public SymbolManager trainStepMarkerManager;
    /**
     * The POI manager is shared with other content, so the symbols this renderer creates on it are
     * tracked in poiMarkers.
     */
    public SymbolManager poiMarkerManager;
    /**
     * Filled in onPostExecute with the symbols returned by poiMarkerManager.create, so clear can
     * delete exactly those.
     */
    public List<Symbol> poiMarkers;

    /**
     * Receives the first of the three line lists built by getLinesForItinerary, on the
     * ITINERARY_MAIN_LINESTRING layer.
     */
    public LineManager bikeSectionLineManager;
    public LineManager pedestrianSectionLineManager;
    public LineManager publicTransportSectionLineManager;

    /**
     * The load in flight. It is set back to null when cancelled here, or by the task itself after
     * it has drawn successfully.
     */
    public LoadUserTripStepAsyncTask  displayTask;

    // endregion

    // region UserTripStepMapViewRenderer implementation

    @Override
    public void inject()
    {
        // Dependency injection
        ((App) context.getApplicationContext()).getDirectInjector().inject(this);
    }

    /**
     * Looks up each manager in annotationManagersMap by layer priority. Each cast assumes the map
     * holds a manager of that type under the key.
     */
    @Override
    public void init(Context aContext, MapboxMapView mapboxMapView)
    {
        super.init(aContext, mapboxMapView);

        this.bikeSectionLineManager = (LineManager) mapboxMapView.annotationManagersMap.get(LayerPriority.ITINERARY_MAIN_LINESTRING);

        this.tripStepMarkerManager = (SymbolManager) mapboxMapView.annotationManagersMap.get(LayerPriority.USER_TRIP_MARKERS);
        // Same key as the line above, so the setIconIgnorePlacement call below also applies to the
        // departure and arrival pins.
        this.trainStepMarkerManager = (SymbolManager) mapboxMapView.annotationManagersMap.get(LayerPriority.USER_TRIP_MARKERS);
        // With ignore placement on, other symbols can still show even when they collide with these
        // icons.
        this.trainStepMarkerManager.setIconIgnorePlacement(true);
        this.poiMarkerManager = (SymbolManager) mapboxMapView.annotationManagersMap.get(LayerPriority.POI_ANNOTATIONS_MARKERS);

        this.pedestrianSectionLineManager = (LineManager) mapboxMapView.annotationManagersMap.get(LayerPriority.ITINERARY_MAIN_PEDESTRIAN);
        this.publicTransportSectionLineManager = (LineManager) mapboxMapView.annotationManagersMap.get(LayerPriority.ITINERARY_MAIN_PUBLIC_TRANSPORT);
        // Square caps with a dash array of 2.5 on and 2.5 off, in line widths, draw the public
        // transport sections as dashed lines.
        this.publicTransportSectionLineManager.setLineCap(Property.LINE_CAP_SQUARE);
        this.publicTransportSectionLineManager.setLineDasharray(new Float[] {2.5f, 2.5f});

        this.poiMarkers = new ArrayList<>();
    }

    /**
     * Cancels the task first, so a load that finishes later cannot draw again once the map has
     * been cleared.
     */
    @Override
    public void clear()
    {
        if ( displayTask != null ) {
            displayTask.cancel(true);
            displayTask= null;
        }

        if ( tripStepMarkerManager != null ) {
            tripStepMarkerManager.deleteAll();
        }
        if ( trainStepMarkerManager != null ) {
            trainStepMarkerManager.deleteAll();
        }
        // Deletes only the symbols this renderer created, which leaves other annotations on the
        // shared POI layer in place.
        if ( poiMarkerManager != null && !poiMarkers.isEmpty() ) {
            poiMarkerManager.delete(poiMarkers);
            poiMarkers.clear();
        }

        if ( bikeSectionLineManager != null ) {
            bikeSectionLineManager.deleteAll();
        }
        if ( pedestrianSectionLineManager != null ) {
            pedestrianSectionLineManager.deleteAll();
        }
        if ( publicTransportSectionLineManager != null ) {
            publicTransportSectionLineManager.deleteAll();
        }
    }

    @Override
    public NornetorMapView getMapView()
    {
        return mapboxMapView;
    }

    @Override
    public void setListener(NornetorMapView.Listener aListener)
    {

    }

    @Override
    public void display(List<UserTripStep> aList)
    {
    }

    /**
     * Each call replaces the previous drawing. clearDetails removes the old annotations and
     * cancels any task still running before the new one starts.
     */
    @Override
    public void displayDetails(UserTripStep aUserTripStep)
    {
        clearDetails();

        if ( displayTask != null ) {
            displayTask.cancel(true);
            displayTask = null;
        }

        // A fresh task per step, kept in displayTask so a later call or clear can cancel it.
        displayTask = new LoadUserTripStepAsyncTask(this, aUserTripStep);
        displayTask.execute();
    }

    /**
     * Any failure is passed to ExceptionsHandler instead of being thrown to the caller.
     */
    @Override
    public void clearDetails()
    {
        try {

            super.clearDetails();

            if ( displayTask != null ) {
                displayTask.cancel(true);
                displayTask = null;
            }

            if ( bikeSectionLineManager != null ) {
                bikeSectionLineManager.deleteAll();
            }
            if ( pedestrianSectionLineManager != null ) {
                pedestrianSectionLineManager.deleteAll();
            }
            if ( publicTransportSectionLineManager != null ) {
                publicTransportSectionLineManager.deleteAll();
            }

            if ( tripStepMarkerManager != null ) {
                tripStepMarkerManager.deleteAll();
            }
            if ( trainStepMarkerManager != null ) {
                trainStepMarkerManager.deleteAll();
            }
            // Unlike clear, this removes every symbol on the POI layer, not just the ones listed
            // in poiMarkers.
            if ( poiMarkerManager != null ) {
                poiMarkerManager.deleteAll();
            }

        }
        catch ( Exception ex ) {
            ExceptionsHandler.handle(ex);
        }
    }

    @Override
    public void refresh()
    {
    }

    // endregion

    // region LoadUserTripStepAsyncTask

    public static class LoadUserTripStepAsyncTask extends AsyncTask<Void, Void, Boolean>
    {
        // region Attributes

        public final WeakReference<UserTripStepMapboxMapViewRenderer> rendererWeakReference;
        /**
         * Markers, lines and option lists are filled in doInBackground and read by onPostExecute
         * only when it returned true.
         */
        public final UserTripStep userTripStep;
        public List<MapboxBaseMarker> tripStepMarkers;
        public List<MapboxBaseMarker> trainStepMarkers;
        public List<MapboxBaseMarker> poiMarkers;
        public List<MapboxBaseLine> itineraryLines;
        public List<MapboxBaseLine> pedestrianLines;
        public List<MapboxBaseLine> publicTransportLines;

        /**
         * These stay null when doInBackground returns false before reaching the conversion step.
         */
        public List<SymbolOptions>  tripStepMarkersOptionsList;
        public List<SymbolOptions>  trainStepMarkersOptionsList;
        public List<SymbolOptions>  poiMarkersOptionsList;
        public List<LineOptions>  itineraryLineOptionsList;
        public List<LineOptions>  pedestrianLineOptionsList;
        public List<LineOptions>  publicTransportLineOptionsList;

        // endregion

        public LoadUserTripStepAsyncTask(UserTripStepMapboxMapViewRenderer aMapboxItineraryRenderer, UserTripStep aUserTripStep)
        {
            // The weak reference keeps a pending task from holding the renderer alive, so get()
            // may return null in either phase.
            rendererWeakReference = new WeakReference<>(aMapboxItineraryRenderer);
            userTripStep = aUserTripStep;
            poiMarkers = new ArrayList<>();
            tripStepMarkers = new ArrayList<>();
            trainStepMarkers = new ArrayList<>();
            itineraryLines = new ArrayList<>();
            pedestrianLines = new ArrayList<>();
            publicTransportLines = new ArrayList<>();
        }

        @Override
        public Boolean doInBackground(Void... voids)
        {
            // Stays false unless every step completes: with no renderer, no step or no itinerary,
            // nothing is built.
            Boolean result = false;

            try {
                UserTripStepMapboxMapViewRenderer renderer = rendererWeakReference.get();
                if ( renderer != null && userTripStep != null && userTripStep.itinerary != null ) {

                    // Splits the itinerary into the three line lists passed here, in that order,
                    // for the three line managers.
                    MapboxRendererUtils.getLinesForItinerary(renderer.context, itineraryLines, pedestrianLines, publicTransportLines, userTripStep.itinerary, true);

                    // Change color for public transport lines
                    for ( MapboxBaseLine mln : this.publicTransportLines ) {
                        // Recolours every public transport line after it is built, replacing
                        // whatever colour getLinesForItinerary gave it.
                        mln.setLineColor(ContextCompat.getColor(renderer.context, R.color.itinerary_public_transport));
                    }

                    // Markers
                    GeoAddress gaStart = ItineraryWaypoints.toGeoAddress(renderer.context, this.userTripStep.itinerary.getDeparture());
                    GeoAddress gaEnd = ItineraryWaypoints.toGeoAddress(renderer.context, this.userTripStep.itinerary.getArrival());

                    // The drawable's resource name is used as the symbol image id. It is added to
                    // imagesToLoad so onPostExecute can load it into the map before the symbols
                    // that use it are created.
                    String startPinResourceName = renderer.context.getResources().getResourceName(R.drawable.ic_itinerary_departure_marker);
                    String endPinResourceName = renderer.context.getResources().getResourceName(R.drawable.ic_itinerary_arrival_marker);
                    renderer.imagesToLoad.add(startPinResourceName);
                    renderer.imagesToLoad.add(endPinResourceName);

                    // Registers the pin drawables in the shared resourcesToResize collection kept
                    // by MapboxRendererUtils.
                    MapboxRendererUtils.resourcesToResize.add(R.drawable.ic_itinerary_departure_marker);
                    MapboxRendererUtils.resourcesToResize.add(R.drawable.ic_itinerary_arrival_marker);

                    // Both pins carry the itinerary id and differ only in image and coordinates.
                    this.tripStepMarkers.add(new MapboxBaseMarker(this.userTripStep.itinerary.id)
                            .withImageId(startPinResourceName)
                            .withCoords(new LatLng(gaStart.latitude, gaStart.longitude)));
                    this.tripStepMarkers.add(new MapboxBaseMarker(this.userTripStep.itinerary.id)
                            .withImageId(endPinResourceName)
                            .withCoords(new LatLng(gaEnd.latitude, gaEnd.longitude)));

                    // POI annotations
                    IdList accomodationIds = new IdList();
                    accomodationIds.add(this.userTripStep.arrivalAccommodationId);
                    accomodationIds.add(this.userTripStep.departureAccommodationId);

                    List<UserPoiAnnotation> accomodationAnnotations = renderer.userTripRepository.getPoiAnnotations(accomodationIds);
                    for ( UserPoiAnnotation poiAnnotation : accomodationAnnotations ) {

                        // Checked once per annotation, so a cancelled task stops early and returns
                        // false without building the option lists.
                        if ( isCancelled() ) {
                            return false;
                        }

                        poiMarkers.add(MapboxRendererUtils.getMarkerForPoi(renderer.context,
                                renderer.poiCategoryRepository,
                                String.valueOf(poiAnnotation.id),
                                poiAnnotation.geoPoint, poiAnnotation.categories, renderer.imagesToLoad));
                    }

                    // The step's own itinerary POI annotations are appended to the same poiMarkers
                    // list as the accommodations.
                    List<UserPoiAnnotation> poiAnnotations = renderer.userTripRepository.getPoiAnnotations(userTripStep.itineraryPoiAnnotations);
                    for ( UserPoiAnnotation poiAnnotation : poiAnnotations ) {

                        if ( isCancelled() ) {
                            return false;
                        }

                        poiMarkers.add(MapboxRendererUtils.getMarkerForPoi(renderer.context,
                                renderer.poiCategoryRepository,
                                String.valueOf(poiAnnotation.id),
                                poiAnnotation.geoPoint, poiAnnotation.categories, renderer.imagesToLoad));
                    }

                    // For each public transport section, pins go on its first and last waypoint; a
                    // section with 5 waypoints gets pins at indices 0 and 4. An empty waypoint
                    // list or a null transportMode throws, and the catch below turns that into a
                    // false result.
                    for (ItinerarySection section : userTripStep.itinerary.sections) {
                        if (section.transportMode.equals("PUBLIC_TRANSPORT")) {
                            GeoAddress gaSectionStart = ItineraryWaypoints.toGeoAddress(renderer.context, section.waypoints.get(0));
                            GeoAddress gaSectionEnd = ItineraryWaypoints.toGeoAddress(renderer.context, section.waypoints.get(section.waypoints.size() - 1));

                            // The same train image name is added for every public transport
                            // section.
                            String trainPinResourceName = renderer.context.getResources().getResourceName(R.drawable.ic_train_marker);
                            renderer.imagesToLoad.add(trainPinResourceName);

                            MapboxRendererUtils.resourcesToResize.add(R.drawable.ic_train_marker);

                            this.trainStepMarkers.add(new MapboxBaseMarker(section.itinerary.id)
                                    .withImageId(trainPinResourceName)
                                    .withCoords(new LatLng(gaSectionStart.latitude, gaSectionStart.longitude)));

                            this.trainStepMarkers.add(new MapboxBaseMarker(section.itinerary.id)
                                    .withImageId(trainPinResourceName)
                                    .withCoords(new LatLng(gaSectionEnd.latitude, gaSectionEnd.longitude)));
                        }
                    }

                    // Converting to options here keeps onPostExecute down to image loading and
                    // annotation creation on the main thread.
                    this.tripStepMarkersOptionsList = MapboxRendererUtils.getSymbolOptions(this.tripStepMarkers);
                    this.trainStepMarkersOptionsList = MapboxRendererUtils.getSymbolOptions(this.trainStepMarkers);
                    this.poiMarkersOptionsList = MapboxRendererUtils.getSymbolOptions(this.poiMarkers);
                    this.itineraryLineOptionsList = MapboxRendererUtils.getLineOptions(itineraryLines);
                    this.pedestrianLineOptionsList = MapboxRendererUtils.getLineOptions(pedestrianLines);
                    this.publicTransportLineOptionsList = MapboxRendererUtils.getLineOptions(publicTransportLines);

                    result = true;
                }

            }
            catch(Exception ex) {
                ExceptionsHandler.handle(ex);
                result = false;
            }

            return result;
        }

        /**
         * Runs on the main thread, so the Mapbox managers are called only here.
         */
        @Override
        public void onPostExecute(Boolean ok)
        {
            super.onPostExecute(ok);

            // A task cancelled by clear or by a newer displayDetails draws nothing, even though
            // its background work may have finished.
            if (isCancelled()) return;

            UserTripStepMapboxMapViewRenderer renderer = rendererWeakReference.get();
            if ( renderer != null && ok ) {

                // Images load before any symbol is created, so the image ids the symbols reference
                // are already available.
                MapboxRendererUtils.loadImages(renderer.context, renderer.mapboxMapView, renderer.imagesToLoad, renderer.loadedImages, null);

                // Creates lines before symbols, with each group of options going to the manager
                // for its layer.
                renderer.bikeSectionLineManager.create(itineraryLineOptionsList);
                renderer.pedestrianSectionLineManager.create(pedestrianLineOptionsList);
                renderer.publicTransportSectionLineManager.create(publicTransportLineOptionsList);

                renderer.tripStepMarkerManager.create(tripStepMarkersOptionsList);
                renderer.trainStepMarkerManager.create(trainStepMarkersOptionsList);
                // Records the created POI symbols so a later clear can remove them from the shared
                // layer.
                renderer.poiMarkers.addAll(renderer.poiMarkerManager.create(poiMarkersOptionsList));

                // Reached only after a successful draw. When the renderer is gone or the load
                // failed, displayTask keeps pointing at this task.
                renderer.displayTask = null;
            }
        }
    }

    // endregion
}
