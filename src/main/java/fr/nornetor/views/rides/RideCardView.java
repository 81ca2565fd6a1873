/*
 * Shows one ride as a card with its title, optional start and arrival names, distance from the
 * user, length, duration and thumbnail photo. Injected services supply the location and the photo
 * settings. displayInformations only draws once both the text view and the ride are set. init
 * hides the card and tries to draw, and setRide stores a ride and draws again, so whichever of
 * view binding and ride assignment happens last produces the drawn card. A click posts a
 * root-screen event and then a selection event carrying the ride id.
 */
package fr.nornetor.views.rides;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.nornetor.App;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.utils.ItineraryBikeProfileUtils;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.BackendUtils;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Itineraries;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.base.BaseCardView;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.macs.tourism.R;

import javax.inject.Inject;

/**
 * Class used to display to one ride item for a list.
 */
public class RideCardView extends BaseCardView {

    @Inject public GeoLocationManager geoLocationManager;
    @Inject public RideRepository rideRepository;
    @Inject public Picasso imageLoader;
    @Inject public SharedPreferencesRepository prefs;

    public ProgressBar pgbWaiter;
    public ImageView imgRide;
    public TextView txtRide;
    public ImageView imgLocation;
    public TextView txtDistanceFromLocation;
    public TextView txtDuration;
    public TextView txtDistance;
    public Group grpRidePhoto;

    public Ride ride;
    /**
     * When true and both point titles are non-empty, the title gets a second line reading "start -
     * arrival".
     */
    public boolean displayStartAndArrival;

    public RideCardView(Context context) {
        super(context);
    }

    public RideCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RideCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject() {
        ((App)BaseApplication.getAppContext()).getDirectInjector().inject(this);
    }

    /**
     * The card stays hidden until a ride is drawn, so a card with no data never shows empty views.
     */
    public void init() {
        setVisibility(View.INVISIBLE);
        displayInformations();
    }

    /**
     * Returns early while the views are unbound or no ride is set. If a ride is set but the views
     * are not yet bound, the ride title is logged and the card is drawn later, when init runs.
     */
    public void displayInformations() {
        if(txtRide == null || ride == null) {
            if(ride != null) {
                Logs.warn(this, "not display : " + ride.title);
            }
            return;
        }
        setVisibility(View.VISIBLE);
        if(displayStartAndArrival && !Strings.isNullOrEmpty(ride.geo_point_a_title) && !Strings.isNullOrEmpty(ride.geo_point_b_title)) {
            txtRide.setText(ride.title + "\n" + ride.geo_point_a_title + " - " +ride.geo_point_b_title);
        } else {
            txtRide.setText(ride.title);
        }
        // The distance from the user shows only when GPS is on, a position is known, that position
        // lies inside the zone bounds and the ride has a start. Otherwise the icon and the text
        // are removed from the layout.
        if (geoLocationManager.isGPSEnabled() && geoLocationManager.hasGeoLocation() && Zones.getBounds(appContext).contains(geoLocationManager.getCurrentLocationAsGeoPoint()) && ride.hasStart()) {
            imgLocation.setVisibility(View.VISIBLE);
            txtDistanceFromLocation.setVisibility(View.VISIBLE);
            double distanceFromLocation = ride.distanceTo(geoLocationManager.getCurrentLocationAsGeoPoint());
            txtDistanceFromLocation.setText(appContext.getString(R.string.common_at, Distances.format(distanceFromLocation)));
        } else {
            imgLocation.setVisibility(View.GONE);
            txtDistanceFromLocation.setVisibility(View.GONE);
        }
        txtDistance.setText(Distances.format(ride.distance));
        // A stored duration of zero or less is replaced by an estimate from the distance at the
        // beginner average speed, formatted as hours.
        if(ride.duration > 0) {
            txtDuration.setText(Durations.format(ride.duration, false));
        } else {
            txtDuration.setText(Durations.formatHours(Itineraries.getTimeToTravel(ride.distance, ItineraryBikeProfileUtils.getAverageSpeed("BEGINNER")), true));
        }
        // The photo URL is the backend base followed by the thumbnail path. If loading fails, the
        // photo group turns INVISIBLE and keeps its space, while a ride with no photo removes the
        // group with GONE.
        if (ride.hasPhoto()) {
            grpRidePhoto.setVisibility(VISIBLE);
            Picasso
                    .with(uiContext)
                    .load(BackendUtils.getPhotoBackend(prefs, appContext) + ride.getMainPhotoThumbnail())
                    .into(imgRide, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            if (grpRidePhoto != null) {
                                grpRidePhoto.setVisibility(INVISIBLE);
                            }
                        }
                    });
        } else {
            grpRidePhoto.setVisibility(GONE);
        }
    }

    /**
     * Needs a ride to be set, since reading its id throws a NullPointerException otherwise. The
     * root-screen event is posted before the selection event.
     */
    public void onCardClick() {
        String rideDescription = "ride: " + this.ride;
        bus.post(new ShowRootFragmentEvent());
        bus.post(new OnRideSelectedEvent(this.ride.id));
    }

    /**
     * The flag is stored even when the ride is null. A null ride is then ignored, and the previous
     * ride and drawing stay as they were.
     */
    public void setRide(Ride ride, boolean displayStartAndArrival) {
        this.displayStartAndArrival = displayStartAndArrival;
        if(ride == null) {
            return;
        }
        this.ride = ride;
        displayInformations();
    }
}
