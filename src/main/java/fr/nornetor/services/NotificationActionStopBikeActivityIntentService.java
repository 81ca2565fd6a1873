/*
 * Stops live activity tracking from a notification action: it records the manual stop in the user
 * trace log, calls Notifications.cancelCurrentLiveStat, then calls stop on the LiveTrackerManager.
 */
package fr.nornetor.services;

import android.content.Intent;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.injects.base.BaseIntentService;

import javax.inject.Inject;

public class NotificationActionStopBikeActivityIntentService extends BaseIntentService {

    @Inject
    public LiveTrackerManager liveTrackerManager;

    @Inject
    public UserTraceLogger userTraceLogger;

    public NotificationActionStopBikeActivityIntentService() {
        super("NotificationActionStopBikeActivityIntentService");
    }

    @Override
    public void inject() {
        ((App) getApplication()).getDirectInjector().inject(this);
    }

    @Override
    public void onHandleIntent(Intent intent) {

        // The trace entry is written before anything is stopped, so the log shows the request even
        // if a later step throws.
        userTraceLogger.addActivityTransitionInfo("[LiveTracker] Stop manually from notification");

        Notifications.cancelCurrentLiveStat(context);

        // stop live tracking
        liveTrackerManager.stop();
    }
}
