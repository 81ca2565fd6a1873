/*
 * Handles the show annotation notification action. It calls Notifications.cancelUserPoiAnnotation
 * and brings MainActivity_ to the front. When the annotation read from the intent refers to a POI,
 * it looks that POI up and posts an OnPoiSelectedEvent for it.
 */
package fr.nornetor.services;

import android.content.Intent;

import fr.nornetor.App;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.injects.base.BaseIntentService;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;

import javax.inject.Inject;

public class NotificationActionShowUserPoiAnnotationIntentService extends BaseIntentService {

    @Inject
    public PoiRepository poiRepository;

    @Inject
    public AppBus bus;

    public NotificationActionShowUserPoiAnnotationIntentService() {
        super("NotificationActionShowUserPoiAnnotationIntentService");
    }

    @Override
    public void inject() {
        ((App) getApplication()).getDirectInjector().inject(this);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Notifications.cancelUserPoiAnnotation(context);

        // start main activity
        Intent mainActivityIntent = new Intent(context, MainActivity_.class);
        // NEW_TASK lets a service start an activity, and REORDER_TO_FRONT reuses an existing
        // MainActivity_ instance rather than stacking another.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainActivityIntent);

        // select the poi on map
        UserPoiAnnotation userPoiAnnotation = (UserPoiAnnotation) intent.getSerializableExtra("extra_user_poi_annotation");
        // Annotations that are not POIs post nothing, and a poiId the repository cannot resolve is
        // dropped by the null check below, so the activity opens with no selection.
        if (userPoiAnnotation.isPoi()) {
            Poi poi = poiRepository.get(userPoiAnnotation.poiId);
            if (poi != null) {
                bus.post(new OnPoiSelectedEvent(poi));
            }
        }
    }
}
