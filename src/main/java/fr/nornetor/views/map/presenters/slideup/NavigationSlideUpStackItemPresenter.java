/*
 * Drives the map screen while turn-by-turn navigation is the active sliding mode. Injected
 * services supply preferences, progress and reports, and initFromView binds the layout views that
 * views() later offers to the host. Entering the mode draws the current and next legs, seeds the
 * navigation widgets from one progress snapshot, registers this presenter as a report feedback
 * listener and queues a nearby-report lookup. Leaving resets those widgets, unregisters the
 * listener and clears map layers once the map is ready, so each enter should be paired with an
 * exit.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.FeedbackableItinerary;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.map.NavigationDisplayMode;
import fr.nornetor.core.navigation.ItinerarySegment;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.NavigationReportFeedBackManager;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapBearingCompassView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapMainSlidingNavigationView;
import fr.nornetor.views.map.MapNavigationDemoToolsView;
import fr.nornetor.views.map.MapNavigationFullscreenSwitchView;
import fr.nornetor.views.map.MapNavigationFullscreenView;
import fr.nornetor.views.map.MapNavigationInstructionsView;
import fr.nornetor.views.map.MapNavigationNextInstructionView;
import fr.nornetor.views.map.MapNavigationSpeedView;
import fr.nornetor.views.map.MapNavigationToolsView;
import fr.nornetor.views.map.MapNavigationVoiceGuideView;
import fr.nornetor.views.map.MapReportFeedbackView;
import fr.nornetor.views.map.MapReportView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.events.ShowNavigationInstructionEvent;
import fr.nornetor.views.map.utils.MapPositionBuilder;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class NavigationSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter implements NavigationReportFeedBackManager.ReportFeedbackListener {

    /**
     * Injected fields are filled by inject(), not by the constructor, and are read in views() and
     * enterInSlideUpMode for display toggles.
     */
    @Inject
    public SharedPreferencesRepository prefs;

    @Inject
    public NavigationManager navigationManager;

    /**
     * Receives the reports found near the route and, while this presenter is registered, calls
     * back reportBecameReachable and reportBecameUnReachable.
     */
    @Inject
    public NavigationReportFeedBackManager reportFeedBackManager;

    /**
     * Only used inside the runnable posted at the end of enterInSlideUpMode.
     */
    @Inject
    public ReportClient reportClient;

    /**
     * Layout-bound views stay null until initFromView runs; exitFromSlideUpMode treats a null
     * layMap as a sign that nothing was bound.
     */
    public ViewGroup layMap;
    public MapReportView viewMapReports;
    public MapCenterToLocationView viewCenterToLocation;
    public MapNavigationFullscreenView viewNavigationFullscreen;
    public MapNavigationFullscreenSwitchView viewMapNavigationFullscreenSwitch;
    public MapNavigationVoiceGuideView viewMapNavigationVoiceGuide;
    public MapBearingCompassView viewBearingCompass;
    public MapMainSlidingNavigationView viewSlidingNavigation;
    public MapNavigationInstructionsView viewNavigationInstructions;
    public MapNavigationNextInstructionView viewNavigationNextInstructionView;
    public MapNavigationSpeedView viewNavigationSpeed;
    public MapNavigationToolsView layNavigationTools;
    public MapNavigationDemoToolsView layNavigationDemoTools;
    /**
     * Only checked for null in views(), so a layout without this view still works.
     */
    public View viewLandscapeBackground;
    public MapReportFeedbackView viewReportFeedback;

    public NavigationSlideUpStackItemPresenter(Context appContext, Context uiContext, NornetorMapView mapView, MapMainFragmentViewModel viewModel) {
        super(appContext, uiContext, mapView, viewModel);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    @Override
    public void initFromView(View view) {
        layMap = view.findViewById(R.id.layMap);
        viewMapReports = view.findViewById(R.id.viewMapReports);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
        viewNavigationFullscreen = view.findViewById(R.id.viewNavigationFullscreen);
        viewMapNavigationFullscreenSwitch = view.findViewById(R.id.viewMapNavigationFullscreenSwitch);
        viewMapNavigationVoiceGuide = view.findViewById(R.id.viewMapNavigationVoiceGuide);
        viewSlidingNavigation = view.findViewById(R.id.viewSlidingNavigation);
        viewNavigationInstructions = view.findViewById(R.id.viewNavigationInstructions);
        viewNavigationNextInstructionView = view.findViewById(R.id.viewNavigationNextInstructionView);
        viewNavigationSpeed = view.findViewById(R.id.viewNavigationSpeed);
        viewBearingCompass = view.findViewById(R.id.viewBearingCompass);
        layNavigationTools = view.findViewById(R.id.layNavigationTools);
        layNavigationDemoTools = view.findViewById(R.id.layNavigationDemoTools);
        viewLandscapeBackground = view.findViewById(R.id.viewLandscapeBackground);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
        viewReportFeedback = view.findViewById(R.id.viewReportFeedback);
        // The fullscreen view reads its display state from the shared view model, so it gets the
        // model as soon as it is bound.
        viewNavigationFullscreen.setViewModel(viewModel);
    }

    @Override
    public boolean isSlidingMode(SlidingMode slideMode) {
        return slideMode == SlidingMode.NAVIGATION;
    }

    @Override
    public List<View> views() {
        // Overlays shown in every navigation session; the fixed-size Arrays.asList result is
        // copied into an ArrayList so optional views can be appended below.
        List<View> views = new ArrayList<>(Arrays.asList(new ViewGroup[]{viewMapReports, viewNavigationFullscreen, viewMapNavigationFullscreenSwitch,
                viewMapNavigationVoiceGuide, viewSlidingNavigation, viewNavigationInstructions,
                viewNavigationNextInstructionView, viewBearingCompass, viewCenterToLocation}));
        // The speed view is offered only when the boolean preference keyed by this string resource
        // is true.
        if (prefs.getBoolean(appContext.getString(R.string.prefs_navigation_display_speed_value))) {
            views.add(viewNavigationSpeed);
        }
        // Developer tools win: with both flags set only layNavigationTools is added, and the demo
        // tools never appear.
        if (prefs.getBoolean("is_developer")) {
            views.add(layNavigationTools);
        } else if (prefs.getBoolean("coupon_demo")) {
            views.add(layNavigationDemoTools);
        }

        if (viewLandscapeBackground != null) {
            views.add(viewLandscapeBackground);
        }

        return views;
    }

    @Override
    public void enterInSlideUpMode(SlidingModeStackItem newSlidingModeStack, SlidingModeStack slidingModeStack) {

        analytics.view("NavigationSlideUp");

        // Keep-screen-on follows the wake-lock preference; exitFromSlideUpMode always turns it
        // back off.
        layMap.setKeepScreenOn(prefs.getBoolean(appContext.getString(R.string.prefs_navigation_wake_lock_value)));

        // Running onResume first hides the compass and recenter button and sets the fullscreen
        // panel's visibility before any drawing happens.
        onResume(slidingModeStack);

        // The current leg is drawn as the primary route and the next leg as the secondary one;
        // either may be null.
        FeedbackableItinerary start = newSlidingModeStack.currentFeedbackableItineraries.getCurrent();
        FeedbackableItinerary end = newSlidingModeStack.currentFeedbackableItineraries.getNext();

        // Details are cleared only when the list has no ride or no itinerary at all, so details
        // left over from an earlier mode do not stay on screen.
        if (!newSlidingModeStack.currentFeedbackableItineraries.hasRide()) {
            mapView.getRideManager().clearDetails();
        }
        if (!newSlidingModeStack.currentFeedbackableItineraries.hasItinerary()) {
            mapView.getItineraryManager().clearDetails();
        }

        // The itinerary layer is wiped before both legs are drawn; a next leg that is an itinerary
        // uses the same displayDetails call as the current one.
        mapView.getItineraryManager().clear();
        if (start != null) {
            if (start.isRide()) {
                mapView.getRideManager().displayDetails(start.ride);
            } else {
                mapView.getItineraryManager().displayDetails(start.itinerary);
            }
        }

        if (end != null) {
            if (end.isRide()) {
                mapView.getRideManager().displaySecondaryDetails(end.ride);
            } else {
                mapView.getItineraryManager().displayDetails(end.itinerary);
            }
        }
        mapView.zoomToCurrentLocation(18);


        // One progress snapshot seeds every widget so they all start from the same state.
        NavigationProgress navigationProgress = navigationManager.getCurrentProgress();
        viewSlidingNavigation.onNavigationStarted();
        viewSlidingNavigation.updateState(navigationProgress);
        viewNavigationInstructions.loadInstructions(newSlidingModeStack.currentFeedbackableItineraries);
        viewNavigationInstructions.onNavigationStateUpdated(new OnNavigationProgressUpdatedEvent(navigationProgress));
        viewNavigationNextInstructionView.onNavigationStateUpdated(new OnNavigationProgressUpdatedEvent(navigationProgress));
        viewNavigationSpeed.onNavigationStarted();
        // Registration is undone in exitFromSlideUpMode; without that removal a closed panel would
        // keep getting reachability callbacks.
        reportFeedBackManager.addListener(this);

        final FeedbackableItinerary finalStart = start;
        // The no-argument Handler posts to the calling thread's looper, so report loading runs
        // after this method returns; with no current leg it does nothing.
        new Handler().post(() -> {
            if (finalStart == null) {
                return;
            }
            // The current leg's itinerary geometry feeds the nearby-report query, and that one
            // list both seeds the feedback manager and is drawn as live reports.
            List<GeoPoint> itineraryGeometry = ItineraryUtils.getGeometry(finalStart.itinerary);
            List<Report> reports = reportClient.nearGeometry(itineraryGeometry);
            reportFeedBackManager.init(reports);
            mapView.getReportManager().displayLive(reports);
        });
    }

    @Override
    public void exitFromSlideUpMode(SlidingModeStack slidingModeStack) {
        // A null layMap means initFromView never ran, so the whole teardown is skipped.
        if (layMap != null) {
            layMap.setKeepScreenOn(false);

            viewNavigationFullscreen.reset();
            viewSlidingNavigation.reset();
            viewNavigationInstructions.reset();
            viewNavigationNextInstructionView.reset();
            viewNavigationSpeed.onNavigationStopped();
            reportFeedBackManager.removeListener(this);
            viewReportFeedback.setVisibility(View.GONE);

            // Map-layer cleanup waits for the map to be ready and removes the ride set, the user
            // trace and the live reports shown during navigation.
            mapView.addOnMapReadyListener(() -> {
                mapView.getRideSetManager().hide();
                mapView.getUserTraceMapManager().clear();
                mapView.getReportManager().clearLive();
            });
        }
    }


    @Override
    public void onResume(SlidingModeStack slidingModeStack) {
        // This only acts when navigation is the current mode of the stack, because the stack may
        // be in another mode when it is resumed.
        if (isSlidingMode(slidingModeStack.currentMode())) {
            viewBearingCompass.setVisibility(View.GONE);
            viewCenterToLocation.setVisibility(View.GONE);
            // The fullscreen panel is shown for every display mode except MAP.
            if (viewModel.currentNavigationDisplayMode != NavigationDisplayMode.MAP) {
                viewNavigationFullscreen.setVisibility(View.VISIBLE);
            } else {
                viewNavigationFullscreen.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Event-bus handler that centres the map on an instruction's point, rotated to match the
     * current segment.
     */
    @Subscribe
    public void showInstruction(ShowNavigationInstructionEvent event) {
        ItinerarySegment segment = event.navigationProgress.currentSegment;
        // The bearing comes from the current segment's start and end points, not from the
        // instruction itself.
        float bearing = (float) segment.start.bearingTo(segment.end);
        MapPositionBuilder builder = new MapPositionBuilder();
        builder.setBearing(bearing);
        // In the position builder X carries longitude and Y carries latitude.
        builder.setX(event.instruction.getGeoPoint().getLongitude());
        builder.setY(event.instruction.getGeoPoint().getLatitude());
        // Moving the camera and drawing the instruction marker wait until the map is ready.
        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                mapView.updateMapPosition(builder);
                mapView.getItineraryManager().displayItineraryInstruction(event.instruction);
            }
        });
    }

    /**
     * Passes callbacks from the feedback manager straight to the feedback panel; the manager calls
     * them only while this listener is registered.
     */
    @Override
    public void reportBecameReachable(Report report) {
        viewReportFeedback.reportBecameReachable(report);
    }

    @Override
    public void reportBecameUnReachable(Report report) {
        viewReportFeedback.reportBecameUnReachable(report);
    }

    /**
     * During navigation the bottom bar, toolbar, FAB, rides, ride sets and the standard report
     * layer are hidden; parking, POI, station and GeoAgglo layers stay visible.
     */
    @Override
    public boolean shouldDisplayBottomNavigationBar(SlidingMode mode) {
        return false;
    }

    @Override
    public boolean shouldDisplayToolbar() {
        return false;
    }

    @Override
    public boolean shouldDisplayFab(SlidingMode mode) {
        return false;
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
    public boolean shouldDisplayBikeParkingOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayPoiOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayBikeStationOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayGeoAggloOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayReportOnMap() {
        return false;
    }
}
