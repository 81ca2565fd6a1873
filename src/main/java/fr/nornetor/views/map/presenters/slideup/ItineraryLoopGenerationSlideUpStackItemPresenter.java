/*
 * Runs the slide-up mode that generates a bike loop and shows it on the map. On entry, an
 * itinerary already stored in the current stack item is shown again as is. Otherwise a loop is
 * requested from the current location. A new loop is also requested when the summary view reports
 * a departure change or a GenerateLoopEvent arrives on the bus. Each request sends the same
 * waypoint as start and end to itineraryClient, and the first result goes through
 * displayGeneratedLoop. The loopRequestId counter, advanced by each request and by exit, stops
 * late responses from replacing newer ones or redrawing after exit.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.BoundsExtensionsKt;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.NornetorNavigationMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapItineraryLoopGenerationSummaryView;
import fr.nornetor.views.map.MapMainSlidingItineraryView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.events.GenerateLoopEvent;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Response;

public class ItineraryLoopGenerationSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter implements MapItineraryLoopGenerationSummaryView.Listener {

    // Inject
    @Inject public ItineraryClient itineraryClient;
    @Inject public ToastManager toastManager;
    @Inject public GeoLocationManager geoLocationManager;
    @Inject public NornetorNavigationMapView mapView;
    @Inject public Analytics analytics;

    // Views
    public MapMainSlidingItineraryView viewSlidingItinerary;
    public MapCenterToLocationView viewCenterToLocation;
    public MapItineraryLoopGenerationSummaryView viewLoopGenerationSummary;

    // Loader
    public Dialog loader;
    /**
     * Each request captures its own value of this counter, and a response is displayed only if the
     * value still matches. For example, if request 1 returns after request 2 started, 1 != 2 and
     * the response is dropped. Exit also increments it, so nothing in flight is displayed after
     * leaving.
     */
    private int loopRequestId;

    public ItineraryLoopGenerationSlideUpStackItemPresenter(Context appContext, Context uiContext, NornetorMapView mapView, MapMainFragmentViewModel viewModel) {
        super(appContext, uiContext, mapView, viewModel);
    }

    @Override
    public boolean shouldDisplayToolbar() {
        return false;
    }

    @Override
    public boolean shouldDisplayFab(SlidingMode slidingMode) {
        return false;
    }

    @Override
    public boolean shouldDisplayBottomNavigationBar(SlidingMode slidingMode) {
        return false;
    }

    @Override
    public boolean shouldDisplayPoiOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayRideOnMap() {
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
        return true;
    }

    @Override
    public boolean shouldDisplayReportOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayRideSetOnMap() {
        return false;
    }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    @Override
    public void initFromView(View view) {
        viewSlidingItinerary = view.findViewById(R.id.viewSlidingItinerary);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
        viewLoopGenerationSummary = view.findViewById(R.id.viewItineraryLoopGenerationSummary);
    }

    @Override
    public List<View> views() {
        return Arrays.asList(
                viewSlidingItinerary,
                viewCenterToLocation,
                viewLoopGenerationSummary
        );
    }

    @Override
    public boolean isSlidingMode(SlidingMode slideMode) {
        return slideMode == SlidingMode.ITINERARY_LOOP_GENERATION;
    }

    @Override
    public void enterInSlideUpMode(SlidingModeStackItem newSlidingModeStack, SlidingModeStack slidingModeStack) {
        // Binds the summary view to the shared waypoints view model and registers this presenter
        // as listener, so departure changes come back through onDepartureUpdated.
        viewLoopGenerationSummary.setViewModel(viewModel.viewMapItineraryWaypointsSummaryViewModel);
        viewLoopGenerationSummary.setListener(this);
        Itinerary selectedItinerary = newSlidingModeStack.selectedItinerary;
        // With no stored itinerary, the summary is reset and a loop is generated from the current
        // location. If the location is null, nothing is requested until a departure is chosen.
        // With a stored itinerary, the loop is redrawn without a new request.
        if (selectedItinerary == null) {
            analytics.click("GenerateLoopFromNearbyRidesSlideUp");
            viewLoopGenerationSummary.init();
            GeoAddress geoAddress = geoLocationManager.getCurrentLocationAsGeoAddress();
            if (geoAddress != null) {
                Waypoint waypoint = ItineraryWaypoints.fromGeoAddress(appContext, geoAddress);
                generateLoop(new GenerateLoopEvent(waypoint));
            }
        }
        else {
            displayGeneratedLoop(selectedItinerary);
        }
    }

    @Override
    public void onResume(SlidingModeStack slidingModeStack) {
        // Nothing
    }

    @Override
    public void onDepartureUpdated(Waypoint departure) {
        // Every departure change starts a fresh request; any earlier one still in flight is
        // superseded through loopRequestId.
        generateLoop(new GenerateLoopEvent(departure));
    }

    @Subscribe
    public void generateLoop(GenerateLoopEvent event) {
        // An event without a waypoint is ignored, so no request is sent and no loader is shown.
        if (event.waypoint == null) {
            return;
        }

        // The duration is read from the summary view at request time, so it reflects the user's
        // current choice.
        final int duration = viewLoopGenerationSummary.getDuration();

        // A loop starts and ends at the same waypoint
        ItineraryRequest.Builder builder = new ItineraryRequest.Builder()
                .transportModes(Collections.singletonList("BIKE"))
                .bikeProfile("BEGINNER")
                .bikeType("REGULAR")
                .energy(true)
                .generateLoopUsingDuration(duration)
                .waypoints(Arrays.asList(event.waypoint, event.waypoint));

        // If building fails, the error goes to ExceptionsHandler and the method returns before any
        // loader is shown or the counter is advanced.
        ItineraryRequest request;
        try {
            request = builder.build();
        }
        catch (RequestBuidlerException e) {
            ExceptionsHandler.handle(e);
            return;
        }

        // The previous loader is dismissed before a new one is created, so only one is visible.
        // requestLoader pins this request's dialog so its callback closes that dialog, not a newer
        // one.
        Dialogs.dismiss(loader);
        loader = Dialogs.loader(uiContext, null, null);
        final Dialog requestLoader = loader;
        // Pre-increment gives this request a new id, which the callback compares against the
        // current counter.
        final int requestId = ++loopRequestId;
        itineraryClient.loadItineraries(request, new ItineraryClientCallback<List<Itinerary>>() {
            @Override
            public void success(List<Itinerary> itineraries) {
                Dialogs.dismiss(requestLoader);
                // Only the first returned itinerary is used. A null or empty list shows the
                // generic error toast instead.
                if (itineraries != null && !itineraries.isEmpty()) {
                    final Itinerary itinerary = itineraries.get(0);
                    // The display is posted to the UI context's main looper and the id is checked
                    // there. Loader dismissal and error toasts are not gated by the id, so they
                    // still happen for superseded requests.
                    new Handler(uiContext.getMainLooper()).post(() -> {
                        if (requestId == loopRequestId) {
                            displayGeneratedLoop(itinerary);
                        }
                    });
                }
                else {
                    toastManager.error(R.string.common_error_unknown);
                }
            }

            @Override
            public void failure(Response response, Throwable throwable) {
                Dialogs.dismiss(requestLoader);
                toastManager.error(R.string.common_error_unknown);
            }
        });
    }

    @Override
    public void exitFromSlideUpMode(SlidingModeStack slidingModeStack) {
        // Invalidates every request in flight, so a response arriving after exit is not displayed.
        loopRequestId++;

        // Clean view
        if (viewSlidingItinerary != null) {
            viewSlidingItinerary.reset();
        }

        // Reset map view display
        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                mapView.getItineraryManager().clear();
            }
        });
    }

    /**
     * Stores the loop in the current stack item so that re-entering this mode redraws it instead
     * of regenerating it. Both views are then updated, and drawing plus zoom wait for the map.
     * Exceptions thrown here go to ExceptionsHandler instead of propagating.
     */
    public void displayGeneratedLoop(final Itinerary generatedLoop) {
        try {
            viewModel.slidingModeStack.current().selectedItinerary = generatedLoop;
            viewLoopGenerationSummary.setGeneratedLoop(generatedLoop);
            viewSlidingItinerary.setGeneratedLoop(generatedLoop);

            mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
                @Override
                public void onMapReady() {
                    mapView.getItineraryManager().display(
                            Collections.singletonList(generatedLoop),
                            generatedLoop.id);

                    // Zoom on the loop
                    Bounds bounds = BoundsExtensionsKt.expandToUpperScreen(generatedLoop.bounds);
                    mapView.zoomToArea(bounds);
                }
            });
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
