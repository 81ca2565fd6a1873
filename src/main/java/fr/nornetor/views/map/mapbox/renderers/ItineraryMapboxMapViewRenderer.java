/*
 * Draws itineraries and their editing aids on a Mapbox map through annotation managers looked up
 * once in init, which must run before any display or clear call. The display, displayDetails,
 * displaySecondaryDetails and displayPreview calls each start a LoadItineraryAsyncTask. That task
 * builds line and symbol options in the background, then creates the annotations on the main
 * thread in onPostExecute. Starting a new task cancels the previous one of the same kind. The
 * preview and details flags decide which list records the created lines, so clearPreview and
 * clearDetails can remove just those later. Instruction highlights, the flyover sketch of
 * requested waypoints, and draggable edit markers whose drags are posted on the app bus are drawn
 * at once, and each has its own clear method.
 */
package fr.nornetor.views.map.mapbox.renderers;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.Line;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions;
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolDragListener;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.utils.ColorUtils;

import fr.nornetor.App;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.engine.WaypointExtensionsKt;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.events.OnEditItineraryDragEvent;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseLine;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseMarker;
import fr.nornetor.views.map.mapbox.layers.MapboxBikeStationMarker;
import fr.nornetor.views.map.mapbox.layers.MapboxItineraryEditStepMarker;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager.LayerPriority;
import fr.nornetor.views.map.mapbox.renderers.utils.MapboxRendererUtils;
import fr.nornetor.views.map.presenters.models.ItineraryMapViewRenderer;
import fr.macs.tourism.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds the managers and the records of what it created, so each clear method can remove its own
 * annotations without touching the others in shared layers.
 */
public class ItineraryMapboxMapViewRenderer extends BaseMapboxMapViewModelRenderer implements ItineraryMapViewRenderer {

    /**
     * Filled by inject(); the background task reads it to turn the selected bike station ids of
     * shared-bike sections into BikeStation objects.
     */
    @Inject public BikeStationRepository bikeStationRepository;

    /**
     * Receives OnEditItineraryDragEvent posts when an edit marker is dropped.
     */
    @Inject public AppBus bus;

    /**
     * Serialises waypoint indexes into the JSON data attached to edit markers, which drag and
     * click handlers read back with getAsInt.
     */
    public Gson gson;

    /**
     * Task for the main display paths (display, displayDetails, displayPreview); it is cancelled
     * and replaced on each new call and set back to null by the task itself when it finishes.
     */
    public LoadItineraryAsyncTask loadItineraryTask;
    /**
     * Task started by displaySecondaryDetails; it is tracked apart from the primary one so that
     * both can run side by side, and clear() cancels both.
     */
    public LoadItineraryAsyncTask loadSecondaryItineraryTask;

    // Available layers
    public LineManager mainItineraryLineManager;
    public LineManager secondaryItineraryLineManager;

    /**
     * Receives the dashed connector from the end of the last section to the arrival address when
     * the two are not close enough to be snapped together.
     */
    public LineManager pedestrianToArrivalMainItineraryLineManager;
    public LineManager pedestrianMainItineraryLineManager;
    public LineManager pedestrianSecondaryItineraryLineManager;

    public LineManager publicTransportMainItineraryLineManager;
    public LineManager publicTransportSecondaryItineraryLineManager;

    /**
     * Shared by the selected itinerary's markers and the flyover markers, which is why flyover
     * markers are tracked in their own list.
     */
    public SymbolManager itineraryMarkerManager;
    public SymbolManager itineraryInstructionMarkerManager;
    /**
     * Not looked up in init: it is created anew by displayItineraryEditMarkers and set to null by
     * clearItineraryEdit, so it is only non-null while edit markers are shown.
     */
    public SymbolManager itineraryDraggableMarkerManager;
    /**
     * Layer shared with other bike station markers; only the symbols recorded in
     * itineraryStationMarkers are removed by clear().
     */
    public SymbolManager itineraryBikeStationMarkerManager;

    public LineManager instructionsLineManager;
    public LineManager editItineraryLineManager;
    public LineManager flyoverLineManager;

    /**
     * Symbols created in onPostExecute for the selected itinerary's departure, steps and arrival.
     */
    public List<Symbol> mainItineraryMarkers = new ArrayList<>();
    /**
     * Symbols created by displayFlyover, kept so clearFlyover can delete them from the shared
     * itinerary marker manager without removing itinerary markers.
     */
    public List<Symbol> flyoverMarkers = new ArrayList<>();
    /**
     * Lines created while isDisplayingPreview was set; clearPreview deletes them and resets the
     * flag.
     */
    public List<Line> previewLines = new ArrayList<>();
    /**
     * Lines created while in details mode and not in preview mode; clearDetails deletes them and
     * resets isDisplayingDetails.
     */
    public List<Line> detailsLine = new ArrayList<>();
    /**
     * Bike station symbols created for the selected itinerary, deleted one by one in clear()
     * instead of by deleteAll on the shared layer.
     */
    public List<Symbol> itineraryStationMarkers = new ArrayList<>();

    /**
     * Set by onItineraryEdit and sent inside every drag event; cleared to null by
     * clearItineraryEdit.
     */
    public Itinerary editedItinerary; // Itinerary currently updated.

    /**
     * Read in onPostExecute to route new lines into previewLines; preview takes precedence when
     * both this and isDisplayingDetails are set.
     */
    public boolean isDisplayingPreview = false;
    /**
     * Set for the duration of displayFlyover and reset by clearFlyover.
     */
    public boolean isDisplayingFlyover = false;
    /**
     * Set before a details task starts so that its lines are recorded in detailsLine; when it is
     * false at the end of a task, leftover detail lines are deleted.
     */
    public boolean isDisplayingDetails = false;
    /**
     * True between the start and the end of an edit marker drag.
     */
    public boolean isDragging = false;

    @Override
    public void inject() {
        ((App) context.getApplicationContext()).getDirectInjector().inject(this);
    }

    /**
     * Looks up every fixed layer by its priority in the map view's manager map and sets its line
     * style; the casts assume each priority maps to a manager of the matching type.
     */
    @Override
    public void init(Context context, MapboxMapView mapboxMapView) {
        // The base init must run first because the lookups below use the mapboxMapView it stores.
        super.init(context, mapboxMapView);

        // A single Gson instance, reused for every marker's data payload.
        gson = new Gson();

        // Initializing layers
        mainItineraryLineManager = (LineManager) mapboxMapView.annotationManagersMap.get(LayerPriority.ITINERARY_MAIN_LINESTRING);
        secondaryItineraryLineManager = (LineManager) mapboxMapView.annotationManagersMap.get(LayerPriority.ITINERARY_SECONDARY_LINESTRING);

        editItineraryLineManager = (LineManager) mapboxMapView.annotationManagersMap.get(LayerPriority.ITINERARY_EDIT_LINESTRING);

        instructionsLineManager = (LineManager) mapboxMapView.annotationManagersMap.get(LayerPriority.ITINERARY_INSTRUCTION_LINESTRING);

        flyoverLineManager = (LineManager) mapboxMapView.annotationManagersMap.get(LayerPriority.ITINERARY_FLYOVER);

        pedestrianMainItineraryLineManager = (LineManager) mapboxMapView.annotationManagersMap.get(LayerPriority.ITINERARY_MAIN_PEDESTRIAN);
        pedestrianSecondaryItineraryLineManager = (LineManager) mapboxMapView.annotationManagersMap.get(LayerPriority.ITINERARY_SECONDRY_PEDESTRIAN);
        pedestrianToArrivalMainItineraryLineManager = (LineManager) mapboxMapView.annotationManagersMap.get(LayerPriority.ITINERARY_MAIN_PEDESTRIAN);

        publicTransportMainItineraryLineManager = (LineManager) mapboxMapView.annotationManagersMap.get(LayerPriority.ITINERARY_MAIN_PUBLIC_TRANSPORT);
        publicTransportSecondaryItineraryLineManager =
            (LineManager) mapboxMapView.annotationManagersMap.get(LayerPriority.ITINERARY_SECONDARY_PUBLIC_TRANSPORT);

        // Car-style lines get round caps. Pedestrian and public transport lines get square caps
        // with equal dash and gap lengths of 2.5, which draws them dashed.
        mainItineraryLineManager.setLineCap(Property.LINE_CAP_ROUND);
        secondaryItineraryLineManager.setLineCap(Property.LINE_CAP_ROUND);
        pedestrianMainItineraryLineManager.setLineCap(Property.LINE_CAP_SQUARE);
        pedestrianMainItineraryLineManager.setLineDasharray(new Float[] { 2.5f, 2.5f });
        pedestrianToArrivalMainItineraryLineManager.setLineCap(Property.LINE_CAP_SQUARE);
        pedestrianToArrivalMainItineraryLineManager.setLineDasharray(new Float[] { 2.5f, 2.5f });
        pedestrianSecondaryItineraryLineManager.setLineCap(Property.LINE_CAP_SQUARE);
        pedestrianSecondaryItineraryLineManager.setLineDasharray(new Float[] { 2.5f, 2.5f });

        publicTransportMainItineraryLineManager.setLineCap(Property.LINE_CAP_SQUARE);
        publicTransportMainItineraryLineManager.setLineDasharray(new Float[] { 2.5f, 2.5f });
        publicTransportSecondaryItineraryLineManager.setLineCap(Property.LINE_CAP_SQUARE);
        publicTransportSecondaryItineraryLineManager.setLineDasharray(new Float[] { 2.5f, 2.5f });

        // Only this marker manager is null-checked below; the line managers above are dereferenced
        // directly, so their layers must exist in the map.
        itineraryMarkerManager = (SymbolManager) mapboxMapView.annotationManagersMap.get(LayerPriority.ITINERARY_MARKERS);
        itineraryInstructionMarkerManager = (SymbolManager) mapboxMapView.annotationManagersMap.get(LayerPriority.ITINERARY_INSTRUCTION_MARKERS);
        itineraryBikeStationMarkerManager = (SymbolManager) mapboxMapView.annotationManagersMap.get(LayerPriority.BIKE_STATION_MARKERS);

        // Allowing all markers to be displayed, by default they are not due to collision
        if (itineraryMarkerManager != null) {
            // Both settings make Mapbox draw every icon even when icons collide, so no itinerary
            // marker is hidden.
            itineraryMarkerManager.setIconAllowOverlap(true);
            itineraryMarkerManager.setIconIgnorePlacement(true);
        }
    }

    /**
     * The new task receives the full list and the selected id: the matching itinerary becomes the
     * main one with markers, and every other itinerary is drawn as a secondary line.
     */
    @Override
    public void display(List<Itinerary> itineraries, String selectedItineraryId) {
        // Clears the layers
        clear();

        // A preview leaves a square cap on the main manager, so the round cap set in init is
        // restored here.
        mainItineraryLineManager.setLineCap(Property.LINE_CAP_ROUND);

        // clear() has already cancelled and nulled this task, so this block is a second guard
        // before the replacement task is created.
        if (loadItineraryTask != null) {
            loadItineraryTask.cancel(true);
            loadItineraryTask = null;
        }

        // The final true marks this as the primary task, so on completion it resets
        // loadItineraryTask rather than the secondary field.
        loadItineraryTask = new LoadItineraryAsyncTask(this, itineraries, selectedItineraryId, true);
        loadItineraryTask.execute();
    }

    @Override
    public void display(List<Itinerary> itineraries) {
        throw new RuntimeException("Not implemented yet !");
    }

    /**
     * Draws a single itinerary as the selected one; the layers are not cleared first, so earlier
     * annotations stay unless the caller clears them.
     */
    @Override
    public void displayDetails(Itinerary itineraryDetailed) {
        if (loadItineraryTask != null) {
            loadItineraryTask.cancel(true);
            loadItineraryTask = null;
        }

        mainItineraryLineManager.setLineCap(Property.LINE_CAP_ROUND);
        // Must be set before the task runs, since onPostExecute reads it to record the created
        // lines into detailsLine.
        isDisplayingDetails = true;

        // A one-item list with the itinerary's own id makes it the main itinerary, so it gets
        // markers and main-layer lines.
        loadItineraryTask = new LoadItineraryAsyncTask(this, Collections.singletonList(itineraryDetailed), itineraryDetailed.id, true);
        loadItineraryTask.execute();
    }

    /**
     * Draws other itineraries next to a details view without replacing the primary task.
     */
    @Override
    public void displaySecondaryDetails(List<Itinerary> itineraries) {
        // An empty or null list returns before any state changes, leaving the running secondary
        // task alone.
        if (itineraries == null || itineraries.isEmpty()) return;

        if (loadSecondaryItineraryTask != null) {
            loadSecondaryItineraryTask.cancel(true);
            loadSecondaryItineraryTask = null;
        }

        isDisplayingDetails = true;

        // A null selected id matches no itinerary, so the task adds no markers and sends every
        // itinerary to the secondary, non-primary line lists; false makes it reset
        // loadSecondaryItineraryTask when done.
        loadSecondaryItineraryTask = new LoadItineraryAsyncTask(this, itineraries, null, false);
        loadSecondaryItineraryTask.execute();
    }

    /**
     * Draws one itinerary as a preview; its lines land in previewLines so clearPreview can remove
     * only them.
     */
    @Override
    public void displayPreview(Itinerary itinerary) {
        // The preview changes the main layer's style to square caps with no dashes; display and
        // displayDetails restore the round cap.
        mainItineraryLineManager.setLineCap(Property.LINE_CAP_SQUARE);
        mainItineraryLineManager.setLineDasharray(null);

        if (loadItineraryTask != null) {
            loadItineraryTask.cancel(true);
            loadItineraryTask = null;
        }

        // Set before the task runs so that onPostExecute routes the created lines into
        // previewLines.
        isDisplayingPreview = true;

        loadItineraryTask = new LoadItineraryAsyncTask(this, Collections.singletonList(itinerary), itinerary.id, true);
        loadItineraryTask.execute();
    }

    /**
     * Derives the geometry of one instruction as the slice of its section's geometry from the
     * previous instruction's point to its own, both ends included.
     */
    @Override
    public void displayItineraryInstruction(ItineraryInstruction instruction) {
        GeoLineString geoLineString = new GeoLineString();
        // With no previous instruction the line string stays empty, so only the marker (if any) is
        // drawn.
        ItineraryInstruction previousInstruction = instruction.previous();
        if (previousInstruction != null) {
            // Example: previous indexInGeometry 4 and this one 7 copy points 4, 5, 6 and 7 from
            // instruction.section.geometry.
            for (int i = previousInstruction.indexInGeometry; i <= instruction.indexInGeometry; i++) {
                geoLineString.add(instruction.section.geometry.get(i));
            }
        }

        displayItineraryInstruction(instruction, geoLineString);
    }

    /**
     * Replaces any highlighted instruction with this one: a 5-pixel line over the given geometry
     * and a marker at the instruction's own point.
     */
    @Override
    public void displayItineraryInstruction(ItineraryInstruction instruction, GeoLineString geoInstructionSection) {
        // Only one instruction is highlighted at a time, because both instruction layers are
        // emptied here.
        clearItineraryInstruction();

        List<LatLng> mapboxLatLngs = new ArrayList<>();
        for (GeoPoint geoPoint : geoInstructionSection) {
            mapboxLatLngs.add(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()));
        }

        LineOptions options = new LineOptions()
            .withLatLngs(mapboxLatLngs)
            .withLineWidth(5f)
            .withLineColor(ColorUtils.colorToRgbaString(context.getColor(R.color.itinerary_instruction)));

        // The instruction layer is separate from the itinerary layers, so
        // clearItineraryInstruction can call deleteAll on it without touching the route.
        instructionsLineManager.create(options);

        // No marker is drawn for the last instruction of a section; with 5 instructions, index 4
        // gets no marker because 4 is not below 5 - 1.
        if (instruction.index < instruction.section.getInstructions().size() - 1) {
            String instructionMarkerImageId = context.getResources().getResourceName(R.drawable.ic_marker_itinerary_instruction);
            imagesToLoad.add(instructionMarkerImageId);
            // The drawable is registered for resizing before loadImages runs, so it is loaded at
            // the resized dimensions.
            MapboxRendererUtils.resourcesToResize.add(R.drawable.ic_marker_itinerary_instruction);

            // The image must be registered with the map style before the symbol that names it is
            // created below.
            MapboxRendererUtils.loadImages(context, mapboxMapView, imagesToLoad, loadedImages, null);

            GeoPoint geoPoint = instruction.section.geometry.get(instruction.indexInGeometry);
            SymbolOptions symbolOptions = new SymbolOptions()
                .withIconImage(instructionMarkerImageId)
                .withLatLng(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()));
            // The marker sits on the section geometry point at indexInGeometry, which is the end
            // of the highlighted line.
            itineraryInstructionMarkerManager.create(symbolOptions);
        }
    }

    /**
     * Rebuilds the whole edit overlay for the new version of the itinerary.
     */
    @Override
    public void onItineraryEdit(Itinerary updatedItinerary) {
        // A null update keeps the current overlay and editedItinerary as they are.
        if (updatedItinerary == null) return;

        // Removes the previous lines, markers and drag listener; without this each edit would add
        // another draggable layer and another listener.
        clearItineraryEdit();

        editedItinerary = updatedItinerary;

        displayItineraryEditLines(updatedItinerary);
        displayItineraryEditMarkers(updatedItinerary);
    }

    /**
     * Turns a finished drag into a bus event that carries the waypoint index read from the
     * marker's data and the marker's new position.
     */
    public OnSymbolDragListener onItineraryEditMarkerDrag = new OnSymbolDragListener() {
        @Override
        public void onAnnotationDragStarted(Symbol marker) {
            // Map clicks and long clicks are switched off while a marker is dragged.
            mapboxMapView.disableOnMapClickListener();
            mapboxMapView.disableOnMapLongClickListener();

            isDragging = true;
        }

        @Override
        public void onAnnotationDrag(Symbol annotation) {}

        @Override
        public void onAnnotationDragFinished(Symbol clickedMarker) {
            isDragging = false;

            // The click listeners come back 200 ms after the drop, posted to the main looper, so
            // they stay off for that short time after release.
            new Handler(context.getMainLooper())
                .postDelayed(
                    () -> {
                        mapboxMapView.enableOnMapClickListener();
                        mapboxMapView.enableOnMapLongClickListener();
                    },
                    200
                );

            // The index is the one stored at creation: 0 for departure, the last index for
            // arrival, the list position for a step, and -1 for a marker that is not yet a
            // waypoint.
            int waypointIndex = clickedMarker.getData().getAsInt();
            GeoPoint geoPoint = new GeoPoint(clickedMarker.getLatLng().getLatitude(), clickedMarker.getLatLng().getLongitude());

            // The event carries editedItinerary, which stays null if onItineraryEdit was never
            // called.
            bus.post(new OnEditItineraryDragEvent(editedItinerary, waypointIndex, geoPoint));
        }
    };

    /**
     * Builds all of the itinerary's lines through the same helper as the display task, with true,
     * and puts all three kinds into the single edit layer.
     */
    public void displayItineraryEditLines(Itinerary updatedItinerary) {
        List<MapboxBaseLine> mainItineraryMapboxLines = new ArrayList<>();
        List<MapboxBaseLine> pedestrianMapboxLines = new ArrayList<>();
        List<MapboxBaseLine> publicTransportMapboxLines = new ArrayList<>();

        // The helper fills the three lists passed in, split by line kind.
        MapboxRendererUtils.getLinesForItinerary(
            context,
            mainItineraryMapboxLines,
            pedestrianMapboxLines,
            publicTransportMapboxLines,
            updatedItinerary,
            true
        );

        // Each create call receives a list of options; an empty list gives no lines.
        editItineraryLineManager.create(MapboxRendererUtils.getLineOptions(mainItineraryMapboxLines));
        editItineraryLineManager.create(MapboxRendererUtils.getLineOptions(pedestrianMapboxLines));
        editItineraryLineManager.create(MapboxRendererUtils.getLineOptions(publicTransportMapboxLines));
    }

    /**
     * Creates a new draggable marker layer and adds one marker per waypoint, plus a new-step
     * marker when the itinerary has no intermediate steps.
     */
    public void displayItineraryEditMarkers(Itinerary updatedItinerary) {
        // Annotation manager for draggable markers
        itineraryDraggableMarkerManager = (SymbolManager) mapboxMapView.addAnnotationLayerWithPriority(
            mapboxMapView.getMapboxMap(),
            mapboxMapView.getMapStyle(),
            LayerPriority.ITINERARY_EDIT_MARKERS
        );

        // Allowing markers to overlap and listening to their drags
        itineraryDraggableMarkerManager.setIconAllowOverlap(true);
        // This listener is removed in clearItineraryEdit before the manager reference is dropped.
        itineraryDraggableMarkerManager.addDragListener(onItineraryEditMarkerDrag);

        List<SymbolOptions> symbolOptions = new ArrayList<>();

        int i = 0;
        // Waypoints on the user's current location are skipped but still counted, so each marker's
        // stored index stays equal to its position in the waypoint list.
        int maxIndex = updatedItinerary.waypoints.size() - 1;
        for (Waypoint waypoint : updatedItinerary.waypoints) {
            // Example: for waypoints [current location, A, B], maxIndex is 2; index 0 is skipped,
            // A becomes a step with data 1, and B the arrival with data 2.
            if (WaypointExtensionsKt.isCurrentLocation(waypoint, context)) {
                i++;
                continue;
            }
            // The text anchor value records the marker kind, which
            // handleOnItineraryEditMarkerClick reads back to restore the right icon.
            if (i == 0) {
                String departureMarkerImageId = context.getResources().getResourceName(R.drawable.ic_itinerary_departure_marker);
                imagesToLoad.add(departureMarkerImageId);
                MapboxRendererUtils.resourcesToResize.add(R.drawable.ic_itinerary_departure_marker);
                symbolOptions.add(
                    new SymbolOptions()
                        .withTextAnchor("start")
                        .withData(gson.toJsonTree(0)) // Index of waypoint
                        .withLatLng(new LatLng(waypoint.latitude, waypoint.longitude))
                        .withIconImage(departureMarkerImageId)
                );
            } else if (i == maxIndex) {
                String arrivalMarkerImageId = context.getResources().getResourceName(R.drawable.ic_itinerary_arrival_marker);
                imagesToLoad.add(arrivalMarkerImageId);
                MapboxRendererUtils.resourcesToResize.add(R.drawable.ic_itinerary_arrival_marker);
                symbolOptions.add(
                    new SymbolOptions()
                        .withTextAnchor("end")
                        .withData(gson.toJsonTree(maxIndex)) // Index of waypoint
                        .withLatLng(new LatLng(waypoint.latitude, waypoint.longitude))
                        .withIconImage(arrivalMarkerImageId)
                );
            } else {
                // Step icons come from MapboxItineraryEditStepMarker by index, so their bitmaps
                // are supplied to loadImages below rather than resized from drawables.
                String stepMarkerImageId = MapboxItineraryEditStepMarker.getStepImageId(context, i);
                imagesToLoad.add(stepMarkerImageId);
                symbolOptions.add(
                    new SymbolOptions()
                        .withTextAnchor("step")
                        .withData(gson.toJsonTree(i)) // Index of waypoint
                        .withLatLng(new LatLng(waypoint.latitude, waypoint.longitude))
                        .withIconImage(stepMarkerImageId)
                );
            }
            i++;
        }

        // Two waypoints means departure and arrival only, so a new-step marker is placed at a
        // midpoint to be dragged into a new waypoint.
        if (updatedItinerary.waypoints.size() == 2) {
            List<ItinerarySection> itinerarySections = updatedItinerary.sections;
            // The middle section and the middle point are taken with integer division: with 3
            // sections index 1 is used, and a geometry of 5 points gives point 2.
            List<GeoPoint> geoPoints = itinerarySections.get((itinerarySections.size() - 1) / 2).geometry;
            GeoPoint middlePoint = geoPoints.get((geoPoints.size() - 1) / 2);
            String newStepImageId = context.getResources().getResourceName(R.drawable.ic_itinerary_step_marker);
            imagesToLoad.add(newStepImageId);
            MapboxRendererUtils.resourcesToResize.add(R.drawable.ic_itinerary_step_marker);
            symbolOptions.add(
                new SymbolOptions()
                    .withTextAnchor("new_step")
                    .withData(gson.toJsonTree(-1)) // Not an existing waypoint
                    .withLatLng(new LatLng(middlePoint.getLatitude(), middlePoint.getLongitude()))
                    .withIconImage(newStepImageId)
            );
        }

        // The step bitmaps are passed so that generated step icons are registered along with the
        // drawable-based ones before the markers are created.
        MapboxRendererUtils.loadImages(context, mapboxMapView, imagesToLoad, loadedImages, MapboxItineraryEditStepMarker.bitmaps);

        // Adding markers to map
        itineraryDraggableMarkerManager.create(symbolOptions);
    }

    /**
     * Toggles a marker between its selected icon, where it can be dragged, and its normal icon,
     * which is picked from the kind stored in the text anchor.
     */
    public void handleOnItineraryEditMarkerClick(Symbol clickedMarker) {
        String selectedItineraryMarkerImageId = context.getResources().getResourceName(R.drawable.ic_itinerary_selected_marker);

        // Selecting or unselecting a marker
        if (!clickedMarker.getIconImage().equals(selectedItineraryMarkerImageId)) {
            // Selecting marker
            clickedMarker.setIconImage(selectedItineraryMarkerImageId);
            // Only a selected marker can be dragged, so a drag always starts from a marker clicked
            // once.
            clickedMarker.setDraggable(true);
        } else {
            // Unselecting marker
            clickedMarker.setDraggable(false);
            // A kind other than these four leaves the selected icon in place while still making
            // the marker not draggable.
            switch (clickedMarker.getTextAnchor()) {
                case "start":
                    clickedMarker.setIconImage(context.getResources().getResourceName(R.drawable.ic_itinerary_departure_marker));
                    break;
                case "end":
                    clickedMarker.setIconImage(context.getResources().getResourceName(R.drawable.ic_itinerary_arrival_marker));
                    break;
                case "step":
                    // Steps rebuild their numbered icon from the waypoint index stored in the
                    // marker's data.
                    clickedMarker.setIconImage(MapboxItineraryEditStepMarker.getStepImageId(context, clickedMarker.getData().getAsInt()));
                    break;
                case "new_step":
                    clickedMarker.setIconImage(context.getResources().getResourceName(R.drawable.ic_itinerary_step_marker));
                    break;
            }
        }

        // The manager must be told about the changed symbol to redraw it with the new icon and
        // drag setting.
        itineraryDraggableMarkerManager.update(clickedMarker);
    }

    /**
     * Adds a new-step marker at the given point; it works only while edit markers are shown,
     * because clearItineraryEdit sets the draggable manager to null.
     */
    public void addItineraryEditStepMarker(GeoPoint geoPoint) {
        SymbolOptions symbolOptions = new SymbolOptions()
            .withTextAnchor("new_step")
            .withData(gson.toJsonTree(-1)) // Not an existing waypoint
            .withLatLng(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()))
            .withIconImage(context.getResources().getResourceName(R.drawable.ic_itinerary_step_marker));
        itineraryDraggableMarkerManager.create(symbolOptions);
    }

    /**
     * Sketches the requested route before it is calculated: a dashed straight line through the
     * located waypoints and a marker on each one that is not the current location.
     */
    @Override
    public void displayFlyover(ItineraryRequest.Builder itineraryRequestBuilder) {
        clearFlyover();

        isDisplayingFlyover = true;

        // Récupérer les stops
        List<LatLng> mapboxFlyoverGeometry = new ArrayList<>();
        List<LatLng> markersNeeded = new ArrayList<>();

        for (Waypoint waypoint : itineraryRequestBuilder.getWaypoints()) {
            // Waypoints without a location add neither a line point nor a marker.
            if (!WaypointExtensionsKt.hasLocation(waypoint)) continue;

            mapboxFlyoverGeometry.add(new LatLng(waypoint.latitude, waypoint.longitude));
            // The current location is part of the line but gets no marker.
            if (!WaypointExtensionsKt.isCurrentLocation(waypoint, context)) markersNeeded.add(new LatLng(waypoint.latitude, waypoint.longitude));
        }

        String flyoverMarkerImageId = context.getResources().getResourceName(R.drawable.ic_marker_itinerary_flyover);
        imagesToLoad.add(flyoverMarkerImageId);
        MapboxRendererUtils.resourcesToResize.add(R.drawable.ic_marker_itinerary_flyover);

        MapboxRendererUtils.loadImages(context, mapboxMapView, imagesToLoad, loadedImages, null);

        LineOptions lineOptions = new LineOptions()
            .withLatLngs(mapboxFlyoverGeometry)
            .withLineWidth(5f)
            .withLineJoin(Property.LINE_JOIN_ROUND)
            .withLineOpacity(0.8f)
            .withLineColor(ColorUtils.colorToRgbaString(ContextCompat.getColor(context, R.color.itinerary_precalculated)));

        // The line is drawn with square caps and equal dash and gap lengths of 2.0.
        flyoverLineManager.setLineCap(Property.LINE_CAP_SQUARE);
        flyoverLineManager.setLineDasharray(new Float[] { 2.0f, 2.0f });
        flyoverLineManager.create(lineOptions);

        for (LatLng point : markersNeeded) {
            SymbolOptions markerOptions = new SymbolOptions().withLatLng(point).withIconImage(flyoverMarkerImageId);
            // Markers go into the shared itinerary marker layer and are recorded so that
            // clearFlyover removes only them.
            flyoverMarkers.add((Symbol) itineraryMarkerManager.create(markerOptions));
        }

        if (!isDisplayingFlyover) clearFlyover();
    }

    //////////////////////////////////////////
    ////////////// LAYER ACTIONS //////////////
    //////////////////////////////////////////

    public boolean shouldDisplayDetails() {
        // Read by the async task once it finishes, to decide whether the detail lines should stay.
        return isDisplayingDetails;
    }

    /**
     * Cancels both tasks so that no late onPostExecute draws over the cleared map, then empties
     * every itinerary layer; the null checks allow calls before init.
     */
    @Override
    public void clear() {
        if (loadItineraryTask != null) {
            loadItineraryTask.cancel(true);
            loadItineraryTask = null;
        }
        if (loadSecondaryItineraryTask != null) {
            loadSecondaryItineraryTask.cancel(true);
            loadSecondaryItineraryTask = null;
        }
        if (itineraryMarkerManager != null) {
            itineraryMarkerManager.deleteAll();
        }
        // Only this renderer's station symbols are deleted, since the bike station layer is
        // shared.
        if (itineraryBikeStationMarkerManager != null && !itineraryStationMarkers.isEmpty()) {
            itineraryBikeStationMarkerManager.delete(itineraryStationMarkers);
            itineraryStationMarkers.clear();
        }
        if (mainItineraryLineManager != null) {
            mainItineraryLineManager.deleteAll();
        }
        if (secondaryItineraryLineManager != null) {
            secondaryItineraryLineManager.deleteAll();
        }
        if (pedestrianToArrivalMainItineraryLineManager != null) {
            pedestrianToArrivalMainItineraryLineManager.deleteAll();
        }
        if (publicTransportMainItineraryLineManager != null) {
            publicTransportMainItineraryLineManager.deleteAll();
        }
        if (publicTransportSecondaryItineraryLineManager != null) {
            publicTransportSecondaryItineraryLineManager.deleteAll();
        }
        if (pedestrianMainItineraryLineManager != null) {
            pedestrianMainItineraryLineManager.deleteAll();
        }
        if (pedestrianSecondaryItineraryLineManager != null) {
            pedestrianSecondaryItineraryLineManager.deleteAll();
        }
    }

    /**
     * Lines are deleted from both managers because the list mixes main and secondary lines;
     * nothing happens, and the flag stays set, when no preview line was recorded.
     */
    @Override
    public void clearPreview() {
        if (!previewLines.isEmpty()) {
            mainItineraryLineManager.delete(previewLines);
            secondaryItineraryLineManager.delete(previewLines);
            isDisplayingPreview = false;
            previewLines.clear();
        }
    }

    /**
     * Works like clearPreview but on the detail lines; isDisplayingDetails is reset only when
     * there were lines to remove.
     */
    @Override
    public void clearDetails() {
        if (!detailsLine.isEmpty()) {
            mainItineraryLineManager.delete(detailsLine);
            secondaryItineraryLineManager.delete(detailsLine);
            isDisplayingDetails = false;
            detailsLine.clear();
        }
    }

    /**
     * Empties the instruction line and marker layers, which hold nothing else.
     */
    @Override
    public void clearItineraryInstruction() {
        if (instructionsLineManager != null) {
            instructionsLineManager.deleteAll();
        }
        if (itineraryInstructionMarkerManager != null) {
            itineraryInstructionMarkerManager.deleteAll();
        }
    }

    /**
     * Deletes every flyover line but only the recorded flyover markers, leaving the itinerary
     * markers in the shared layer.
     */
    @Override
    public void clearFlyover() {
        if (flyoverLineManager != null) {
            flyoverLineManager.deleteAll();
        }
        if (itineraryMarkerManager != null && !flyoverMarkers.isEmpty()) {
            itineraryMarkerManager.delete(flyoverMarkers);
            flyoverMarkers.clear();
        }
        isDisplayingFlyover = false;
    }

    /**
     * Tears down the edit overlay; after this, displayItineraryEditMarkers must run again before
     * addItineraryEditStepMarker can be used.
     */
    @Override
    public void clearItineraryEdit() {
        if (editItineraryLineManager != null) {
            editItineraryLineManager.deleteAll();
        }
        if (itineraryDraggableMarkerManager != null) {
            itineraryDraggableMarkerManager.deleteAll();
            // The listener is removed before the manager reference is dropped, so a later edit
            // adds its listener to a fresh manager only.
            itineraryDraggableMarkerManager.removeDragListener(onItineraryEditMarkerDrag);
            itineraryDraggableMarkerManager = null;
        }
        editedItinerary = null;
    }

    //////////////////////////////////////////
    ////////////// ASYNC TASKS ///////////////
    //////////////////////////////////////////

    // Loading data in background
    public static class LoadItineraryAsyncTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * A weak reference, so a task still queued or running does not keep the renderer alive;
         * both task methods stop if it has been collected.
         */
        public final WeakReference<ItineraryMapboxMapViewRenderer> rendererWeakReference;
        public final List<Itinerary> itineraries;
        public final String selectedItineraryId;
        /**
         * Decides which of the renderer's task fields is reset to null when this task completes.
         */
        public boolean isPrimaryTask;

        /**
         * Built in doInBackground, then turned into the option lists below, which onPostExecute
         * hands to the managers.
         */
        public List<MapboxBaseMarker> mainItineraryMarkers;
        public List<MapboxBaseLine> pedestrianToArrivalLine;
        public List<MapboxBaseMarker> bikeStationMarkers;

        public List<MapboxBaseLine> mainItineraryMapboxLines;
        public List<MapboxBaseLine> secondaryItineraryMapboxLines;
        public List<MapboxBaseLine> publicTransportMapboxLines;
        public List<MapboxBaseLine> pedestrianMapboxLines;

        /**
         * Option lists, filled only if doInBackground succeeds, which is the only case where
         * onPostExecute reads them.
         */
        public List<LineOptions> mainPedestrianToArrivalLineOptions;
        public List<LineOptions> mainPedestrianLineOptions;
        public List<LineOptions> mainItineraryLineOptions;
        public List<LineOptions> secondaryItineraryLineOptions;
        public List<LineOptions> secondaryPedestrianLineOptions;
        public List<LineOptions> mainPublicTransportLineOptions;
        public List<LineOptions> secondaryPublicTransportLineOptions;

        public List<SymbolOptions> mainItinerarySymbolOptions;
        public List<SymbolOptions> bikeStationOptions;

        /**
         * The itinerary list is stored as given, so it must not change while the task runs.
         */
        public LoadItineraryAsyncTask(
            ItineraryMapboxMapViewRenderer renderer,
            List<Itinerary> itinerariesRef,
            String selectedItineraryId,
            boolean isPrimaryTask
        ) {
            // The line and marker lists are created here, so the helpers in doInBackground can
            // fill them.
            this.rendererWeakReference = new WeakReference<>(renderer);
            this.itineraries = itinerariesRef;
            this.selectedItineraryId = selectedItineraryId;

            this.mainItineraryMarkers = new ArrayList<>();
            this.pedestrianMapboxLines = new ArrayList<>();
            this.bikeStationMarkers = new ArrayList<>();
            this.mainItineraryMapboxLines = new ArrayList<>();
            this.publicTransportMapboxLines = new ArrayList<>();
            this.secondaryItineraryMapboxLines = new ArrayList<>();
            this.pedestrianToArrivalLine = new ArrayList<>();

            this.isPrimaryTask = isPrimaryTask;
        }

        /**
         * Builds everything off the main thread: markers and lines for the selected itinerary, its
         * bike station markers, then lines for all other itineraries, and finally the option lists
         * split into main and secondary.
         */
        @Override
        public Boolean doInBackground(Void... voids) {
            try {
                Itinerary mainItinerary = null;
                ItineraryMapboxMapViewRenderer renderer = rendererWeakReference.get();
                // A collected renderer or an empty or null list returns false, so onPostExecute
                // draws nothing.
                if (renderer == null || itineraries == null || itineraries.isEmpty()) {
                    return false;
                }

                String departureMarkerImageId = renderer.context.getResources().getResourceName(R.drawable.ic_itinerary_departure_marker);
                String arrivalMarkerImageId = renderer.context.getResources().getResourceName(R.drawable.ic_itinerary_arrival_marker);
                String stepMarkerImageId = renderer.context.getResources().getResourceName(R.drawable.ic_itinerary_step_marker);
                String selectedItineraryMarkerImageId = renderer.context.getResources().getResourceName(R.drawable.ic_itinerary_selected_marker);

                // The marker images are queued on the renderer; onPostExecute loads them before
                // creating symbols.
                renderer.imagesToLoad.add(departureMarkerImageId);
                renderer.imagesToLoad.add(arrivalMarkerImageId);
                renderer.imagesToLoad.add(stepMarkerImageId);
                renderer.imagesToLoad.add(selectedItineraryMarkerImageId);

                MapboxRendererUtils.resourcesToResize.add(R.drawable.ic_itinerary_departure_marker);
                MapboxRendererUtils.resourcesToResize.add(R.drawable.ic_itinerary_arrival_marker);
                MapboxRendererUtils.resourcesToResize.add(R.drawable.ic_itinerary_step_marker);
                MapboxRendererUtils.resourcesToResize.add(R.drawable.ic_itinerary_selected_marker);

                // 1) Lines and markers of the selected itinerary
                for (Itinerary itinerary : itineraries) {
                    // Cancellation is checked inside each loop, so a replaced task stops early and
                    // returns false.
                    if (isCancelled()) return false;

                    // Only the selected itinerary is handled here
                    if (!itinerary.id.equals(selectedItineraryId)) continue;

                    // Only the first itinerary whose id equals selectedItineraryId is used,
                    // because the loop breaks after it; a null id matches none.
                    mainItinerary = itinerary;

                    MapboxRendererUtils.getLinesForItinerary(
                        renderer.context,
                        mainItineraryMapboxLines,
                        pedestrianMapboxLines,
                        publicTransportMapboxLines,
                        mainItinerary,
                        true
                    );

                    // Waypoints are turned into addresses to find out whether each one is the
                    // current location or a bike station.
                    List<GeoAddress> steps = ItineraryWaypoints.toGeoAddresses(renderer.context, mainItinerary.getSteps());
                    GeoAddress departure = ItineraryWaypoints.toGeoAddress(renderer.context, mainItinerary.getDeparture());
                    GeoAddress arrival = ItineraryWaypoints.toGeoAddress(renderer.context, mainItinerary.getArrival());

                    // Marker de départ
                    if (!departure.isCurrentLocation() && !departure.isBikeStation()) {
                        // The departure gets a marker only when it is neither the current location
                        // nor a bike station; stations get their own markers in step 2.
                        MapboxBaseMarker marker = new MapboxBaseMarker(mainItinerary.id).withImageId(departureMarkerImageId).withCoords(new LatLng(departure.latitude, departure.longitude));

                        mainItineraryMarkers.add(marker);
                    }
                    // Waypoints marker
                    for (GeoAddress step : steps) {
                        if (isCancelled()) return false;
                        // Steps on the current location or on a bike station get no step marker.
                        if (step.isCurrentLocation() || step.isBikeStation()) continue;

                        mainItineraryMarkers.add(
                            new MapboxBaseMarker(mainItinerary.id).withImageId(stepMarkerImageId).withCoords(new LatLng(step.latitude, step.longitude))
                        );
                    }
                    // Marker d'arrivée
                    if (!arrival.isCurrentLocation() && !arrival.isBikeStation()) {
                        // The arrival marker is either snapped onto the route's last point or
                        // linked to it by a pedestrian line.
                        GeoPoint geoArrivalPoint = arrival.toGeoPoint();
                        try {
                            // An empty last-section geometry makes get(-1) throw; the catch below
                            // handles it and the marker is still placed at the arrival address.
                            GeoPoint lastSectionLastPoint = mainItinerary
                                .getLastSection()
                                .geometry.get(mainItinerary.getLastSection().geometry.size() - 1);
                            double diff = geoArrivalPoint.distanceTo(lastSectionLastPoint);
                            // A distance below 20 (by GeoPoint.distanceTo) moves the marker onto
                            // the route end, so no short connector is drawn.
                            if (diff < 20.0d) {
                                geoArrivalPoint = lastSectionLastPoint;
                            } else {
                                // The connector is a two-point line from the route end to the
                                // address, drawn in its own pedestrian layer.
                                List<GeoPoint> pedestrianToArrival = new ArrayList<>();
                                pedestrianToArrival.add(lastSectionLastPoint);
                                pedestrianToArrival.add(geoArrivalPoint);
                                pedestrianToArrivalLine.add(new MapboxBaseLine(renderer.context, pedestrianToArrival, true));
                            }
                        } catch (Exception e) {
                            ExceptionsHandler.handle(e);
                        }

                        MapboxBaseMarker marker = new MapboxBaseMarker(mainItinerary.id)
                            .withImageId(arrivalMarkerImageId)
                            .withCoords(new LatLng(geoArrivalPoint.getLatitude(), geoArrivalPoint.getLongitude()))
                            .withIconAnchor(Property.ICON_ANCHOR_BOTTOM)
                            .withIconSize(1.3f);

                        mainItineraryMarkers.add(marker);
                    }

                    // Markers are built for one itinerary only.
                    break;
                }

                // 2) Display bike station markers
                if (mainItinerary != null) {
                    // Station markers are only built for a shared-bike itinerary; for each
                    // section, the chosen departure and return station ids above 0 are looked up.
                    for (ItinerarySection itinerarySection : mainItinerary.sections) {
                        if (isCancelled()) return false;

                        String bikeType = ItineraryUtils.getBikeType(mainItinerary);
                        if (bikeType.equals("SHARED")) {
                            if (
                                itinerarySection.bikeDetails != null &&
                                itinerarySection.bikeDetails.bikeStations != null &&
                                itinerarySection.bikeDetails.bikeStations.from != null &&
                                itinerarySection.bikeDetails.bikeStations.from.selected > 0
                            ) {
                                // The id is resolved through the repository; a station that cannot
                                // be found gets no marker.
                                BikeStation station = renderer.bikeStationRepository.get(itinerarySection.bikeDetails.bikeStations.from.selected);
                                if (station != null) {
                                    MapboxBaseMarker marker = new MapboxBikeStationMarker(renderer.context, station);

                                    // The station marker's own image is queued so it is registered
                                    // before the symbols are created.
                                    bikeStationMarkers.add(marker);
                                    renderer.imagesToLoad.add(marker.imageId);
                                }
                            }
                            if (
                                itinerarySection.bikeDetails != null &&
                                itinerarySection.bikeDetails.bikeStations != null &&
                                itinerarySection.bikeDetails.bikeStations.to != null &&
                                itinerarySection.bikeDetails.bikeStations.to.selected > 0
                            ) {
                                BikeStation station = renderer.bikeStationRepository.get(itinerarySection.bikeDetails.bikeStations.to.selected);
                                if (station != null) {
                                    MapboxBaseMarker marker = new MapboxBikeStationMarker(renderer.context, station);

                                    bikeStationMarkers.add(marker);
                                    renderer.imagesToLoad.add(marker.imageId);
                                }
                            }
                        }
                    }
                }

                // 3) Lines of the other itineraries
                for (Itinerary itinerary : itineraries) {
                    // Every itinerary other than the selected one adds its lines as non-primary,
                    // with false, to the secondary lists.
                    if (isCancelled()) return false;
                    // The selected itinerary is skipped here because step 1 already produced its
                    // lines.
                    if (itinerary.id.equals(selectedItineraryId)) continue;

                    MapboxRendererUtils.getLinesForItinerary(
                        renderer.context,
                        secondaryItineraryMapboxLines,
                        pedestrianMapboxLines,
                        publicTransportMapboxLines,
                        itinerary,
                        false
                    );
                }

                // Option lists are built here, off the main thread, so onPostExecute only has to
                // create the annotations.
                mainItinerarySymbolOptions = MapboxRendererUtils.getSymbolOptions(mainItineraryMarkers);
                bikeStationOptions = MapboxRendererUtils.getSymbolOptions(bikeStationMarkers);

                mainItineraryLineOptions = MapboxRendererUtils.getLineOptions(mainItineraryMapboxLines);
                secondaryItineraryLineOptions = MapboxRendererUtils.getLineOptions(secondaryItineraryMapboxLines);
                List<MapboxBaseLine> mainPedestrianLine = new ArrayList<>();
                List<MapboxBaseLine> secondaryPedestrianLine = new ArrayList<>();
                // Pedestrian lines from all itineraries share one list, so they are split by
                // isPrimary into the main and secondary pedestrian layers.
                for (MapboxBaseLine line : pedestrianMapboxLines) {
                    if (line.isPrimary) {
                        mainPedestrianLine.add(line);
                    } else {
                        secondaryPedestrianLine.add(line);
                    }
                }
                // The arrival connector has its own option list and its own manager field.
                mainPedestrianToArrivalLineOptions = MapboxRendererUtils.getLineOptions(pedestrianToArrivalLine);
                mainPedestrianLineOptions = MapboxRendererUtils.getLineOptions(mainPedestrianLine);
                secondaryPedestrianLineOptions = MapboxRendererUtils.getLineOptions(secondaryPedestrianLine);
                List<MapboxBaseLine> mainPublicTransportLine = new ArrayList<>();
                List<MapboxBaseLine> secondaryPublicTransportLine = new ArrayList<>();
                for (MapboxBaseLine line : publicTransportMapboxLines) {
                    if (line.isPrimary) {
                        mainPublicTransportLine.add(line);
                    } else {
                        secondaryPublicTransportLine.add(line);
                    }
                }
                mainPublicTransportLineOptions = MapboxRendererUtils.getLineOptions(mainPublicTransportLine);
                secondaryPublicTransportLineOptions = MapboxRendererUtils.getLineOptions(secondaryPublicTransportLine);
            } catch (Exception e) {
                // Any failure in building the options is reported and turns into false, so nothing
                // half-built is drawn.
                ExceptionsHandler.handle(e);
                return false;
            }
            return true;
        }

        /**
         * Runs on the main thread and creates all annotations from the prepared options, unless
         * the task failed or the renderer is gone.
         */
        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            ItineraryMapboxMapViewRenderer renderer = rendererWeakReference.get();
            // A failed or cancelled build returns here, before the task field is reset.
            if (renderer == null || !success) return;

            // Images queued by doInBackground and earlier calls are registered with the style
            // before the symbols that name them are created.
            MapboxRendererUtils.loadImages(renderer.context, renderer.mapboxMapView, renderer.imagesToLoad, renderer.loadedImages, null);

            List<Line> mainLines = renderer.mainItineraryLineManager.create(mainItineraryLineOptions);
            List<Line> secondaryLines = renderer.secondaryItineraryLineManager.create(secondaryItineraryLineOptions);

            // Created lines are recorded for preview first; the details list is used only when no
            // preview is active.
            if (renderer.isDisplayingPreview) {
                renderer.previewLines.addAll(mainLines);
                renderer.previewLines.addAll(secondaryLines);
            } else if (renderer.isDisplayingDetails) {
                renderer.detailsLine.addAll(mainLines);
                renderer.detailsLine.addAll(secondaryLines);
            }

            // The dashed layers are filled but their lines are not recorded, so clearPreview and
            // clearDetails leave them in place; clear() removes them.
            renderer.pedestrianToArrivalMainItineraryLineManager.create(mainPedestrianToArrivalLineOptions);
            renderer.pedestrianMainItineraryLineManager.create(mainPedestrianLineOptions);
            renderer.pedestrianSecondaryItineraryLineManager.create(secondaryPedestrianLineOptions);
            renderer.publicTransportMainItineraryLineManager.create(mainPublicTransportLineOptions);
            renderer.publicTransportSecondaryItineraryLineManager.create(secondaryPublicTransportLineOptions);

            // The created symbols are recorded, and clear() deletes the station symbols by this
            // list.
            renderer.mainItineraryMarkers.addAll(renderer.itineraryMarkerManager.create(mainItinerarySymbolOptions));
            renderer.itineraryStationMarkers.addAll(renderer.itineraryBikeStationMarkerManager.create(bikeStationOptions));

            // We're done computing the async task, now we can display or hide the lines
            if (!renderer.shouldDisplayDetails()) {
                // If details mode is not active when the task ends, any lines still recorded as
                // details are removed.
                renderer.clearDetails();
            }

            // Only the field that matches this task's kind is reset, leaving the other task
            // untouched.
            if (isPrimaryTask) renderer.loadItineraryTask = null;
            else renderer.loadSecondaryItineraryTask = null;
        }
    }

    /**
     * Returns the map view given to init.
     */
    @Override
    public NornetorMapView getMapView() {
        return mapboxMapView;
    }

    /**
     * The listener is ignored; edit drags are reported through the bus instead.
     */
    @Override
    public void setListener(NornetorMapView.Listener listener) {}

    /**
     * Nothing is redrawn here; content changes only through the display and clear methods.
     */
    @Override
    public void refresh() {}
}
