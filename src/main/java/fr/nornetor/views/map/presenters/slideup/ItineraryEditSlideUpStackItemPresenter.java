/*
 * Drives the map's itinerary edit mode. On entry it keeps the selected itinerary, shows it in the
 * sliding edit view and on the map, and offers a help dialog until the user opts out. Waypoint
 * changes arrive three ways: a drag event from the Otto bus, a long press on the map, or the
 * sliding view's own waypoint list. Dragged and added points are reverse geocoded and merged into
 * a route reorder request, which goes to the reorder service when it has intermediate steps.
 * Successful paths all end in calculateNewItinerary, which requests new itineraries and redraws
 * the map. Registering the map listener and clearing the map both wait until the map is ready.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.BoundsExtensionsKt;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.ReverseGeocodingResult;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.RouteReorderRequest;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapItineraryEditSummaryView;
import fr.nornetor.views.map.MapMainSlidingItineraryEditView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.events.OnEditItineraryDragEvent;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.map.mapbox.renderers.ItineraryMapboxMapViewRenderer;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Response;

public class ItineraryEditSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter implements MapMainSlidingItineraryEditView.Listener, NornetorMapView.Listener {
    /**
     * Dependency injection
     */
    @Inject public ReverseGeocodingClient        reverseGeocodingClient;
    /**
     * Computes itineraries from an ordered waypoint list; only calculateNewItinerary uses it.
     */
    @Inject public ItineraryClient               itineraryCalculator;
    /**
     * Called only when the reorder request has intermediate steps, and returns the ordered
     * waypoint list.
     */
    @Inject public SavedItineraryClient          savedItineraryClient;
    /**
     * Holds the flag that stops the edit help dialog from showing.
     */
    @Inject public SharedPreferencesRepository   prefs;
    @Inject public ToastManager                  toastManager;

    public MapCenterToLocationView          viewCenterToLocation;
    public MapItineraryEditSummaryView      viewItineraryEditSummary;
    public MapMainSlidingItineraryEditView viewSlidingItineraryEdit;

    /**
     * Current itinerary displayed
     */
    public Itinerary currentItinerary;
    /**
     * Set once on entry and never replaced by recalculations, so its type stays the reference when
     * choosing among new results; currentItinerary, by contrast, follows each recalculated result
     * and is the base for long-press additions.
     */
    public Itinerary originalItinerary;
    /**
     * Transport modes of the itinerary chosen on entry; each recalculation reuses them so the
     * edited route keeps the same modes.
     */
    public List<String> transportModes = null;

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public ItineraryEditSlideUpStackItemPresenter(Context appContext, Context uiContext, NornetorMapView mapView, MapMainFragmentViewModel viewModel) {
        super(appContext, uiContext, mapView, viewModel);
    }

    @Override
    public void initFromView(View view) {
        // The three views stay null until this runs.
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
        viewItineraryEditSummary = view.findViewById(R.id.viewItineraryEditSummary);
        viewSlidingItineraryEdit = view.findViewById(R.id.viewSlidingItineraryEdit);
    }

    @Override
    public List<View> views() {
        return new ArrayList<>(Arrays.asList(
                viewCenterToLocation,
                viewItineraryEditSummary,
                viewSlidingItineraryEdit));
    }

    @Override
    public boolean shouldDisplayToolbar() {
        return false;
    }

    @Override
    public boolean shouldDisplayBottomNavigationBar(SlidingMode currentMode) {
        return false;
    }

    @Override
    public boolean shouldDisplayFab(SlidingMode currentMode) {
        return false;
    }

    /**
     * Of the map layer switches in this presenter, only reports stay visible while editing.
     */
    @Override
    public boolean shouldDisplayReportOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayRideOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayRideSetOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayPoiOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayGeoAggloOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayBikeStationOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayBikeParkingOnMap() {
        return false;
    }

    @Override
    public boolean isSlidingMode(SlidingMode slideMode) {
        return slideMode == SlidingMode.ITINERARY_EDIT;
    }

    @Override
    public void enterInSlideUpMode(SlidingModeStackItem newSlideUpMode, SlidingModeStack stack) {
        //Tracking
        analytics.view("ItineraryPreview");
        // Transport modes and both itinerary references all start from the same selected
        // itinerary; only currentItinerary changes afterwards.
        transportModes = ItineraryUtils.getTransportModes(newSlideUpMode.selectedItinerary);
        originalItinerary = newSlideUpMode.selectedItinerary;
        currentItinerary = newSlideUpMode.selectedItinerary;
        // Bind sliding view
        viewSlidingItineraryEdit.setItinerary(newSlideUpMode.selectedItinerary);
        // Registers this presenter so the sliding view's edited waypoint list comes back through
        // onWaypointsUpdated.
        viewSlidingItineraryEdit.setListener(this);

        // Map work is deferred until the map is ready, so the map listener that receives long
        // presses and the edit overlay are only installed on a loaded map.
        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                mapView.addMapListener(ItineraryEditSlideUpStackItemPresenter.this);
                // Register map
                mapView.getItineraryManager().onItineraryEdit(newSlideUpMode.selectedItinerary);

                // The itinerary bounds are expanded with expandToUpperScreen before zooming; each
                // recalculation repeats the same expansion.
                Bounds displayedBounds = BoundsExtensionsKt.expandToUpperScreen(newSlideUpMode.selectedItinerary.bounds);
                mapView.zoomToArea(displayedBounds);
            }
        });

        // The help dialog shows on every entry until the user picks the never-show-again action,
        // whose callback stores the flag; the close action has no callback.
        if (!prefs.getBoolean("itinerary_edit_explanation_never_show_again")) {
            Dialogs.ask(uiContext,
                    appContext.getString(R.string.itinerary_edit_help_title),
                    appContext.getString(R.string.itinerary_edit_help_description),
                    appContext.getString(R.string.common_action_close),
                    appContext.getString(R.string.common_action_neverShowAgain),
                    R.drawable.ic_prefs_help,
                    null,
                    view -> prefs.editBoolean("itinerary_edit_explanation_never_show_again", Boolean.TRUE));
        }
    }

    /**
     * Receives drag events from the Otto bus and is also called directly by addWayPoint; the point
     * is reverse geocoded first so the new waypoint carries an address label.
     */
    @Subscribe
    public void reverseGeocodeBeforeReorderingItinerary(final OnEditItineraryDragEvent event) {
        reverseGeocodingClient.reverseGeocode(event.geoPoint.getLatitude(), event.geoPoint.getLongitude(), new NornetorCallback<ReverseGeocodingResult>() {
            @Override
            public void onSuccess(ReverseGeocodingResult result) {
                reorderItinerary(event, result.address);
            }

            @Override
            public void onFailure(ClientFailure failure) {
                // On geocoding failure the edit still goes through, with the waypoint labelled by
                // the localized unknown-address string.
                String unknownAddressId = appContext.getString(R.string.common_unknownAddress);
                reorderItinerary(event, unknownAddressId);
            }
        });
    }

    /**
     * The start and end come from the itinerary's departure and arrival unless
     * event.indexOfWaypoint replaces them: 0 replaces the start, the last index replaces the end,
     * a middle index replaces that step, and -1 inserts the point as an extra step ahead of the
     * existing ones. With waypoints A, B, C, D, index 2 gives start A, steps B and the new point,
     * end D; index -1 gives steps new, B, C.
     */
    public final void reorderItinerary(final OnEditItineraryDragEvent event, String address) {
        Itinerary selectedItinerary = event.selectedItinerary;
        Waypoint newWaypoint = new Waypoint(address, event.geoPoint);
        RouteReorderRequest request = new RouteReorderRequest();
        List<Waypoint> waypoints = new ArrayList<>();

        if ((event.indexOfWaypoint == 0)) {
            request.start = newWaypoint;
        } else {
            request.start = selectedItinerary.getDeparture();
        }

        // The end check uses the waypoint count, so on a two-waypoint itinerary index 1 replaces
        // the arrival.
        if ((event.indexOfWaypoint == selectedItinerary.waypoints.size() - 1)) {
            request.end = newWaypoint;
        } else {
            request.end = selectedItinerary.getArrival();
        }

        if (event.indexOfWaypoint == -1) {
            waypoints.add(newWaypoint);
        }

        // Only the intermediate positions, not the first or last, are copied into steps, because
        // start and end already carry those.
        int i = 0;
        for (Waypoint waypoint : selectedItinerary.waypoints) {
            if (i != 0 && i != (selectedItinerary.waypoints.size() - 1)) {
                if (i == event.indexOfWaypoint) {
                    waypoints.add(newWaypoint);

                } else {
                    waypoints.add(waypoint);
                }
            }
            i++;
        }
        request.steps = waypoints;

        // if only waypoints of itinerary are start and end waypoints,
        // the itinerary is calculated directly without reordering
        if (waypoints.isEmpty()) {
            // new waypoints list is used in calculateNewItinerary method
            // to calculate a new itinerary
            waypoints.add(request.start);
            waypoints.add(request.end);

            calculateNewItinerary(waypoints);
        } else {
            // When there are intermediate steps, the reorder service returns the final waypoint
            // order; if it fails, only an error toast is shown and no recalculation happens.
            savedItineraryClient.routeReorder(request, new NornetorCallback<List<Waypoint>>() {
                @Override
                public void onSuccess(List<Waypoint> waypointList) {
                    calculateNewItinerary(waypointList);
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    toastManager.error(R.string.common_error_unknown);
                }
            });
        }
    }

    /**
     * Turns a full, ordered waypoint list into an itinerary request with the stored transport
     * modes; if the builder rejects it, the exception goes to ExceptionsHandler and nothing is
     * loaded.
     */
    public void calculateNewItinerary(List<Waypoint> waypointList) {
        final ItineraryRequest itRequest;
        ItineraryRequest.Builder builder = new ItineraryRequest.Builder()
                .transportModes(transportModes)
                .waypoints(waypointList);
        try {
            itRequest = builder.build();
        } catch (RequestBuidlerException e) {
            ExceptionsHandler.handle(e);
            return;
        }

        itineraryCalculator.loadItineraries(itRequest, new ItineraryClientCallback<List<Itinerary>>() {
            @Override
            public void success(List<Itinerary> itineraries) {
                // Prefers the first result whose type matches the itinerary picked on entry, so
                // edits keep the same kind of route; without a match the first result is used.
                Itinerary selectedItinerary = null;
                //We look for the same type of itinerary chosen by the user before drag
                for (Itinerary itinerary : itineraries) {
                    if(itinerary.type.contentEquals(originalItinerary.type)){
                        selectedItinerary = itinerary;
                        break;
                    }
                }
                //If no result found, we just take the 1st one
                if(selectedItinerary == null) {
                    selectedItinerary = itineraries.get(0);
                }
                viewSlidingItineraryEdit.setItinerary(selectedItinerary);
                currentItinerary = selectedItinerary;

                // The map update is posted to the UI context's main looper, so the overlay and
                // zoom run on the main thread whatever thread delivered the callback.
                final Itinerary finalItinerary = selectedItinerary;
                new Handler(uiContext.getMainLooper()).post(() -> {
                    mapView.getItineraryManager().onItineraryEdit(finalItinerary);
                    mapView.zoomToArea(BoundsExtensionsKt.expandToUpperScreen(finalItinerary.bounds));
                });
            }

            @Override
            public void failure(Response response, Throwable throwable) {
                toastManager.error(R.string.common_error_unknown);
            }
        });
    }

    @Override
    public void onSingleTap(GeoPoint geoPoint) {

    }

    /**
     * Long press is the only map gesture handled in this mode; single tap, zoom, bearing and
     * scroll do nothing.
     */
    @Override
    public void onLongPress(GeoPoint geoPoint) {
        addWayPoint(geoPoint);
    }

    @Override
    public void onZoom() {
    }

    @Override
    public void onBearingChanged(float bearing) {
    }

    @Override
    public void onScroll(OnScrollEvent event) {

    }

    /**
     * Adds a step at the pressed point unless a marker drag is under way. The marker is drawn at
     * once, then the point follows the drag path with index -1, based on currentItinerary so it
     * builds on earlier edits. The cast requires the map's itinerary manager to be the Mapbox
     * renderer.
     */
    public final void addWayPoint(GeoPoint geoPoint) {
        ItineraryMapboxMapViewRenderer renderer = (ItineraryMapboxMapViewRenderer) mapView.getItineraryManager();
        if (!renderer.isDragging) {
            renderer.addItineraryEditStepMarker(geoPoint);
            reverseGeocodeBeforeReorderingItinerary(new OnEditItineraryDragEvent(currentItinerary, -1, geoPoint));
        }
    }

    /**
     * Detaches the sliding view, then, once the map is ready, removes this map listener and clears
     * the edit overlay, undoing what enterInSlideUpMode set up.
     */
    @Override
    public void exitFromSlideUpMode(SlidingModeStack stack) {
        if (viewSlidingItineraryEdit != null) {
            viewSlidingItineraryEdit.reset();
            viewSlidingItineraryEdit.setListener(null);
        }
        mapView.addOnMapReadyListener( () -> {
                    mapView.removeMapListener(ItineraryEditSlideUpStackItemPresenter.this);
                    // Reset map
                    mapView.getItineraryManager().clearItineraryEdit();
        });
    }

    @Override public void onResume(SlidingModeStack stack) {
    }

    /**
     * The sliding view already supplies a complete, ordered list, so it goes straight to
     * recalculation with no geocoding or reorder service.
     */
    @Override  // MapMainSlidingItineraryEditView.Listener
    public void onWaypointsUpdated(ArrayList updatedWaypoints) {
        calculateNewItinerary(updatedWaypoints);
    }

}
