/*
 * Card that shows a ride set's title, total distance and optional icon, then fills in its step
 * count and the photo and distance of the step nearest to the user. init() hides the card and
 * calls displayInformations, which does nothing until both the layout fields (bound by
 * RideSetCardView_) and rideSet are present; setRideSet supplies the set later.
 * displayInformations starts LoadNearestRideDistance, which queries the repositories in the
 * background and applies the result on the main thread through the view fields and loadPhoto. A
 * click posts two bus events, the second carrying the set re-read from its repository.
 */
package fr.nornetor.views.rides;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import fr.nornetor.App;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.utils.BackendUtils;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.base.BaseCardView;
import fr.nornetor.views.events.ShowRootFragmentEvent;
import fr.nornetor.views.map.events.OnRideSetSelectedEvent;
import fr.macs.tourism.R;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class RideSetCardView extends BaseCardView {

    @Inject
    public GeoLocationManager geoLocationManager;
    @Inject
    public RideSetRepository rideSetRepository;
    @Inject
    public RideRepository rideRepository;
    @Inject
    public Picasso imageLoader;
    @Inject
    public SharedPreferencesRepository prefs;

    /**
     * Bound from the inflated layout in RideSetCardView_.onViewChanged; null before that.
     */
    public ProgressBar pgbWaiterIcon;
    public ProgressBar pgbWaiterPhoto;
    public ImageView imgRideSetIcon;
    public ImageView imgRideSetPhoto;
    public TextView txtRideSet;
    public TextView txtDistance;
    public TextView txtNbSteps;
    public TextView txtDistanceFromLocation;
    public ImageView imgLocation;
    public Group grpRideSetIcon;
    public Group grpRideSetPhoto;


    /**
     * Null until setRideSet is given a non-null set; while it is null, displayInformations leaves
     * the card hidden.
     */
    public RideSet rideSet;


    public RideSetCardView(Context context) {
        super(context);
    }

    public RideSetCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RideSetCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void inject() {
        ((App) BaseApplication.getAppContext()).getDirectInjector().inject(this);
    }


    public void init() {
        // Starts hidden so a card without a ride set is never shown empty.
        setVisibility(INVISIBLE);
        displayInformations();
    }


    public void displayInformations() {
        // txtRideSet stands in for all bound views, so a set given before inflation is only
        // stored, and is shown when init() runs after binding.
        if (txtRideSet != null && rideSet != null) {
            setVisibility(VISIBLE);
            txtRideSet.setText(rideSet.title);
            txtDistance.setText(Distances.format(rideSet.distance));

            // display icon
            if (rideSet.hasIcon()) {
                grpRideSetIcon.setVisibility(VISIBLE);
                // The set's icon path is appended to the photo server base read from the
                // preferences.
                String iconUrl = BackendUtils.getPhotoBackend(prefs, appContext) + rideSet.icon;
                Picasso.with(uiContext)
                        .load(iconUrl)
                        .into(imgRideSetIcon, new Callback() {
                            @Override
                            public void onSuccess() {
                                // Callbacks arrive after the load finishes, so the fields are
                                // checked again before use.
                                if (pgbWaiterIcon != null) {
                                    pgbWaiterIcon.setVisibility(INVISIBLE);
                                }
                            }

                            @Override
                            public void onError() {
                                if (grpRideSetIcon != null) {
                                    // A failed load hides the icon group but keeps its space,
                                    // unlike a set with no icon, which collapses the group with
                                    // GONE.
                                    grpRideSetIcon.setVisibility(INVISIBLE);
                                }
                            }
                        });
            } else {
                grpRideSetIcon.setVisibility(GONE);
            }

            // 1st photo and nearest step
            new LoadNearestRideDistance(this, rideSet).execute();
        }
    }


    public static class LoadNearestRideDistance extends AsyncTask<String, Void, LoadNearestRideDistance.Result> {

        /**
         * Weak so a pending task does not keep a discarded card alive; the set is captured at
         * creation, so a later setRideSet does not change what this task queries.
         */
        public final WeakReference<RideSetCardView> cardViewWeakReference;
        public final RideSet rideSet;

        public LoadNearestRideDistance(RideSetCardView cardView, RideSet rideSet) {
            this.cardViewWeakReference = new WeakReference<>(cardView);
            this.rideSet = rideSet;
        }

        @Override
        public Result doInBackground(String... strings) {
            RideSetCardView cardView = cardViewWeakReference.get();

            // If the card was collected, null is returned and no query runs.
            if (cardView != null) {
                Result result = new Result();

                // find the step nearest to the current location
                IdList rideIds = cardView.rideSetRepository.getRideIds(rideSet);
                List<Ride> nearestSteps = cardView.rideRepository.orderByLocation(rideIds,
                        cardView.geoLocationManager.getCurrentLocationAsGeoPoint(), 1);
                // An empty list leaves nearestRide null, which makes onPostExecute collapse the
                // photo and distance views.
                if (nearestSteps.size() > 0) {
                    result.nearestRide = nearestSteps.get(0);
                }

                // Count the number of steps
                result.nbSteps = cardView.rideSetRepository.getRideSetStepsCount(rideSet.id);

                return result;
            }

            return null;
        }


        @Override
        public void onPostExecute(Result result) {
            RideSetCardView cardView = cardViewWeakReference.get();

            if (cardView != null) {
                //noinspection ConstantConditions
                cardView.txtNbSteps.setText(result.nbSteps + " " + cardView.appContext.getResources().getQuantityString(
                    R.plurals.ride_step_android, result.nbSteps, result.nbSteps));

                if (result.nearestRide != null) {
                    cardView.grpRideSetPhoto.setVisibility(VISIBLE);
                    cardView.loadPhoto(result.nearestRide);
                    // The distance uses the location read now, on the main thread, which may
                    // differ from the location used to pick the nearest step.
                    double distanceToRide = result.nearestRide.distanceTo(cardView.geoLocationManager.getCurrentLocationAsGeoPoint());
                    cardView.txtDistanceFromLocation.setText(Distances.format(distanceToRide));
                    cardView.imgLocation.setVisibility(VISIBLE);
                    cardView.txtDistanceFromLocation.setVisibility(VISIBLE);
                } else {
                    cardView.grpRideSetPhoto.setVisibility(GONE);
                    cardView.imgLocation.setVisibility(GONE);
                    cardView.txtDistanceFromLocation.setVisibility(GONE);
                }
            }
        }

        public static class Result {
            /**
             * Defaults are a null ride when no step was found and 0 steps until counted.
             */
            public Ride nearestRide;
            public int nbSteps;
        }
    }


    public void loadPhoto(Ride nearestRide) {
        // Same pattern as the icon: a ride without a photo collapses the group, while a failed
        // load only hides it.
        if (nearestRide.hasPhoto()) {
            grpRideSetPhoto.setVisibility(VISIBLE);
            String photoUrl = BackendUtils.getPhotoBackend(prefs, appContext) + nearestRide.getMainPhotoThumbnail();
            Picasso.with(uiContext)
                    .load(photoUrl)
                    .into(imgRideSetPhoto, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (pgbWaiterPhoto != null) {
                                pgbWaiterPhoto.setVisibility(INVISIBLE);
                            }
                        }

                        @Override
                        public void onError() {
                            if (grpRideSetPhoto != null) {
                                grpRideSetPhoto.setVisibility(INVISIBLE);
                            }
                        }
                    });
        } else {
            grpRideSetPhoto.setVisibility(GONE);
        }
    }


    public void onCardClick() {
        String s = "rideSet: " + rideSet;
        bus.post(new ShowRootFragmentEvent());
        // The set is fetched again by id, so subscribers receive what the repository returns for
        // that id rather than the card's field.
        bus.post(new OnRideSetSelectedEvent(rideSetRepository.get(rideSet.id)));
    }


    /**
     * To change the rideSet once the view has been inflated.
     *
     * @param rideSet The ride set to display.
     */
    public void setRideSet(RideSet rideSet) {
        // A null set is ignored, and the current one stays displayed.
        if (rideSet != null) {
            this.rideSet = rideSet;
            displayInformations();
        }
    }
}
