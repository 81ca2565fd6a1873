/*
 * Adds a hidden stop button in every constructor and keeps its visibility in step with
 * LiveTrackerManager.isStarted(). It re-reads that flag in onResume() and after each tracker start
 * or stop event. A StartLiveTrackingEvent from the bus may start a manual recording through the
 * manager. Clicking the button calls the manager's stop().
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerStartedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerStoppedEvent;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.activitytracker.managers.utils.UserTraceUtils;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.usertraces.UserTraceRecordSource;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.events.StartLiveTrackingEvent;
import fr.macs.tourism.R;

import javax.inject.Inject;

/**
 * Starts a recording when asked from the map, and shows a stop button while one runs.
 */
public class MapLiveTrackerView extends BaseFrameLayout {

    /**
     * liveTrackerManager drives the button and the start. The other three managers are only handed
     * to the launch check in onStartLiveTracking.
     */
    @Inject public LiveTrackerManager liveTrackerManager;
    @Inject public GeoLocationManager geoLocationManager;
    @Inject public UserTraceManager userTraceManager;
    @Inject public ActivityRecognitionManager activityRecognitionManager;

    public Button btnStop;

    public MapLiveTrackerView(Context context) {
        super(context);
        addStopButton();
    }

    public MapLiveTrackerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addStopButton();
    }

    public MapLiveTrackerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addStopButton();
    }

    public void addStopButton() {
        btnStop = new Button(getContext());
        btnStop.setText(R.string.livetracker_action_stop);
        // The lambda reads liveTrackerManager when the button is clicked, not when it is built, so
        // the field only needs to be injected by the time of the click.
        btnStop.setOnClickListener(v -> liveTrackerManager.stop());
        // Hidden until onResume() finds a running recording.
        btnStop.setVisibility(GONE);
        addView(btnStop);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Recomputes visibility from the manager each time instead of keeping its own flag, so
     * repeated calls always match the manager.
     */
    public void onResume() {
        btnStop.setVisibility(liveTrackerManager.isStarted() ? VISIBLE : GONE);
    }

    /**
     * Nothing starts while a recording runs, or while a permission or the GPS is missing (the
     * user is then told what to do).
     */
    @Subscribe
    public void onStartLiveTracking(StartLiveTrackingEvent event) {
        // The && short-circuits, so canLaunchRecording, and any prompt it shows, runs only when no
        // recording is started.
        if (!liveTrackerManager.isStarted()
                && UserTraceUtils.canLaunchRecording(uiContext, bus, UserTraceRecordSource.MANUAL, geoLocationManager, userTraceManager, activityRecognitionManager)) {
            liveTrackerManager.startManually();
        }
    }

    @Subscribe
    public void onLiveTrackerStarted(OnLiveTrackerStartedEvent event) {
        // post() moves the visibility change onto the UI thread, whatever thread delivered the
        // event.
        post(this::onResume);
    }

    @Subscribe
    public void onLiveTrackerStopped(OnLiveTrackerStoppedEvent event) {
        post(this::onResume);
    }
}
