/*
 * Shows one ride in a map slide-up panel: header, description, theme labels, a step or POI list,
 * photos, an elevation profile and stats, a ride-set bar, a favorite toggle, and the start of
 * guidance along the ride. setRide stores the ride, reads its favorite state and ride sets, then
 * calls init, which fills the header and ride-set bar and calls load; load reads themes, POIs and
 * the saved A-to-B itinerary from local repositories and passes them to display. Guidance starts
 * from goToRide: it picks a direction, trims the saved itinerary, and either navigates right away
 * when the user is within 30 of the ride start or requests a joining itinerary that is chained
 * before the ride. The ride, rideSet, rideSets, isFavorite and loader fields are shared state read
 * by these steps.
 */
package fr.nornetor.views.map;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationRequest;
import fr.nornetor.core.navigation.NavigationRequestBuidlerException;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.UserRide;
import fr.nornetor.core.rides.managers.UserRideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.repositories.UserRideRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.rides.webservices.UserRideClient;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AvailableTransportModes;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.PoiCategoryCodes;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.permissions.LocationPermissionsUtils;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.common.AppThemeUtils;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabRideClickedEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabRideSetPreviewClickedEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.nornetor.views.map.events.OnRideSetSelectedEvent;
import fr.nornetor.views.map.slideupviews.SlideUpActionListView;
import fr.nornetor.views.map.slideupviews.SlideUpDescriptionView;
import fr.nornetor.views.map.slideupviews.SlideUpElevationView;
import fr.nornetor.views.map.slideupviews.SlideUpLabelListView;
import fr.nornetor.views.map.slideupviews.SlideUpPhotoListView;
import fr.nornetor.views.map.slideupviews.SlideUpPoiListView;
import fr.nornetor.views.map.slideupviews.SlideUpRideHeaderView;
import fr.nornetor.views.map.slideupviews.SlideUpRideStepListView;
import fr.nornetor.views.map.slideupviews.SlideUpThreeValuesView;
import fr.nornetor.views.map.slideupviews.models.SlideUpAction;
import fr.nornetor.views.permissions.RequestPermissionsMainFragment_;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Response;

@EViewGroup(R.layout.map_slide_up_ride)
public class MapMainSlidingRideView extends BaseFrameLayout {

    @Inject
    public ToastManager toastManager;
    @Inject
    public UserRideManager userRideManager;
    @Inject
    public UserRideClient userRideClient;
    @Inject
    public UserRideRepository userRideRepository;
    @Inject
    public ItineraryClient itineraryClient;
    @Inject
    public SavedItineraryRepository savedItineraryRepository;
    @Inject
    public RideSetRepository rideSetRepository;
    @Inject
    public RideRepository rideRepository;
    @Inject
    public RideThemeRepository rideThemeRepository;
    @Inject
    public PoiCategoryRepository poiCategoryRepository;
    @Inject
    public PoiRepository poiRepository;
    @Inject
    public PoiManager poiManager;
    @Inject
    public RideClient rideClient;
    @Inject
    public Analytics analytics;
    @Inject
    public GeoLocationManager geoLocationManager;
    @Inject
    public NavigationManager navigationManager;
    @Inject
    public NavigationRequestManager navigationRequestManager;
    @Inject
    public AccountManager accountManager;
    @Inject
    public Picasso imageLoader;
    @Inject
    public ItineraryRequestHistoryRepository itineraryRequestHistoryRepository;

    /**
     * The sub-views are bound by the generated code after inflation and are null before that,
     * which is why reset checks each one for null.
     */
    @ViewById(R.id.viewPhotoList)
    public SlideUpPhotoListView viewPhotoList;
    @ViewById(R.id.viewHeader)
    public SlideUpRideHeaderView viewHeader;
    @ViewById(R.id.viewDescription)
    public SlideUpDescriptionView viewDescription;
    @ViewById(R.id.viewRideStepList)
    public SlideUpRideStepListView viewRideStepList;
    @ViewById(R.id.viewElevations)
    public SlideUpElevationView viewElevations;
    @ViewById(R.id.viewPoiList)
    public SlideUpPoiListView viewPoiList;
    @ViewById(R.id.viewLabels)
    public SlideUpLabelListView viewLabels;
    @ViewById(R.id.viewActions)
    public SlideUpActionListView viewActions;
    @ViewById(R.id.viewElevationsStats)
    public SlideUpThreeValuesView viewElevationsStats;

    /**
     * The ride-set bar shows the set title plus previous and next step links with their arrow
     * icons.
     */
    @ViewById(R.id.layRideSets)
    public ViewGroup layRideSets;
    @ViewById(R.id.txtRideSetsPreviousStep)
    public TextView txtRideSetsPreviousStep;
    @ViewById(R.id.txtRideSetsNextStep)
    public TextView txtRideSetsNextStep;
    @ViewById(R.id.txtRideSets)
    public TextView txtRideSets;
    @ViewById(R.id.imgRideSetsPreviousStep)
    public ImageView imgRideSetsPreviousStep;
    @ViewById(R.id.imgRideSetsNextStep)
    public ImageView imgRideSetsNextStep;


    //// Datas ////
    public Ride ride;
    /**
     * Set chosen in init as the first entry of rideSets; the previous and next step click handlers
     * read it to find the neighbouring rides.
     */
    public RideSet rideSet;
    /**
     * POIs of the ride limited to the TO_DO_TO_SEE category, read again on every load.
     */
    public List<Poi> ridePois;
    /**
     * Cached across load calls; setRide clears it when the ride id changes and reset clears it
     * always.
     */
    public List<RideTheme> rideThemes;
    /**
     * Read from userRideRepository in setRide and flipped by the favorite callbacks before init
     * redraws the favorite action.
     */
    public boolean isFavorite;
    /**
     * Every ride set that contains the current ride, as returned by rideSetRepository in setRide.
     */
    public List<RideSet> rideSets;
    /**
     * Progress dialog used by the itinerary requests; displayLoader replaces this reference and
     * hideLoader and reset dismiss whatever it holds.
     */
    public Dialog loader;

    //// Constructors ////

    public MapMainSlidingRideView(Context context) {
        // The three standard View constructors serve creation from code and inflation from XML
        // with or without a style attribute.
        super(context);
    }

    public MapMainSlidingRideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingRideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //// Injection ////

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }


    /**
     * Runs once the views are bound, and again from setRide and the favorite callbacks; it does
     * nothing while ride is null, so it can run at bind time before any ride is set.
     */
    @AfterViews
    public void init() {
        if (ride != null) {
            viewHeader.setRide(ride);
            // The description block is hidden when the text is null or empty, so no empty box is
            // left in the panel.
            if (!Strings.isNullOrEmpty(ride.description)) {
                viewDescription.setVisibility(VISIBLE);
                viewDescription.setDescription(ride.description);
            } else {
                viewDescription.setVisibility(GONE);
            }
            // The action list is cleared before the favorite action is added, so repeated init
            // calls do not stack favorite buttons.
            viewActions.clear();
            viewActions.addFavorite(handleFavorite, isFavorite);


            // The title stays empty when the ride has no sets, so txtRideSets loses any title left
            // from the previous ride.
            String rideSetsTitle = "";
            if (rideSets != null && rideSets.size() > 0) {
                layRideSets.setVisibility(VISIBLE);

                // When a ride belongs to several sets, only the first one drives the bar.
                rideSet = rideSets.get(0);
                rideSetsTitle = rideSet.title;
                // The step labels are derived from this order: a ride at order 3 shows the
                // previous link as the singular step word plus 2 and the next link as the same
                // word plus 4.
                long currentOrderAtoB = rideSet.getOrderAtoB(ride.id);
                boolean hasPrevious = rideSet.hasPrevious(ride.id);
                boolean hasNext = rideSet.hasNext(ride.id);
                // A neighbour link is shown only if the set has that neighbour and the neighbour
                // ride is in the local repository; the && skips the repository lookup when there
                // is no neighbour.
                boolean previousExists = hasPrevious && rideRepository.exists(rideSet.getPreviousRideIdAtoB(ride.id));
                boolean nextExists = hasNext && rideRepository.exists(rideSet.getNextRideIdAtoB(ride.id));
                // INVISIBLE keeps the space of the hidden link, so the bar keeps its layout
                // whether or not a neighbour exists.
                txtRideSetsPreviousStep.setVisibility(previousExists ? VISIBLE : View.INVISIBLE);
                imgRideSetsPreviousStep.setVisibility(previousExists ? VISIBLE : View.INVISIBLE);
                if (previousExists) {
                    // getQuantityString with quantity 1 picks the singular plural form and passes
                    // 1 as its format argument; the neighbour's order number is appended after a
                    // space.
                    txtRideSetsPreviousStep.setText(appContext.getResources().getQuantityString(R.plurals.ride_step_android, 1, 1) + " " + (currentOrderAtoB-1));
                }
                txtRideSetsNextStep.setVisibility(nextExists ? VISIBLE : View.INVISIBLE);
                imgRideSetsNextStep.setVisibility(nextExists ? VISIBLE : View.INVISIBLE);
                if (nextExists) {
                    txtRideSetsNextStep.setText(appContext.getResources().getQuantityString(R.plurals.ride_step_android, 1, 1) + " " + (currentOrderAtoB+1));
                }
            } else {
                layRideSets.setVisibility(GONE);
            }
            txtRideSets.setText(rideSetsTitle);

            // load reads ride directly, so it is called only inside the null check above.
            load();
        }
    }

    /**
     * Requires a non-null ride; themes are fetched only when not already cached, while POIs and
     * the saved itinerary are read every time.
     */
    public void load() {
        if (rideThemes == null && ride.themes != null) {
            // The theme ids are turned into an object array for the repository query; a ride
            // without themes leaves rideThemes null and display then adds no labels.
            rideThemes = rideThemeRepository.getFromIds(ride.themes.toObjectArray());
        }
        ridePois = poiRepository.getFromIdsAndCategoryCode(ride.pois, PoiCategoryCodes.Code.TO_DO_TO_SEE);
        // The panel is filled from the A-to-B route only; when that saved itinerary is missing,
        // the user gets the no-result toast, an exception is reported, and none of the sections
        // are refreshed.
        SavedItinerary rideAtoBSavedItinerary = savedItineraryRepository.get(ride.route_atob);
        if (rideAtoBSavedItinerary != null) {
            Itinerary rideAtoBItinerary = rideAtoBSavedItinerary.getItinerary();
            display(rideThemes, ridePois, rideAtoBItinerary);
        } else {
            displayError();
            ExceptionsHandler.handle(new Exception("Could not load ride saved itinerary #" + ride.route_atob + " of Ride #" + ride.id));
        }
    }

    /**
     * Toggles the ride as a user favorite on the server. Connectivity is checked first, then the
     * account; a progress dialog covers the request, and on success isFavorite is flipped and init
     * redraws the panel.
     */
    public SlideUpAction.Callback handleFavorite = new SlideUpAction.Callback() {
        @Override
        public void onActionClicked() {
            analytics.click("BssSlideUpFavorite");
            // Check Internet connectivity
            if (!Internet.isAvailable(appContext)) {
                Dialogs.notifyInternetNeeded(uiContext);
                return;
            }
            // Authentication
            if (!accountManager.isUserConnected()) {
                // The callback runs this same handler again, so the favorite toggle goes through
                // once the user has signed in.
                Dialogs.notifyAccountNeeded(uiContext, bus, method -> handleFavorite.onActionClicked());
                return;
            }
            // This loader is local to the handler and separate from the loader field; each
            // callback below dismisses it.
            Dialog loader = Dialogs.loader(uiContext);
            // Save/Remove the User Ride
            String message = "IsFavorite : " + userRideRepository.isFavorite(ride.id) + " Ride: " + new UserRide(ride).toString();

            // The repository, not the isFavorite field, decides whether the ride is removed or
            // added.
            if (userRideRepository.isFavorite(ride.id)) {
                userRideClient.removeUserRide(new UserRide(ride), new NornetorCallback<UserRide>() {
                    @Override
                    public void onSuccess(UserRide object) {
                        // Reload view
                        isFavorite = false;
                        // init clears and rebuilds the action list, so the favorite button shows
                        // the new state, and load refreshes the rest of the panel.
                        init();
                        Dialogs.dismiss(loader);
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        // On failure the error is reported and a generic toast is shown;
                        // isFavorite is left unchanged, so the button keeps its old state.
                        ExceptionsHandler.handle(failure.toException());
                        // Display general error
                        toastManager.error(R.string.common_error_unknown);
                        Dialogs.dismiss(loader);
                    }
                });
            } else {
                String sss = "save_ride : " + new UserRide(ride).toString();
                userRideClient.addUserRide(new UserRide(ride), new NornetorCallback<UserRide>() {
                    @Override
                    public void onSuccess(UserRide object) {
                        // Reload view
                        isFavorite = true;
                        init();
                        Dialogs.dismiss(loader);
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        ExceptionsHandler.handle(failure.toException());
                        // Display general error
                        toastManager.error(R.string.common_error_unknown);
                        Dialogs.dismiss(loader);
                    }
                });
            }
        }
    };

    /**
     * The ride sets are queried again rather than read from rideSets, and the first one is posted
     * on the bus for other screens to open; nothing happens when the ride is in no set.
     */
    @Click({R.id.txtRideSets})
    public void showRideSet() {
        List<RideSet> sets = rideSetRepository.getFromRideId(String.valueOf(ride.id));
        if (sets != null && sets.size() > 0) {
            bus.post(new OnRideSetSelectedEvent(sets.get(0)));
        }
    }
    /**
     * Relies on rideSet having been set by init; the link is visible only when the previous ride
     * exists locally, and the null check covers a ride that is no longer in the repository.
     */
    @Click({R.id.txtRideSetsPreviousStep})
    public void showPreviousRideSetStep() {
        Ride prevRide = rideRepository.get(rideSet.getPreviousRideIdAtoB(ride.id));
        if (prevRide != null) {
            bus.post(new OnRideSelectedEvent(prevRide));
        }
    }

    /**
     * Same as the previous step link, using the next ride id in A-to-B order; the selected ride is
     * posted on the bus rather than shown here.
     */
    @Click({R.id.txtRideSetsNextStep})
    public void showNextRideSetStep() {
        Ride nextRide = rideRepository.get(rideSet.getNextRideIdAtoB(ride.id));
        if (nextRide != null) {
            bus.post(new OnRideSelectedEvent(nextRide));
        }
    }

    /**
     * Fills the lower sections from already loaded data: theme labels, then steps or POIs, photos,
     * and the elevation chart with gain, loss and calories.
     */
    public void display(List<RideTheme> rideThemes, List<Poi> pois, Itinerary itinerary) {
        if (ride == null) return;


        viewLabels.clear();
        if (rideThemes != null)
            for (RideTheme rideTheme : rideThemes)
                viewLabels.addRideTheme(rideTheme);


        // Display Steps if RideStep exist, POIs if no steps, else none
        viewRideStepList.setVisibility(GONE);
        viewPoiList.setVisibility(GONE);
        // Steps win over POIs: a ride with both shows only its steps, and the POI list appears
        // only when the ride has POIs and the category-filtered list is not empty.
        if (ride.hasStep()) {
            viewRideStepList.setVisibility(VISIBLE);
            viewRideStepList.bind(ride.steps);
        } else if (ride.hasPoi() && !pois.isEmpty()) {
            viewPoiList.setVisibility(VISIBLE);
            viewPoiList.bind(pois);
        }

        // Display list of photos
        viewPhotoList.setVisibility(GONE);
        // The photo list is hidden first, so a ride without photos does not keep the previous
        // ride's photos on screen.
        if (ride.hasPhoto()) {
            viewPhotoList.setVisibility(VISIBLE);
            viewPhotoList.bind(ride.photos);
        }

        // Display elevations
        viewElevations.setItinerary(itinerary);
        // Gain and loss are formatted as distances; calories are truncated to an int, so 245.7
        // shows as "245kcal".
        viewElevationsStats.setFirstValue(Distances.format(ItineraryUtils.getVerticalGain(itinerary)), appContext.getString(R.string.common_elevation_verticalGain),
                ContextCompat.getColor(appContext, R.color.nornetor_primary));
        viewElevationsStats.setSecondValue(Distances.format(ItineraryUtils.getVerticalLoss(itinerary)), appContext.getString(R.string.common_elevation_verticalLoss),
                ContextCompat.getColor(appContext, R.color.nornetor_primary));
        viewElevationsStats.setThirdValue((int) ItineraryUtils.getCalories(itinerary) + "kcal", appContext.getString(R.string.stats_calories_title),
                ContextCompat.getColor(appContext, R.color.nornetor_primary));

    }

    /**
     * The ride-set preview button takes the same path as the ride button; passing null is fine
     * because goToRide never reads its event.
     */
    @Subscribe
    public void goToRideFromRideSetPreview(OnFabRideSetPreviewClickedEvent event) {
        goToRide(null);
    }

    /**
     * Logs the click, then asks for missing location permissions through a permission fragment and
     * stops. With both routes it asks for the direction; with one route it uses it; with neither
     * it does nothing.
     */
    @Subscribe
    public void goToRide(OnFabRideClickedEvent event) {
        // Tag
        this.analytics.click("RideSlideUpItinerary");
        this.analytics.ride(Analytics.TrackedObjectAction.GoTo, ride.title, ride.id);
        // Check permission
        if (LocationPermissionsUtils.isMissingPermission(appContext)) {
            bus.post(new ShowFragmentEvent(RequestPermissionsMainFragment_.builder()
                    .requestPermissions(LocationPermissionsUtils.getMissingPermissions(appContext))
                    .build()));
            return;
        }
        // Get RouteAtoB
        // Get RouteBtoA if exists
        if (!Strings.isNullOrEmpty(ride.route_atob) && !Strings.isNullOrEmpty(ride.route_btoa)) {
            // Missing point titles are written into the ride object itself, so the default
            // departure and arrival labels stay on the ride after this call.
            if (Strings.isNullOrEmpty(ride.geo_point_a_title)) {
                ride.geo_point_a_title = appContext.getString(R.string.common_departure);
            }
            if (Strings.isNullOrEmpty(ride.geo_point_b_title)) {
                ride.geo_point_b_title = appContext.getString(R.string.common_arrival);
            }
            // Index 0 is A to B and index 1 is B to A; the dialog preselects index 0.
            String[] choices = new String[]{ride.geo_point_a_title + " - > " + ride.geo_point_b_title,
                    ride.geo_point_b_title + " -> " + ride.geo_point_a_title};
            Dialogs.select(uiContext, appContext.getString(R.string.navigation_itinerary_alert_whichDirection),
                    choices, 0, which -> {
                        // Only the second choice loads the B-to-A route; any other index falls
                        // back to A to B.
                        if(which == 1) {
                            fetchAndGoToRideItinerary(savedItineraryRepository.get(ride.route_btoa));
                        } else {
                            fetchAndGoToRideItinerary(savedItineraryRepository.get(ride.route_atob));
                        }
                    });
        } else if (!Strings.isNullOrEmpty(ride.route_atob)) {
            fetchAndGoToRideItinerary(savedItineraryRepository.get(ride.route_atob));
        } else if(!Strings.isNullOrEmpty(ride.route_btoa)) {
            fetchAndGoToRideItinerary(savedItineraryRepository.get(ride.route_btoa));
        }
    }

    /**
     * Receives the saved itinerary of either direction. A null input gives a warning toast; a
     * failure while deserializing or trimming is reported and gives a generic error toast, and
     * navigation does not start.
     */
    public void fetchAndGoToRideItinerary(SavedItinerary rideAtoBSavedItinerary) {
        if (rideAtoBSavedItinerary != null) {
            Itinerary rideItinerary;
            try {
                rideItinerary = rideAtoBSavedItinerary.getItinerary();
            } catch (Exception e) {
                ExceptionsHandler.handle(e, "could not deserialize ride's savedItinerary #" + rideAtoBSavedItinerary.id);
                toastManager.error(R.string.common_error_unknown);
                return;
            }
            try {
                rideItinerary = prepareRideItinerary(rideItinerary);
            } catch (Exception e) {
                ExceptionsHandler.handle(e, "could not prepare ride itinerary #" + rideAtoBSavedItinerary.id);
                toastManager.error(R.string.common_error_unknown);
                return;
            }
            launchNavigationOrCalculateItineraryToRide(rideItinerary);
        } else {
            toastManager.warn(R.string.common_error_unknown);
        }
    }

    /**
     * A null location gives the unknown-location warning. Under 30 from the ride itinerary
     * (meters, per the comment below), navigation starts on the ride itself; farther away, the
     * user is offered an itinerary that joins the ride.
     */
    public void launchNavigationOrCalculateItineraryToRide(Itinerary rideItinerary) {
        final GeoAddress currentLocation = geoLocationManager.getCurrentLocationAsGeoAddress();
        if (currentLocation != null) {
            // If ride begins less than 30m (meter) from current position, start ride itinerary
            // else, generate itinerary to join ride
            if (ItineraryUtils.distanceToGeoPoint(rideItinerary, currentLocation.toGeoPoint()) < 30) {
                try {
                    NavigationRequest.Builder navigationRequestBuilder = new NavigationRequest.Builder();
                    navigationRequestBuilder.itineraryWithRide(rideItinerary,  ride);
                    launchNavigation(navigationRequestBuilder.build());
                } catch (fr.nornetor.core.navigation.NavigationRequestBuidlerException e) {
                    // A builder failure is only reported; the user gets no message and navigation
                    // does not start.
                    ExceptionsHandler.handle(e);
                }
            } else {
                calculateItineraryToRideItinerary(currentLocation, rideItinerary);
            }
        } else {
            toastManager.warn(R.string.device_gps_alert_locationUnknown_description);
        }
    }

    /**
     * Changes the itinerary in place and returns the same object. With five waypoints w0 to w4,
     * only w0 and w4 are kept; an empty waypoint list throws, which the caller catches.
     */
    public Itinerary prepareRideItinerary(Itinerary rideItinerary) {
        List<Waypoint> realStartEndWaypoints = new ArrayList<>();
        realStartEndWaypoints.add(rideItinerary.waypoints.get(0));
        realStartEndWaypoints.add(rideItinerary.waypoints.get(rideItinerary.waypoints.size()-1));
        rideItinerary.waypoints = realStartEndWaypoints;

        // Remove instructions "REACH_VIA_LOCATION" at each section
        Iterator<ItinerarySection> iterSections = rideItinerary.sections.iterator();
        while (iterSections.hasNext()) {
            ItinerarySection section = iterSections.next();
            // Iterator.remove lets instructions be deleted during the loop without a
            // ConcurrentModificationException.
            Iterator<ItineraryInstruction> iterInstructions = section.getInstructions().iterator();
            while (iterInstructions.hasNext()) {
                ItineraryInstruction instruction = iterInstructions.next();
                if (instruction.type.equals("REACH_VIA_LOCATION")) {
                    iterInstructions.remove();
                }
            }
        }

        return rideItinerary;
    }

    /**
     * Joining needs a server request, so when offline a dialog is shown and the method stops.
     * Otherwise the dialog offers joining at the start (positive) or at the nearest point
     * (negative); the neutral cancel button has no handler and only closes the dialog.
     */
    public void calculateItineraryToRideItinerary(GeoAddress currentLocation, final Itinerary rideItinerary) {
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notify(uiContext, appContext.getString(R.string.navigation_feedback_tooFarToStart),
                    appContext.getString(R.string.navigation_feedback_tooFarToStart));
            return;
        }
        // Ask which kind of itinerary to join ride to begin:
        // If it's the actual start of ride, or the nearest point of ride from current position
        new MaterialDialog.Builder(uiContext)
                .title(appContext.getString(R.string.ride_action_join_title))
                .theme(AppThemeUtils.isSystemDarkMode(uiContext) ? Theme.DARK : Theme.LIGHT)
                .positiveText(appContext.getString(R.string.ride_action_join_start))
                .negativeText(appContext.getString(R.string.ride_action_join_nearest))
                .neutralText(appContext.getString(R.string.common_action_cancel))
                .positiveColor(ContextCompat.getColor(uiContext, R.color.dialogs_positive_text))
                .negativeColor(ContextCompat.getColor(uiContext, R.color.dialogs_positive_text))
                .neutralColor(ContextCompat.getColor(uiContext, R.color.dialogs_negative_text))
                .onPositive((MaterialDialog dialog, DialogAction which) -> {
                    // Join ride to begin of ride
                    joinRideToBeginFromStart(currentLocation, rideItinerary);
                })
                .onNegative((MaterialDialog dialog, DialogAction which) -> {
                    // Join nearest point of ride
                    joinRideToBeginFromNearestPoint(currentLocation, rideItinerary);
                })
                .show();
    }

    /**
     * Requests a route from the current position to the ride's departure and chains it before the
     * ride. The loader is shown first, and every path after that hides it: build failure, empty
     * result, success and network failure.
     */
    public void joinRideToBeginFromStart(GeoAddress currentLocation, final Itinerary rideItinerary) {
        displayLoader();

        // Calculate an itinerary between current position and begin of ride
        ItineraryRequest.Builder itineraryRequestBuilder = new ItineraryRequest.Builder()
                .waypoints(Arrays.asList(
                        ItineraryWaypoints.fromGeoAddress(appContext, currentLocation),
                        rideItinerary.getDeparture()))
                .transportModes(AvailableTransportModes.getAllowedTransportModes(appContext));
        // Bike type and profile are added only when bike mode is allowed, the account service is
        // available, a user is signed in and that user has parameters.
        if (AvailableTransportModes.isAvailable(appContext, "BIKE") && accountManager.isAvailable() && accountManager.isUserConnected()) {
            User user = accountManager.getUser();
            if (user != null && user.getParameters() != null) {
                itineraryRequestBuilder.bikeType(user.getParameters().getBikeType());
                itineraryRequestBuilder.bikeProfile(user.getParameters().getProfile());
            }
        }
        ItineraryRequest itineraryRequest;
        try {
            itineraryRequest = itineraryRequestBuilder.build();
        } catch (RequestBuidlerException e) {
            ExceptionsHandler.handle(e);
            hideLoader();
            return;
        }
        // The request is recorded in the history before it is sent, so it is kept even if the
        // request fails.
        itineraryRequestHistoryRepository.add(itineraryRequest);
        itineraryClient.loadItineraries(itineraryRequest, new ItineraryClientCallback<List<Itinerary>>() {
            @Override
            public void success(List<Itinerary> itineraries) {
                if (itineraries.size() > 0) {
                    try {
                        // Prepare navigationRequest
                        NavigationRequest.Builder navigationRequestBuilder = new NavigationRequest.Builder();
                        // Merge itinerary to ride itinerary
                        Itinerary itinerary = itineraries.get(0);
                        // The joining itinerary points to the ride itinerary through
                        // nextItineraryId, so navigation can go on to the ride when the first leg
                        // ends; the first result is always the one used.
                        itinerary.nextItineraryId = rideItinerary.id;
                        navigationRequestBuilder.itinerary(itinerary);
                        navigationRequestBuilder.itineraryWithRide(rideItinerary, ride);
                        // Start Navigation
                        launchNavigation(navigationRequestBuilder.build());
                    } catch (NavigationRequestBuidlerException e) {
                        ExceptionsHandler.handle(e);
                    }
                } else {
                    displayError();
                }
                hideLoader();
            }

            @Override
            public void failure(Response response, Throwable error) {
                hideLoader();
                displayError();
            }
        });
    }

    /**
     * Same flow as joinRideToBeginFromStart, but the target is the ride's whole geometry, so the
     * server can route to the nearest point of the ride. Unlike the start variant, a build failure
     * here also shows the no-result toast.
     */
    public void joinRideToBeginFromNearestPoint(GeoAddress currentLocation, final Itinerary rideItinerary) {
        displayLoader();

        // Calculate an itinerary between current position and nearest point of ride
        ItineraryRequest.Builder itineraryRequestBuilder = new ItineraryRequest.Builder()
                .generateItineraryToGeometry(ItineraryWaypoints.fromGeoAddress(appContext, currentLocation), ItineraryUtils.getGeometry(rideItinerary))
                .transportModes(AvailableTransportModes.getAllowedTransportModes(appContext));
        if (AvailableTransportModes.isAvailable(appContext, "BIKE") && accountManager.isAvailable() && accountManager.isUserConnected()) {
            User user = accountManager.getUser();
            if (user != null && user.getParameters() != null) {
                itineraryRequestBuilder.bikeType(user.getParameters().getBikeType());
                itineraryRequestBuilder.bikeProfile(user.getParameters().getProfile());
            }
        }

        ItineraryRequest itineraryRequest;
        try {
            itineraryRequest = itineraryRequestBuilder.build();
        } catch (RequestBuidlerException e) {
            ExceptionsHandler.handle(e);
            hideLoader();
            displayError();
            return;
        }
        itineraryRequestHistoryRepository.add(itineraryRequest);
        itineraryClient.loadItineraries(itineraryRequest, new ItineraryClientCallback<List<Itinerary>>() {
            @Override
            public void success(List<Itinerary> itineraries) {
                if (itineraries.size() > 0) {
                    try {
                        // Prepare navigationRequest
                        NavigationRequest.Builder navigationRequestBuilder = new NavigationRequest.Builder();
                        // Merge itinerary to ride itinerary
                        Itinerary itinerary = itineraries.get(0);
                        // Same chaining as in the start variant: the first returned itinerary
                        // leads to the ride itinerary, which keeps its ride attached for guidance.
                        itinerary.nextItineraryId = rideItinerary.id;
                        navigationRequestBuilder.itinerary(itinerary);
                        navigationRequestBuilder.itineraryWithRide(rideItinerary, ride);
                        // Start Navigation
                        launchNavigation(navigationRequestBuilder.build());
                    } catch (NavigationRequestBuidlerException e) {
                        ExceptionsHandler.handle(e);
                    }
                } else {
                    displayError();
                }
                hideLoader();
            }

            @Override
            public void failure(Response response, Throwable error) {
                hideLoader();
                displayError();
            }
        });
    }

    /**
     * All navigation starts here, so navigationRequestManager is the single entry point for both
     * the direct and the chained cases.
     */
    public void launchNavigation(NavigationRequest navigationRequest) {
        navigationRequestManager.start(navigationRequest);
    }

    /**
     * Replaces the loader reference; a dialog still open from an earlier call is then no longer
     * held by this view.
     */
    public void displayLoader() {
        this.loader = Dialogs.loader(uiContext);
    }

    public void displayError() {
        toastManager.warn(R.string.itinerary_feedback_noResult);
    }

    @Override
    @UiThread
    public void hideLoader() {
        Dialogs.dismiss(loader);
    }

    /**
     * Requires a non-null ride. The POI and theme caches are cleared only when the ride id
     * changes, so setting the same ride again keeps its themes; a view is logged on every call,
     * and init then redraws the panel.
     */
    public void setRide(Ride ride) {
        if (this.ride == null || ride.id != this.ride.id) {
            this.ridePois = null;
            this.rideThemes = null;
        }
        this.analytics.ride(Analytics.TrackedObjectAction.View, ride.title, ride.id);
        this.ride = ride;
        this.isFavorite = this.userRideRepository.isFavorite(ride.id);
        rideSets = rideSetRepository.getFromRideId(String.valueOf(ride.id));
        init();
    }

    /**
     * Clears the ride data and dismisses any open loader; each sub-view is reset only if bound,
     * since reset can run before the views exist. isFavorite and rideSets are kept, and the next
     * setRide overwrites them.
     */
    public void reset() {
        this.ride = null;
        this.rideSet = null;
        this.ridePois = null;
        this.rideThemes = null;
        Dialogs.dismiss(loader);
        loader = null;
        if (viewPhotoList != null) viewPhotoList.reset();
        if (viewDescription != null) viewDescription.reset();
        if (viewRideStepList != null) viewRideStepList.reset();
        if (viewHeader != null) viewHeader.reset();
        if (viewPoiList != null) viewPoiList.reset();
        if (viewElevations != null) viewElevations.reset();
        if (viewLabels != null) viewLabels.reset();
        if (viewActions != null) viewActions.reset();
    }
}
