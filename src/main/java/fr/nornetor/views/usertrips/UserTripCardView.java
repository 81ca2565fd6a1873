/*
 * Card showing a user trip's title, formatted distance and number of days; a tap posts the trip on
 * the event bus. display() fills the text views and runs from init() once they are bound and again
 * from setUserTrip(), acting only when both the title view and a trip are present.
 */
package fr.nornetor.views.usertrips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.usertrips.UserTrip;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.base.BaseCardView;
import fr.nornetor.views.map.events.OnUserTripSelectedEvent;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class UserTripCardView extends BaseCardView {

    @Inject
    public GeoLocationManager geoLocationManager;

    public TextView txtUserTrip;

    public TextView txtDistance;

    public TextView txtNbDays;

    public UserTrip userTrip;

    public UserTripCardView(Context context) {
        super(context);
    }

    public UserTripCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserTripCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reaches the injector through the static application context instead of this view's own
     * context field.
     */
    @Override
    public void inject() {
        ((App) BaseApplication.getAppContext()).getDirectInjector().inject(this);
    }

    public void init() {
        // Skipped in the layout editor's preview mode.
        if (!isInEditMode()) {
            display();
        }
    }

    public void display() {
        if (txtUserTrip != null && userTrip != null) {
            txtUserTrip.setText(userTrip.title);
            txtDistance.setText(Distances.format(userTrip.distance));
            // The plural form is picked for the trip's nbDays.
            txtNbDays.setText("" + userTrip.nbDays + " " + appContext.getResources().getQuantityString(R.plurals.common_day_android, userTrip.nbDays, userTrip.nbDays));
        }
    }

    /**
     * Posts the current trip, which is null if no non-null trip has been set yet.
     */
    public void onCardClick() {
        bus.post(new OnUserTripSelectedEvent(userTrip));
    }

    public void setUserTrip(UserTrip aUserTrip) {
        // Null is ignored, and the previous trip stays displayed.
        if (aUserTrip != null) {
            this.userTrip = aUserTrip;
            display();
        }
    }
}
