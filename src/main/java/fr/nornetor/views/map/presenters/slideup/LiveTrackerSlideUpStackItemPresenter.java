/*
 * Drives the live-tracking slide-up panel. It binds the tracker, stats, report and tool views,
 * keeps the screen awake according to a user preference, makes the map follow the user and draws
 * the live trace. While the mode is active, it is registered as a report feedback listener that
 * forwards reachable and unreachable reports to the feedback view and draws loaded reports on the
 * map. enterInSlideUpMode adds that registration and exitFromSlideUpMode removes it, so the two
 * calls come in pairs, and all map work is queued until the map is ready.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerReportFeedBackManager;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.usertraces.UserTraceRecordSource;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapLiveTrackerStatsView;
import fr.nornetor.views.map.MapLiveTrackerToolsView;
import fr.nornetor.views.map.MapLiveTrackerView;
import fr.nornetor.views.map.MapReportFeedbackView;
import fr.nornetor.views.map.MapReportView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class LiveTrackerSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter implements LiveTrackerReportFeedBackManager.ReportFeedbackListener {
    @Inject
    public SharedPreferencesRepository prefs;
    @Inject
    public LiveTrackerManager liveTrackerManager;
    @Inject
    public LiveTrackerReportFeedBackManager liveTrackerReportFeedBackManager;

    public MapLiveTrackerToolsView layLiveTrackerTools;
    public ViewGroup layMap;
    public MapCenterToLocationView viewCenterToLocation;
    public MapLiveTrackerStatsView viewActivityTrackerStats;
    public MapLiveTrackerView viewActivityTracker;
    public MapReportFeedbackView viewReportFeedback;
    public MapReportView viewMapReports;

    public LiveTrackerSlideUpStackItemPresenter(
            @NonNull Context appContext,
            @NonNull Context uiContext,
            @NonNull NornetorMapView mapView,
            @NonNull MapMainFragmentViewModel viewModel) {
        super(appContext, uiContext, mapView, viewModel);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    @Override
    public void initFromView(@NonNull View view) {
        layMap = view.findViewById(R.id.layMap);
        viewMapReports = view.findViewById(R.id.viewMapReports);
        viewActivityTrackerStats = view.findViewById(R.id.viewActivityTrackerStats);
        viewActivityTracker = view.findViewById(R.id.viewActivityTracker);
        layLiveTrackerTools = view.findViewById(R.id.layLiveTrackerTools);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
        viewReportFeedback = view.findViewById(R.id.viewReportFeedback);
    }

    @NonNull
    @Override
    public List<View> views() {
        // The developer tools view is appended only when the developer preference is set; the
        // feedback view and the map container are not in this list.
        List<View> list = new ArrayList<>(Arrays.asList(
                viewActivityTrackerStats,
                viewActivityTracker,
                viewCenterToLocation,
                viewMapReports
        ));
        if (prefs.getBoolean("is_developer")) {
            list.add(layLiveTrackerTools);
        }
        return list;
    }

    @Override
    public boolean isSlidingMode(@NonNull SlidingMode slideMode) {
        return slideMode == SlidingMode.LIVE_TRACKER;
    }

    @Override
    public void enterInSlideUpMode(SlidingModeStackItem newSlidingModeStack, SlidingModeStack slidingModeStack) {
        analytics.view("LiveTracker");
        // The wake-lock preference key comes from a string resource, and the map container keeps
        // the screen on as that preference says until exit clears the flag.
        layMap.setKeepScreenOn(prefs.getBoolean(appContext.getString(R.string.prefs_user_traces_wake_lock_value)));
        // The stats view is hidden only when tracking is running, it was started by activity
        // detection, and the map-only display preference is set, all three together.
        if (liveTrackerManager.isStarted() &&
                liveTrackerManager.getCurrentRecordSource() == UserTraceRecordSource.ACTIVITY_DETECTION &&
                prefs.getBoolean(appContext.getString(R.string.prefs_user_traces_activity_detection_display_map_only_value))) {
            viewActivityTrackerStats.setVisibility(View.GONE);
        }
        viewCenterToLocation.refreshUi();


        // Registers for report feedback callbacks; exitFromSlideUpMode removes this registration.
        liveTrackerReportFeedBackManager.addListener(this);

        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                // Follows the user location, using the low-screen variant for the tracker, and
                // shows the live trace.
                mapView.enableFollowUserLocation();
                mapView.enableFollowUserLocationOnLowScreenForLiveTracker();
                mapView.getUserTraceMapManager().displayLive();
            }
        });
    }

    /**
     * Map layers in this mode are bike parking, bike stations and reports on, and geo
     * agglomerations, POIs, ride sets and rides off; the bottom bar and toolbar are shown and the
     * FAB is hidden.
     */
    @Override
    public boolean shouldDisplayBikeParkingOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayBikeStationOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayGeoAggloOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayPoiOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayReportOnMap() {
        return true;
    }

    @Override
    public boolean shouldDisplayRideSetOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayRideOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayBottomNavigationBar(@NonNull SlidingMode slidingMode) {
        return true;
    }

    @Override
    public boolean shouldDisplayFab(@NonNull SlidingMode slidingMode) {
        return false;
    }

    @Override
    public boolean shouldDisplayToolbar() {
        return true;
    }

    @Override
    public void exitFromSlideUpMode(@NonNull SlidingModeStack slidingModeStack) {
        // The null check covers an exit before the views were bound; otherwise keep-screen-on is
        // turned off, the feedback view is hidden and the stats are reset.
        if (layMap != null) {
            layMap.setKeepScreenOn(false);
            viewReportFeedback.setVisibility(View.GONE);
            viewActivityTrackerStats.reset();
        }
        liveTrackerReportFeedBackManager.removeListener(this);

        // Clears the live trace and the debug locations once the map is ready; following on a low
        // screen is left on while navigation is still in the stack.
        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                mapView.getUserTraceMapManager().clear();
                mapView.getDevToolsManager().clearDebugLocations();
                if (!slidingModeStack.hasNavigation()) {
                    mapView.disableFollowUserLocationOnLowScreen();
                }
            }
        });
    }

    @Override
    public void onResume(SlidingModeStack slidingModeStack) {
        viewActivityTracker.onResume();
    }

    /**
     * Called by the feedback manager while this presenter is registered, and forwarded to the
     * feedback view.
     */
    @Override
    public void reportBecameReachable(Report report) {
        viewReportFeedback.reportBecameReachable(report);
    }

    @Override
    public void reportBecameUnReachable(Report report) {
        viewReportFeedback.reportBecameUnReachable(report);
    }

    @Override
    public void onReportsLoaded(List<? extends Report> reports) {
        reports.toString();
        mapView.addOnMapReadyListener(() -> {
            // The reports are copied into a new ArrayList when the map-ready callback runs, and
            // that copy is passed to the live report display.
            mapView.getReportManager().displayLive(new ArrayList<>(reports));
        });
    }
}
