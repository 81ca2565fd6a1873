/*
 * Stops navigation from a notification action: it writes a manual-stop entry to the user trace log
 * and then posts a StopNavigationEvent, so the stop itself happens in whichever subscriber handles
 * that event.
 */
package fr.nornetor.services;

import android.content.Intent;

import fr.nornetor.App;
import fr.nornetor.core.navigation.events.StopNavigationEvent;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.injects.base.BaseIntentService;

import javax.inject.Inject;

public class NotificationActionStopNavigationIntentService extends BaseIntentService {

    @Inject
    public UserTraceLogger userTraceLogger;

    public NotificationActionStopNavigationIntentService() {
        super("NotificationActionStopNavigationIntentService");
    }

    @Override
    public void inject() {
        ((App) getApplication()).getDirectInjector().inject(this);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Logged before posting, so the entry exists even when no subscriber reacts.
        userTraceLogger.addActivityTransitionInfo("[Navigation] Stop manually from notification");

        bus.post(new StopNavigationEvent());
    }
}
