/*
 * Handles geofence broadcasts by handing the context and intent, together with the live tracker
 * and activity recognition managers, to GeofencingManager. Its injected fields are filled through
 * the app's direct injector in inject(), which overrides the BaseReceiver hook.
 */
package fr.nornetor.receivers;

import android.content.Context;
import android.content.Intent;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.GeofencingManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.base.BaseReceiver;

import javax.inject.Inject;

/**
 * Receiver called when a geofence event occurs
 */
public class GeofenceReceiver extends BaseReceiver {

    @Inject public LiveTrackerManager liveTrackerManager;
    @Inject public ActivityRecognitionManager activityRecognitionManager;
    @Inject public UserTraceLogger userTraceLogger;
    @Inject public GeofencingManager geofencingManager;

    @Override
    public void inject() {
        ((App) BaseApplication.getAppContext()).getDirectInjector().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // onReceive itself never calls inject, so the fields read on the next line depend on
        // BaseReceiver's handling having filled them.
        super.onReceive(context, intent);

        // All geofence handling lives in GeofencingManager; this receiver only forwards the
        // broadcast and two managers.
        geofencingManager.OnreceiveGeofencingEvent(context,intent,liveTrackerManager,activityRecognitionManager);

    }

}
