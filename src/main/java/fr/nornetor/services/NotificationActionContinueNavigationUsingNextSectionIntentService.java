/*
 * Relays a notification action to the bus: every intent it handles, extras ignored, posts a
 * ContinueNavigationUsingNextSectionEvent, and whatever subscribes to that event performs the move
 * to the next section.
 */
package fr.nornetor.services;

import android.content.Intent;

import fr.nornetor.App;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionEvent;
import fr.nornetor.injects.base.BaseIntentService;

public class NotificationActionContinueNavigationUsingNextSectionIntentService extends BaseIntentService {
    public NotificationActionContinueNavigationUsingNextSectionIntentService() {
        super("NotificationActionNavigationUsingNextSectionIntentService");
    }

    @Override
    public void inject() {
        ((App) getApplication()).getDirectInjector().inject(this);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        bus.post(new ContinueNavigationUsingNextSectionEvent());
    }
}
