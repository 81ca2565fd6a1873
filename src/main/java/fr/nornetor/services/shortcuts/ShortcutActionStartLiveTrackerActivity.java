/*
 * Opened from a home-screen shortcut, the activity starts a live tracker if none is running and
 * the recording checks pass, then closes at once. The four injected managers are used only by the
 * start check and the start call in onCreate.
 */
package fr.nornetor.services.shortcuts;

import android.os.Bundle;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.activitytracker.managers.utils.UserTraceUtils;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.usertraces.UserTraceRecordSource;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.injects.base.BaseActivity;

import javax.inject.Inject;

/**
 * Manages the use of the app shortcuts to start a new live tracker from a home shortcut
 *
 */
public class ShortcutActionStartLiveTrackerActivity extends BaseActivity {

    @Inject public GeoLocationManager geoLocationManager;
    @Inject public LiveTrackerManager liveTrackerManager;
    @Inject public UserTraceManager userTraceManager;
    @Inject public ActivityRecognitionManager activityRecognitionManager;
    
    @Override
    public void inject() {
        ((App) getApplication()).getDirectInjector().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A tracker that is already running is left alone, so tapping the shortcut twice does not
        // start a second one.
        if (!liveTrackerManager.isStarted()) {
            boolean canBeStarted = UserTraceUtils.canLaunchRecording(uiContext, bus, UserTraceRecordSource.ACTIVITY_DETECTION, geoLocationManager, userTraceManager, activityRecognitionManager);
            if (canBeStarted) {
                liveTrackerManager.startManually();
            }
        }

        // Reached on every path, including a refused start, so the activity never stays open.
        finish();
    }
}
