/*
 * Shows ride sets near the user's current location and the user's trips in two slide-up lists.
 * display() reads both from repositories and posts each bind to its view, falling back to an empty
 * nearby list when no location is known.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.slideupviews.SlideUpRideSetListView;
import fr.nornetor.views.map.slideupviews.SlideUpUserTripListView;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MapMainSlidingRideSetHomeView extends BaseFrameLayout {

	@Override
	public void inject() {
		((App) appContext).getDirectInjector().inject(this);
	}

	@Inject public GeoLocationManager geoLocationManager;
	@Inject public RideSetRepository rideSetRepository;
	@Inject public UserTripRepository userTripRepository;

	public SlideUpRideSetListView viewNearbyRideSets;
	public SlideUpUserTripListView viewUserTrips;

	public MapMainSlidingRideSetHomeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init() {
		if (isInEditMode()) return;
	}

	public void display() {
		try {
			List nearbyRideSets;
			// Without a location fix the nearby list is still bound, with no entries, rather than
			// skipped.
			if (geoLocationManager.hasGeoLocation()) {
				GeoPoint loc = geoLocationManager.getCurrentLocationAsGeoPoint();
				nearbyRideSets = rideSetRepository.orderByLocation(loc);
			} else {
				nearbyRideSets = new ArrayList<>();
			}
			// Posting hands the bind to the view's UI-thread queue, since the subclass runs
			// display() in the background.
			viewNearbyRideSets.post(() -> { viewNearbyRideSets.bind(nearbyRideSets, appContext.getString(R.string.ride_nearbyRidesets_title)); });
			List userTrips = userTripRepository.allTrips();
			viewUserTrips.post(() -> { viewUserTrips.bind(userTrips); });
		} catch (Exception ex) {
            // A repository error is reported to ExceptionsHandler and the remaining steps are
            // skipped; a failure in orderByLocation leaves both lists unbound.
            ExceptionsHandler.handle(ex);
        }
	}

	public ViewGroup getHeaderLayout() {
					 return viewNearbyRideSets;
				 }

	public void reset(){
        if (viewNearbyRideSets != null) {
            viewNearbyRideSets.reset();
        }
        if (viewUserTrips != null) {
            viewUserTrips.reset();
        }
	}
}
