/*
 * Shows the summary header for either a single ride or a ride set: title, formatted distance,
 * duration, an optional step count, and the distance from the user's current position to a start
 * point. setRide and setRideSet copy what they need into fields and then call display, which
 * writes those fields into the text views. The geolocation manager and ride-set repository come
 * from injection, so inject must run before display or setRideSet use them. reset clears only the
 * title, duration and location, which stops display until new data is set.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.utils.ItineraryBikeProfileUtils;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.Itineraries;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class SlideUpRideHeaderView extends BaseConstraintLayout {

    /**
     * Read in display to decide whether the distance-from-location row is shown.
     */
    @Inject
    public GeoLocationManager geoLocationManager;
    /**
     * Used only by setRideSet to count the set's steps.
     */
    @Inject
    public RideSetRepository rideSetRepository;

    // View
    public TextView txtTitle;
    public TextView txtDistance;
    public TextView txtDuration;
    public TextView txtStepsNumber;
    public TextView txtDistanceFromLocation;
    public Group grpDistanceFromLocation;

    /**
     * Null means nothing to show: display writes to the views only when this and txtTitle are set.
     */
    public String title;
    /**
     * Ride or set distance in the unit Distances.format expects; for a set it also drives the
     * travel-time estimate.
     */
    public long distance;
    public String duration;
    public GeoPoint location;
    /**
     * Zero or less leaves the step label empty.
     */
    public int nbSteps = 0;

    public SlideUpRideHeaderView(Context context) {
        super(context);
    }

    public SlideUpRideHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideUpRideHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        if (!isInEditMode()) {
            display();
        }
    }

    public void display() {
        // txtTitle stands for all bound views, so the others are assumed set once it is.
        if (txtTitle != null && title != null) {
            txtTitle.setText(title);
            txtDistance.setText(Distances.format(distance));
            txtDuration.setText(duration);

            String nbStepsString = null;
            // For example, nbSteps 3 gives "(3 " plus the plural text chosen for 3 and a closing
            // parenthesis; with 0 the label is set to null and shows nothing.
            if (nbSteps > 0) {
                int PLURAL_CHOICE = nbSteps;
                nbStepsString = "(" + nbSteps + " " + appContext.getResources().getQuantityString(R.plurals.ride_step_android, PLURAL_CHOICE, PLURAL_CHOICE) + ")";
            }
            txtStepsNumber.setText(nbStepsString);

            // distance du lieu actuel
            if (geoLocationManager.hasGeoLocation() && location != null) {
                // Shown only with a known current position and a start point; setRideSet never
                // sets location, so for a set this depends on what an earlier setRide or reset
                // left.
                grpDistanceFromLocation.setVisibility(VISIBLE);
                GeoPoint myLoc = geoLocationManager.getCurrentLocationAsGeoPoint();
                // The distance between the current position and the start point is formatted and
                // placed into the common_at string.
                double dLoc = myLoc.distanceTo(location);
                txtDistanceFromLocation.setText(appContext.getString(R.string.common_at, Distances.format(dLoc)));
            } else {
                grpDistanceFromLocation.setVisibility(GONE);
            }
        }
    }

    public void setRide(Ride ride) {
        if (ride != null) {
            title = ride.title;
            // A positive ride duration is used first; otherwise route_duration is formatted with
            // the other flag value.
            if (ride.duration > 0) {
                duration = Durations.format(ride.duration, false);
            } else {
                duration = Durations.format(ride.route_duration, true);
            }

            // A single ride has no step count, so any count left by an earlier setRideSet is cleared.
            nbSteps = 0;
            distance = ride.distance;
            // Position de départ pour la distance à calculer
            location = ride.geo_point_a;
            display();
        }
    }

    public void setRideSet(final RideSet rideset) {
        if (rideset != null) {
            title = rideset.title;

            distance = rideset.distance;
            // The set's duration is estimated from its distance and the average speed of the
            // BEGINNER bike profile, then formatted for long itineraries.
            long timeToTravel = Itineraries.getTimeToTravel(distance, ItineraryBikeProfileUtils.getAverageSpeed("BEGINNER"));
            duration = Durations.formatVeryLongItineraries(appContext, timeToTravel);
            // on va chercher le nombre de steps
            nbSteps = rideSetRepository.getRideSetStepsCount(rideset.id);
            // In the subclass this method runs on a background thread, and this call goes through
            // the display override that posts the rendering to the UI thread.
            display();
        }
    }

    /**
     * Distance and nbSteps are kept; with title null, display does nothing until setRide or
     * setRideSet runs.
     */
    public void reset() {
        title = null;
        duration = null;
        location = null;
    }
}
