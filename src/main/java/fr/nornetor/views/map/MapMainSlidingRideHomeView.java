/*
 * Fills two slide-up ride lists and an action row. display() gathers up to ten rides near a given
 * point, from a remote client or from a local search depending on RideManager, plus the user's
 * favourite rides, then posts the binding of each list onto its view. The view fields are set from
 * the layout by the subclass before init() runs, and display() needs both that and inject() to
 * have happened first.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.UserRide;
import fr.nornetor.core.rides.comparators.RideDistanceToPointComparator;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.UserRideRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.events.OnItineraryLoopGenerationSelectedEvent;
import fr.nornetor.views.map.slideupviews.SlideUpActionView;
import fr.nornetor.views.map.slideupviews.SlideUpRideListView;
import fr.nornetor.views.map.slideupviews.models.SlideUpAction;
import fr.nornetor.views.search.RideSearchFilter;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MapMainSlidingRideHomeView extends BaseFrameLayout {

	@Override
	public void inject() {
		((App) appContext).getDirectInjector().inject(this);
	}

	@Inject public GeoLocationManager geoLocationManager;
	@Inject
	public RideRepository rideRepository;
    @Inject public RideManager rideManager;
    @Inject public RideClient rideClient;
    @Inject
	public UserRideRepository userRideRepository;
    @Inject public NornetorNavigationMapView mapView;

	public SlideUpRideListView viewNearbyRide;
	public SlideUpRideListView viewFavoriteRide;
	public SlideUpActionView viewGenerateRide;

	public MapMainSlidingRideHomeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init() {
		if (isInEditMode()) return;
	}

	public void display(GeoPoint rideHomeCenter) {
		try {
			List<Ride> nearbyRides;
			// With the tileserver option each ride from the client is re-read from the repository
			// by id below; otherwise the repository's search results are used as returned.
			if (rideManager.shouldDisplayFromTileserver()) {
				nearbyRides = rideClient.getNearbyRides(rideHomeCenter);
			} else {
				RideSearchFilter filter = new RideSearchFilter();
				filter.closeToLocation = new GeoAddress(rideHomeCenter);
				nearbyRides = rideRepository.search(filter, 15);
				// Sorting nearest first makes the ten-ride cut-off below keep the closest rides.
				Collections.sort(nearbyRides, new RideDistanceToPointComparator(rideHomeCenter));
			}
			int idx = 0;
			List<Ride> displayedRides = new ArrayList<>();
            for (Ride r : nearbyRides) {
                // idx counts rides examined, not rides added, so if 2 of the first 10 client rides
                // are missing from the repository only 8 are shown.
                if (idx >= 10) {
                    break;
                }
				if (!rideManager.shouldDisplayFromTileserver()) {
					displayedRides.add(r);
				} else {
					Ride completeRide = rideRepository.get(r.id, true);
					if (completeRide != null) {
						displayedRides.add(completeRide);
					}
				}
                idx++;
            }
			List<UserRide> userRides = userRideRepository.all();
			List<Ride> favoriteRides = new ArrayList<>();
			if (!userRides.isEmpty()) {
				// One entry per stored user ride, read in full by idRide, in the order
				// userRideRepository.all() returns them.
				for (UserRide r : userRides) {
					favoriteRides.add(rideRepository.get(r.idRide, true));
				}
			}

			SlideUpAction action = new SlideUpAction(
					R.drawable.ic_add_empty_circle, 
					appContext.getString(R.string.ride_loop_action_create), 
					generateRide);
			viewGenerateRide.setAction(action);
			// display() may run on a background thread, so each bind is posted to run on the
			// view's UI thread; the lists are local and not changed after this point.
			viewNearbyRide.post(() -> { viewNearbyRide.bind(displayedRides, appContext.getString(R.string.ride_nearbyRides_title)); });
			viewFavoriteRide.post(() -> { viewFavoriteRide.bind(favoriteRides, appContext.getString(R.string.ride_favorite_title)); });
		} catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
	}

	/**
	 * Pressing the generate action only posts an OnItineraryLoopGenerationSelectedEvent on the
	 * bus.
	 */
	public SlideUpAction.Callback generateRide = () -> bus.post(new OnItineraryLoopGenerationSelectedEvent());

	public ViewGroup getHeaderLayout() {
					 return viewNearbyRide;
				 }

	public void reset(){
        if (viewNearbyRide != null) {
            viewNearbyRide.reset();
        }
        if (viewFavoriteRide != null) {
            viewFavoriteRide.reset();
        }

	}
}
