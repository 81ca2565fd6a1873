/*
 * Shows one shared-bike station in a slide-up map panel: a header, either live free-bike and
 * free-slot counts or a total capacity, a status image, and three actions (refresh, favourite,
 * itinerary from here). setStation stores the station in the shared station field and calls init.
 * init paints the cached values through loadAvailabilities, asks BikeStationClient for fresh
 * availability when the data is stale and the device is online, and rebuilds the action list.
 * Every asynchronous reply compares station ids before it replaces the field, so a reply for a
 * station the panel no longer shows is dropped. reset empties the panel, and goToStation answers a
 * bus event by posting an itinerary request to the station.
 */
package fr.nornetor.views.map;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.BikeStations;
import fr.nornetor.core.utils.DateTimes;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.events.floatingactionbutton.OnFabBssClickedEvent;
import fr.nornetor.views.map.events.ShowItineraryFlyoverEvent;
import fr.nornetor.views.map.slideupviews.SlideUpActionListView;
import fr.nornetor.views.map.slideupviews.SlideUpMultipleTitleHeaderView;
import fr.nornetor.views.map.slideupviews.models.SlideUpAction;
import fr.macs.tourism.R;

import java.util.Arrays;

import javax.inject.Inject;

public class MapMainSlidingBikeStationView extends BaseFrameLayout {

    @Inject
    public AccountManager accountManager;

    @Inject
    public GeoLocationManager geoLocationManager;

    @Inject
    public UserBikeStationRepository userBikeStationRepository;

    @Inject
    public UserBikeStationClient userBikeStationClient;

    @Inject
    public BikeStationProviderRepository bssProviderRepository;

    @Inject
    public BikeStationClient bikeStationClient;

    @Inject
    public Analytics analytics;

    /**
     * Both sub-views stay null until the layout's views are bound, which is why reset checks them
     * before use.
     */
    public SlideUpMultipleTitleHeaderView viewHeader;
    public SlideUpActionListView viewActions;

    public ImageView viewVlsChart;

    public TextView txtCapacityTitle, txtCapacity, txtFreeBikes, txtFreeSlots, txtAvailabilitiesLastRefresh;

    /**
     * reset dismisses and clears this dialog; the favourite action uses its own local loader
     * instead.
     */
    public Dialog loader;
    /**
     * The station currently shown, or null when nothing is shown; init and goToStation do nothing
     * for null, and the asynchronous callbacks compare reply ids against it.
     */
    public BikeStation station;
    public Animation animRotation;

    public MapMainSlidingBikeStationView(Context context) {
        super(context);
    }

    public MapMainSlidingBikeStationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingBikeStationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * appContext is cast to App, so this view only works when that context is the App application
     * object.
     */
    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Does nothing while no station is set, which covers the call made when views are bound before
     * setStation.
     */
    public void init() {
        if (station != null) {
            displayLoading();
            loadAvailabilities();
            // Only stale data is refetched, and only when online; up-to-date data keeps its cached
            // values on screen.
            if (!station.isUpToDate() && Internet.isAvailable(appContext)) {
                bikeStationClient.getAvailability(station, new NornetorCallback<BikeStation>() {
                    @Override
                    public void onSuccess(BikeStation s) {
                        // This calls loadAvailabilities rather than init, so a reply that is still
                        // not up to date does not start yet another fetch from this path.
                        if (s != null && station != null && station.id.equals(s.id)) {
                            station = s;
                            loadAvailabilities();
                        }
                    }

                    // On failure the cached values stay displayed with the not-up-to-date image.
                    @Override
                    public void onFailure(ClientFailure failure) {
                    }
                });
            }

            // Favourite state is read synchronously from the local repository, not the server.
            boolean isFavorite = userBikeStationRepository.isFavorite(station.id);

            // Clearing first makes each init leave three actions rather than appending duplicates
            // on every redraw.
            viewActions.clear();
            viewActions.addCustom(R.drawable.ic_refresh, appContext.getString(R.string.poi_bikeStation_action_refresh), refresh);
            viewActions.addFavorite(handleFavorite, isFavorite);
            viewActions.addStartFromHere(itineraryFromHere);
        }
    }

    /**
     * Needs a non-null station, because it reads the station's fields directly.
     */
    public void loadAvailabilities() {

        BikeStationProvider provider = bssProviderRepository.getById(station.providerId);

        viewHeader.setBikeStation(station, provider);

        // The threshold is 5: with 4 bikes the count turns red, and with 5 it uses the primary
        // colour.
        if (station.availableBikes < 5)
            txtFreeBikes.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_red));
        else
            txtFreeBikes.setTextColor(ContextCompat.getColor(appContext, R.color.nornetor_primary));

        // handle availabilities view
        final String lastUpdate = "  " + appContext.getString(R.string.poi_bikeStation_lastRefresh, DateTimes.toTimeSinceNow(appContext, station.updated));
        // Live counts appear only when online, with fresh data and a station that is not closed;
        // in every other case the total capacity is shown instead.
        if (Internet.isAvailable(appContext) && station.isUpToDate() && station.status != BikeStation.Status.CLOSED) {

            txtAvailabilitiesLastRefresh.setText(lastUpdate);

            txtCapacityTitle.setVisibility(GONE);
            txtCapacity.setVisibility(GONE);
            txtFreeSlots.setVisibility(VISIBLE);
            txtFreeBikes.setVisibility(VISIBLE);

            viewVlsChart.setImageResource(BikeStations.getImageResourceId(appContext, BikeStationAvailability.fromStation(station), station.isBonus));

            // The plural form is picked from the count, and the count is also passed as the format
            // argument, so 1 slot and 3 slots each get the matching wording.
            txtFreeSlots.setText(station.availablePlaces + " " + appContext.getResources().getQuantityString(R.plurals.poi_slot_android, station.availablePlaces, station.availablePlaces));
            txtFreeBikes.setText(station.availableBikes + " " + appContext.getResources().getQuantityString(R.plurals.common_bike_android, station.availableBikes, station.availableBikes));
        } else {

            txtFreeSlots.setVisibility(GONE);
            txtFreeBikes.setVisibility(GONE);

            txtCapacityTitle.setVisibility(VISIBLE);
            txtCapacity.setVisibility(VISIBLE);

            // Capacity is derived as places plus bikes, so 7 free slots and 3 bikes give "10". The
            // leading "" turns the int into text, because setText(int) would treat it as a
            // resource id.
            txtCapacity.setText("" + (station.availablePlaces + station.availableBikes));

            // A closed station gets the closed image and label, and a stale one gets the
            // not-up-to-date image with an empty refresh line.
            if (station.status == BikeStation.Status.CLOSED) {
                viewVlsChart.setImageResource(R.drawable.ic_marker_bike_station_closed);
                txtAvailabilitiesLastRefresh.setText("   " + appContext.getString(R.string.common_closed));
            } else {
                viewVlsChart.setImageResource(R.drawable.ic_marker_bike_station_not_up_to_date);
                txtAvailabilitiesLastRefresh.setText("");
            }
        }
    }

    /**
     * Only the capacity text shows the loading string; init calls loadAvailabilities right after,
     * which overwrites it when capacity is visible.
     */
    public void displayLoading() {
        txtCapacity.setText(R.string.common_loading);
    }

    /**
     * Bus handler for the floating button. The click is logged before the null check, so it is
     * counted even when no station is shown.
     */
    @Subscribe
    public void goToStation(OnFabBssClickedEvent event) {

        analytics.click("BssSlideUpItinerary");

        if (station == null)
            return;

        analytics.bikeStation(Analytics.TrackedObjectAction.GoTo, station.label, station.id);

        // The start defaults to the current-location placeholder address and is replaced by the
        // real position when a fix exists.
        Waypoint from = ItineraryWaypoints.fromGeoAddress(appContext, GeoAddress.currentLocation());
        if (geoLocationManager.hasGeoLocation()) {
            from = ItineraryWaypoints.fromGeoAddress(appContext, geoLocationManager.getCurrentLocationAsGeoAddress());
        }
        Waypoint to = ItineraryWaypoints.fromGeoAddress(appContext, station.toGeoAddress());

        // The builder is posted unbuilt, with bike type "SHARED" and two waypoints from the user
        // to the station.
        ItineraryRequest.Builder builder = new ItineraryRequest.Builder()
                .bikeType("SHARED")
                .waypoints(Arrays.asList(from, to));

        bus.post(new ShowItineraryFlyoverEvent(builder));
    }

    /**
     * Same request as goToStation with the direction reversed: from the station to the user's
     * position.
     */
    public SlideUpAction.Callback itineraryFromHere = new SlideUpAction.Callback() {
        @Override
        public void onActionClicked() {

            analytics.click("BssSlideUpItineraryFromHere");
            analytics.bikeStation(Analytics.TrackedObjectAction.GoFrom, station.label, station.id);

            Waypoint from = ItineraryWaypoints.fromGeoAddress(appContext, station.toGeoAddress());
            Waypoint to = ItineraryWaypoints.fromGeoAddress(appContext, GeoAddress.currentLocation());

            if (geoLocationManager.hasGeoLocation())
                to = ItineraryWaypoints.fromGeoAddress(appContext, geoLocationManager.getCurrentLocationAsGeoAddress());

            ItineraryRequest.Builder builder = new ItineraryRequest.Builder()
                    .bikeType("SHARED")
                    .waypoints(Arrays.asList(from, to));

            bus.post(new ShowItineraryFlyoverEvent(builder));
        }
    };

    /**
     * On success the new station replaces the old one and init() redraws values and actions. A
     * null result, or one for a station no longer shown, is ignored.
     */
    public SlideUpAction.Callback refresh = new SlideUpAction.Callback() {
        // When offline the user is told that internet is needed, and no request is made.
        @Override
        public void onActionClicked() {

            if (!Internet.isAvailable(appContext)) {
                Dialogs.notifyInternetNeeded(uiContext);
                return;
            }

            if(!Internet.isAvailable(appContext))
                return;

            bikeStationClient.getAvailability(station, new NornetorCallback<BikeStation>() {
                @Override
                public void onSuccess(BikeStation s) {
                    // Because init also rebuilds actions and may refetch, a reply that is still
                    // not up to date can trigger another availability request.
                    if (s != null && station != null && station.id.equals(s.id)) {
                        station = s;
                        init();
                    }
                }

                @Override
                public void onFailure(ClientFailure failure) {
                }
            });
        }
    };

    /**
     * Toggles the station as a favourite on the server; it requires a connection and a signed-in
     * account.
     */
    public SlideUpAction.Callback handleFavorite = new SlideUpAction.Callback() {
        @Override
        public void onActionClicked() {

            analytics.click("BssSlideUpFavorite");

            if (!Internet.isAvailable(appContext)) {
                Dialogs.notifyInternetNeeded(uiContext);
                return;
            }

            // After sign-in, the callback runs this same action again, so the user's tap still
            // takes effect.
            if (!accountManager.isUserConnected()) {
                Dialogs.notifyAccountNeeded(uiContext, bus, authenticationMethod -> {

                    // Re - handle favorite click action
                    handleFavorite.onActionClicked();
                });
                return;
            }

            // This local loader is dismissed in both the success and failure branches of either
            // request.
            final Dialog loader = Dialogs.loader(uiContext);

            // The direction comes from local state: a current favourite is removed, and any other
            // station is added.
            if (userBikeStationRepository.isFavorite(station.id)) {
                userBikeStationClient.removeUserBikeStation(new UserBikeStation(station), new NornetorCallback<UserBikeStation>() {
                    @Override
                    public void onSuccess(UserBikeStation userBikeStation) {
                        // init re-reads isFavorite from the repository to redraw the favourite
                        // action, then the loader is closed.
                        init();
                        Dialogs.dismiss(loader);
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        toastManager.error(R.string.common_error_unknown);
                        Dialogs.dismiss(loader);
                    }
                });
            } else {
                userBikeStationClient.addUserBikeStation(new UserBikeStation(station), new NornetorCallback<UserBikeStation>() {
                    @Override
                    public void onSuccess(UserBikeStation userBikeStation) {
                        init();
                        Dialogs.dismiss(loader);
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        toastManager.error(R.string.common_error_unknown);
                        Dialogs.dismiss(loader);
                    }
                });
            }
        }
    };

    /**
     * A null station is ignored and the current one stays; the view is logged before the station
     * is stored and drawn.
     */
    public void setStation(BikeStation station) {
        if (station != null) {
            analytics.bikeStation(Analytics.TrackedObjectAction.View, station.label, station.id);
            this.station = station;
            init();
        }
    }

    /**
     * Clearing station makes the id checks in pending callbacks fail, so late replies change
     * nothing.
     */
    public void reset(){
        station = null;
        Dialogs.dismiss(loader);
        loader = null;
        if(viewHeader != null)
            viewHeader.reset();
        if(viewActions != null)
            viewActions.reset();
    }
}
