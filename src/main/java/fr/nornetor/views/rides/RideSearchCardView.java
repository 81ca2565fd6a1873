/*
 * Draws a ride card for lists or search results. It shows the same data as the plain ride card
 * plus a place line, which is either one place with an icon or a from/to pair. Drawing waits until
 * both the views and a ride are present. init and setRide each attempt it, so whichever runs last
 * draws the card. A click reloads the ride when its condensed geometry is missing, then posts a
 * root-screen event and a selection event that carries the ride object itself.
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
 * Class used to display to one ride item for a list or in search view
 */
public class RideSearchCardView extends BaseCardView {

    @Inject public GeoLocationManager geoLocationManager;
    @Inject public RideRepository rideRepository;
    @Inject public Picasso imageLoader;
    @Inject public SharedPreferencesRepository prefs;

    public ProgressBar pgbWaiter;
    public ImageView imgRide;
    public TextView txtRide;
    public Group grpOnePlace;
    public Group grpFromTo;
    public ImageView imgOnePlace;
    public TextView txtOnePlace;
    public TextView txtFrom;
    public TextView txtTo;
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

    public RideSearchCardView(Context context) {
        super(context);
    }

    public RideSearchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RideSearchCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject() {
        ((App)BaseApplication.getAppContext()).getDirectInjector().inject(this);
    }

    /**
     * The card stays hidden until displayInformations finds both the views and a ride.
     */
    public void init() {
        setVisibility(View.INVISIBLE);
        displayInformations();
    }

    public void displayInformations() {
        // Returns early while the views are unbound or no ride is set. A set ride with unbound
        // views only gets its title logged.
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

        // Each branch below sets these visibilities again, so the branches decide the final state.
        grpOnePlace.setVisibility(ride.is_loop ? View.VISIBLE : View.GONE);
        grpFromTo.setVisibility(ride.is_loop ? View.INVISIBLE : View.VISIBLE);

        // A loop shows only its start title, with the loop icon.
        if(ride.is_loop) {
            grpOnePlace.setVisibility(View.VISIBLE);
            grpFromTo.setVisibility(View.INVISIBLE);
            txtOnePlace.setText(ride.geo_point_a_title);
            imgOnePlace.setImageResource(R.drawable.ic_loop);
        } else {
            // A single place is shown when the start exists and the arrival is missing or has the same title
            if (!Strings.isNullOrEmpty(ride.geo_point_a_title) && (!Strings.isNullOrEmpty(ride.geo_point_b_title) && ride.geo_point_a_title.compareToIgnoreCase(ride.geo_point_b_title) == 0 || Strings.isNullOrEmpty(ride.geo_point_b_title))) {
                // Example: a start of "Gare" and an arrival of "GARE" compare equal when case is
                // ignored, so only "Gare" shows, with the marker icon. A start of "Gare" with an
                // empty arrival gives the same result.
                grpOnePlace.setVisibility(View.VISIBLE);
                grpFromTo.setVisibility(View.INVISIBLE);
                txtOnePlace.setText(ride.geo_point_a_title);
                imgOnePlace.setImageResource(R.drawable.ic_marker_location);
            } else {
                // This branch is also reached when the start title is null or empty, and txtFrom
                // then gets that value.
                grpOnePlace.setVisibility(View.GONE);
                grpFromTo.setVisibility(View.VISIBLE);
                txtFrom.setText(ride.geo_point_a_title);
                txtTo.setText(ride.geo_point_b_title);
            }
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
        // The photo URL is the backend base followed by the thumbnail path. A failed load makes
        // the group INVISIBLE, while a ride without a photo removes the group with GONE.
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
     * A ride without condensed geometry is swapped for the repository's ride with the same id
     * before the events are posted. A ride must be set, or this line throws a
     * NullPointerException.
     */
    public void onCardClick() {
        if(ride.geometry_condensed == null) {
            ride = rideRepository.get(ride.id);
        }
        String rideDescription = "ride: " + ride;
        bus.post(new ShowRootFragmentEvent());
        // The event carries the whole ride object rather than only its id.
        bus.post(new OnRideSelectedEvent(this.ride));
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
