/*
 * Shows one step of a user trip in a sliding map panel and starts navigation for it.
 * setUserTripStep clears the previous state, loads the step's saved itinerary and its POI
 * annotations from the repositories, then calls display(). display() fills the distance and
 * duration header, the public-transport warning, the two annotation lists and the elevation
 * profile. goToTrip, triggered by the floating action button event, checks permissions and
 * location, then either starts navigation on the stored itinerary directly or asks the itinerary
 * service for a route to its departure and navigates that route followed by the trip. The fields
 * userTripStep, itinerary, savedItinerary and both annotation lists are the state shared between
 * these paths.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.navigation.NavigationRequest;
import fr.nornetor.core.navigation.NavigationRequestBuidlerException;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.user.User;
import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.core.usertrips.UserTripStep;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.utils.AvailableTransportModes;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.permissions.LocationPermissionsUtils;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabUserTripStepClickedEvent;
import fr.nornetor.views.map.slideupviews.SlideUpElevationView;
import fr.nornetor.views.map.slideupviews.SlideUpUserPoiAnnotationListView;
import fr.nornetor.views.permissions.RequestPermissionsMainFragment_;
import fr.macs.tourism.R;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Response;

public class MapMainSlidingUserTripStepView extends BaseFrameLayout {

    /**
     * The services below are assigned through inject(), not in this class's constructor, so they
     * are null until inject() has run.
     */
    @Inject
    public ToastManager toastManager;
    @Inject
    public NavigationRequestManager navigationRequestManager;
    @Inject
    public AccountManager accountManager;
    @Inject
    public GeoLocationManager geoLocationManager;
    @Inject
    public SavedItineraryRepository savedItineraryRepository;
    @Inject
    public ItineraryClient itineraryClient;
    @Inject
    public UserTripRepository userTripRepository;

    /**
     * The view fields are assigned from outside this class once the layout is bound and stay null
     * before that; display() detects this through txtDistance.
     */
    public ViewGroup layHeader;
    public TextView txtDistance;
    public TextView txtDuration;
    public TextView txtTrainWarning;
    public SlideUpElevationView viewElevations;
    public SlideUpUserPoiAnnotationListView viewUserPoiAnnotationList;
    public SlideUpUserPoiAnnotationListView viewArrivalAccomodation;

    /**
     * The step state is written by setUserTripStep and cleared by reset(); setUserTripStep takes
     * itinerary only from a non-null savedItinerary, so a non-null itinerary implies a non-null
     * savedItinerary.
     */
    public Itinerary itinerary;
    public SavedItinerary savedItinerary;
    public UserTripStep userTripStep;
    /**
     * These are the annotations along the route and the single arrival accommodation; reset()
     * empties these lists in place instead of setting them to null.
     */
    public List<UserPoiAnnotation> poiAnnotations;
    public List<UserPoiAnnotation> poiAnnotationAccommodations;

    public MapMainSlidingUserTripStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        isInEditMode();
    }

    /**
     * Renders the current step state into the bound views. It does nothing while the views are
     * unbound or when there is neither a saved itinerary nor any annotation list, and it passes
     * any exception to ExceptionsHandler instead of throwing.
     */
    public void display() {
        try {
            if (txtDistance != null
                    && (savedItinerary != null || poiAnnotations != null || poiAnnotationAccommodations != null)) {

                if (itinerary != null) {
                    layHeader.setVisibility(View.VISIBLE);
                    // Distance and duration come from savedItinerary, which is non-null here
                    // because itinerary was taken from it.
                    txtDistance.setText(Distances.format(savedItinerary.distance));
                    txtDuration.setText(Durations.format(savedItinerary.duration));
                    // The warning starts hidden and is shown as soon as any section's
                    // transportMode equals "PUBLIC_TRANSPORT". For example, sections [X,
                    // PUBLIC_TRANSPORT] show it when the loop reaches the second section.
                    txtTrainWarning.setVisibility(View.GONE);
                    for (ItinerarySection section : itinerary.sections) {
                        if (section.transportMode.equals("PUBLIC_TRANSPORT")) {
                            txtTrainWarning.setText(R.string.itinerary_hasPublicTransport);
                            txtTrainWarning.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    layHeader.setVisibility(View.GONE);
                }

                // Each list is reset before binding so that a previous step's entries do not
                // remain. A null or empty route list hides that panel.
                viewUserPoiAnnotationList.reset();
                if (poiAnnotations != null && !poiAnnotations.isEmpty()) {
                    viewUserPoiAnnotationList.setVisibility(View.VISIBLE);
                    viewUserPoiAnnotationList.bind(poiAnnotations, appContext.getString(R.string.ride_poisOnTheWay_title));
                } else {
                    viewUserPoiAnnotationList.setVisibility(View.GONE);
                }

                viewArrivalAccomodation.reset();
                // The accommodation list is bound whenever it is non-null, even when empty, and
                // its visibility is never changed here. Quantity 1 selects the singular plural
                // form, and 1 is also passed as the format argument.
                if (poiAnnotationAccommodations != null) {
                    viewArrivalAccomodation.bind(poiAnnotationAccommodations, appContext.getResources().getQuantityString(R.plurals.poi_poiCategory_accommodation_android, 1, 1));
                }

                // The elevation profile needs the full itinerary, so it is hidden when only
                // annotations are present.
                viewElevations.reset();
                if (itinerary != null) {
                    viewElevations.setVisibility(View.VISIBLE);
                    viewElevations.setItinerary(itinerary);
                } else {
                    viewElevations.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Bus handler for the floating action button. It re-reads the saved itinerary by the step's
     * savedItineraryId, so a step whose saved itinerary or Itinerary is missing does nothing;
     * userTripStep must already be set.
     */
    @Subscribe
    public void goToTrip(OnFabUserTripStepClickedEvent event) {
        SavedItinerary savedTripItinerary = savedItineraryRepository.get(String.valueOf(userTripStep.savedItineraryId));
        if (savedTripItinerary != null) {
            Itinerary userTripItinerary = savedTripItinerary.getItinerary();
            if (userTripItinerary != null) {
                // When location permissions are missing, the permission request fragment is shown
                // instead of navigating.
                if (LocationPermissionsUtils.isMissingPermission(appContext)) {
                    bus.post(new ShowFragmentEvent(
                            RequestPermissionsMainFragment_.builder().requestPermissions(LocationPermissionsUtils.getMissingPermissions(appContext)).build()));
                } else {
                    GeoAddress currentLocationGeoAddress = geoLocationManager.getCurrentLocationAsGeoAddress();
                    // Without a known position, neither the distance check nor the approach route
                    // can be computed, so only a warning is shown.
                    if (currentLocationGeoAddress == null) {
                        toastManager.warn(R.string.device_gps_alert_locationUnknown_description);
                    } else {
                        // Close to the trip: navigate it directly, otherwise first route to its departure
                        if (ItineraryUtils.distanceToGeoPoint(userTripItinerary, currentLocationGeoAddress.toGeoPoint()) < 30.0) {
                            try {
                                NavigationRequest.Builder requestBuilder = new NavigationRequest.Builder();
                                // The request carries the stored itinerary together with the step.
                                requestBuilder.itineraryWithTripStep(userTripItinerary, userTripStep);
                                launchNavigation(requestBuilder.build());
                            } catch (NavigationRequestBuidlerException e) {
                                ExceptionsHandler.handle(e);
                            }
                        } else {
                            calculateItineraryToUserTripItinerary(currentLocationGeoAddress, userTripItinerary);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a route from the current position to the trip itinerary's departure and, on success,
     * navigates that route chained to the trip itinerary. The loader is shown before the request;
     * the builder-error return, the success callback and the failure callback each call
     * hideLoader.
     */
    public void calculateItineraryToUserTripItinerary(GeoAddress currentLocationGeoAddress, final Itinerary userTripItinerary) {
        if (!Internet.isAvailable(appContext)) {
            // When offline, only a dialog is shown, with the same string passed twice, and no
            // loader is opened.
            Dialogs.notify(uiContext, appContext.getString(R.string.navigation_feedback_tooFarToStart), appContext.getString(R.string.navigation_feedback_tooFarToStart));
        } else {
            displayLoader();

            ItineraryRequest request;
            try {
                // There are two waypoints: the device position converted to a waypoint, then the
                // departure of the trip itinerary.
                ItineraryRequest.Builder requestBuilder = new ItineraryRequest.Builder()
                        .waypoints(Arrays.asList(ItineraryWaypoints.fromGeoAddress(appContext, currentLocationGeoAddress), userTripItinerary.getDeparture()))
                        .transportModes(AvailableTransportModes.getAllowedTransportModes(appContext));

                // Bike type and profile are added only when bike mode is available and a connected
                // user with parameters exists; otherwise the request is sent without them.
                if (AvailableTransportModes.isAvailable(appContext, "BIKE") && accountManager.isAvailable()
                        && accountManager.isUserConnected() && accountManager.getUser() != null) {
                    User user = accountManager.getUser();
                    if (user.getParameters() != null) {
                        requestBuilder.bikeType(user.getParameters().getBikeType());
                        requestBuilder.bikeProfile(user.getParameters().getProfile());
                    }
                }
                request = requestBuilder.build();
            } catch (RequestBuidlerException e) {
                // The loader is already showing at this point, so it must be hidden before
                // returning.
                ExceptionsHandler.handle(e);
                hideLoader();
                return;
            }

            // The callbacks call back through MapMainSlidingUserTripStepView.this, so any
            // overriding versions of launchNavigation, displayError and hideLoader are the ones
            // invoked.
            itineraryClient.loadItineraries(request, new ItineraryClientCallback<List<Itinerary>>() {
                @Override
                public void success(List<Itinerary> itineraries) {
                    if (itineraries.size() > 0) {
                        try {
                            NavigationRequest.Builder requestBuilder = new NavigationRequest.Builder();
                            // Only the first returned itinerary is used. nextItineraryId links it
                            // to the trip itinerary, and itinerary() is called on the builder
                            // before itineraryWithTripStep().
                            Itinerary itinerary = itineraries.get(0);
                            itinerary.nextItineraryId = userTripItinerary.id;
                            requestBuilder.itinerary(itinerary);
                            requestBuilder.itineraryWithTripStep(userTripItinerary, MapMainSlidingUserTripStepView.this.userTripStep);
                            MapMainSlidingUserTripStepView.this.launchNavigation(requestBuilder.build());
                        } catch (NavigationRequestBuidlerException e) {
                            ExceptionsHandler.handle(e);
                        }
                    } else {
                        // An empty result list shows the no-result toast instead of navigating.
                        MapMainSlidingUserTripStepView.this.displayError();
                    }
                    MapMainSlidingUserTripStepView.this.hideLoader();
                }

                @Override
                public void failure(Response response, Throwable throwable) {
                    MapMainSlidingUserTripStepView.this.hideLoader();
                    MapMainSlidingUserTripStepView.this.displayError();
                }
            });
        }


    }

    /**
     * Single entry into NavigationRequestManager for both the direct path and the approach-route
     * path.
     */
    public void launchNavigation(NavigationRequest request) {
        navigationRequestManager.start(request);
    }

    /**
     * Stores the dialog in the inherited loader field so that hideLoader can dismiss it.
     */
    public void displayLoader() {
        this.loader = Dialogs.loader(uiContext);
    }

    public void displayError() {
        toastManager.warn(R.string.itinerary_feedback_noResult);
    }

    @Override
    public void hideLoader() {
        Dialogs.dismiss(loader);
    }

    public ViewGroup getHeaderLayout() {
        return layHeader;
    }

    /**
     * Replaces the shown step by clearing the state, then loading the saved itinerary by
     * savedItineraryId, the route annotations by their id list and the arrival accommodation by
     * its id, and finally rendering. An exception is handed to ExceptionsHandler, and whatever was
     * loaded before it stays in the fields.
     */
    public void setUserTripStep(UserTripStep userTripStep) {
        try {
            // Dereferencing the argument here makes a null argument throw before reset() wipes the
            // current step.
            userTripStep.toString();
            // reset() must run before the assignment below, because it sets userTripStep to null.
            reset();
            this.userTripStep = userTripStep;
            savedItinerary = savedItineraryRepository.get(String.valueOf(userTripStep.savedItineraryId));
            if (savedItinerary != null) {
                savedItinerary.toString();
                itinerary = savedItinerary.getItinerary();
            }

            // Without an id list, poiAnnotations stays as reset() left it: either null or the
            // emptied previous list.
            IdList itineraryPoiAnnotations = userTripStep.itineraryPoiAnnotations;
            if (itineraryPoiAnnotations != null) {
                poiAnnotations = userTripRepository.getPoiAnnotations(itineraryPoiAnnotations);
            }

            // A negative arrivalAccommodationId skips the lookup. For id 12, a one-element IdList
            // [12] is queried, and each returned annotation is flagged as an accommodation.
            if (userTripStep.arrivalAccommodationId >= 0) {
                IdList accomodationIdList = new IdList();
                accomodationIdList.add(userTripStep.arrivalAccommodationId);
                poiAnnotationAccommodations = userTripRepository.getPoiAnnotations(accomodationIdList);
                for (UserPoiAnnotation userPoiAnnotation : poiAnnotationAccommodations) {
                    userPoiAnnotation.isAccommodation = true;
                }
            }

            display();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Clears only the step state, not the views; display() has to run afterwards to refresh what
     * is shown.
     */
    public void reset() {
        userTripStep = null;
        itinerary = null;
        savedItinerary = null;
        if (poiAnnotations != null) {
            poiAnnotations.clear();
        }
        if (poiAnnotationAccommodations != null) {
            poiAnnotationAccommodations.clear();
        }
    }
}
