/*
 * Handles the show ride step notification action. It calls Notifications.cancelRideStep, brings
 * MainActivity_ forward, then posts an OnRideStepSelectedEvent carrying the ride step read from
 * the intent's serializable extra.
 */
package fr.nornetor.services;

import android.content.Intent;

import fr.nornetor.App;
import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.injects.base.BaseIntentService;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.events.OnRideStepSelectedEvent;

import javax.inject.Inject;

public class NotificationActionShowRideStepIntentService extends BaseIntentService {

    @Inject
    public AppBus bus;

    public NotificationActionShowRideStepIntentService() {
        super("NotificationActionShowRideStepIntentService");
    }

    @Override
    public void inject() {
        ((App) getApplication()).getDirectInjector().inject(this);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Notifications.cancelRideStep(context);

        // start main activity
        Intent mainActivityIntent = new Intent(context, MainActivity_.class);
        // NEW_TASK is required to start an activity from a non-activity context, and
        // REORDER_TO_FRONT moves a running MainActivity_ to the front instead of stacking a new
        // copy.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainActivityIntent);

        // select the ride step on map
        RideStep rideStep = (RideStep) intent.getSerializableExtra("extra_ride_step");
        // The key must match the one used when the notification's intent was built, and the cast
        // requires that extra to be a RideStep.
        bus.post(new OnRideStepSelectedEvent(rideStep));
    }
}
