/*
 * Turns a notification action into an event: each handled intent, whatever its extras, posts a
 * ContinueNavigationUsingNextItineraryEvent on the bus, and whichever subscriber handles that
 * event does the actual switch.
 */
package fr.nornetor.services;

import android.content.Intent;

import fr.nornetor.App;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextItineraryEvent;
import fr.nornetor.injects.base.BaseIntentService;

public class NotificationActionContinueNavigationUsingNextItineraryIntentService extends BaseIntentService {
    public NotificationActionContinueNavigationUsingNextItineraryIntentService() {
        super(NotificationActionContinueNavigationUsingNextItineraryIntentService.class.getName());
    }

    @Override
    public void inject() {
        ((App) getApplication()).getDirectInjector().inject(this);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        bus.post(new ContinueNavigationUsingNextItineraryEvent());
    }
}
