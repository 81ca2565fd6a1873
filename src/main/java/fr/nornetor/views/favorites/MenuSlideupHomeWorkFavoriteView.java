/*
 * A slide-up menu block that shows two shortcut slots, home and work, plus a link to the full
 * favorites screen. display() takes the stored home and work places and sets up each slot. A slot
 * stores either the place or just its type in its view tag, with a matching click listener. A
 * filled slot builds an itinerary request from the user's position to that place and posts it on
 * the bus. An empty slot asks a signed-in user to pick an address on a map, then saves it through
 * the web client; init() and onResume() both refresh the slots from the repository.
 */
package fr.nornetor.views.favorites;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlaceType;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.NornetorAnalytics;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.acounts.utils.AuthenticationMethod;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.ShowRootPlusFragmentEvent;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.nornetor.views.map.events.ShowItineraryFlyoverEvent;
import fr.nornetor.views.search.SearchGeoAddressOnMapFragment;
import fr.nornetor.views.search.SearchGeoAddressOnMapFragment_;
import fr.macs.tourism.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.Arrays;

import javax.inject.Inject;

@EViewGroup(R.layout.view_menuslideup_home_work_favorite)
public class MenuSlideupHomeWorkFavoriteView extends BaseConstraintLayout
{
    /**
     * Bound from the layout once it is inflated and null until then, which is why display() checks
     * layFavoriteHome before touching any view.
     */
    @ViewById public View layFavoriteHome;
    @ViewById public View layFavoriteWork;
    @ViewById public TextView txtFavorites;

    /**
     * Filled by inject(); these fields have no initializer, so they are null until injection has
     * run.
     */
    @Inject public UserPlaceRepository userPlaceRepository;
    @Inject public AccountManager accountManager;
    @Inject public UserPlaceClient userPlaceClient;
    @Inject public GeoLocationManager geoLocationManager;
    @Inject public Analytics analytics;

    public MenuSlideupHomeWorkFavoriteView(Context context)
    {
        super(context);
    }

    public MenuSlideupHomeWorkFavoriteView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MenuSlideupHomeWorkFavoriteView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject()
    {
        ((App) appContext).getDirectInjector().inject(this);
    }

    @AfterViews
    @UiThread
    public void init()
    {
        display(userPlaceRepository.getHome(), userPlaceRepository.getWork());
    }

    /**
     * Re-reads home and work from the repository so the slots match its current content; it is a
     * plain public method, so the owner of the view decides when to call it.
     */
    public void onResume()
    {
        display(userPlaceRepository.getHome(), userPlaceRepository.getWork());
    }

    @Click(R.id.layFavorite)
    public void favoriteClick()
    {
        bus.post(new ShowRootPlusFragmentEvent(FavoritesFragment_.builder().build()));
    }

    /**
     * Listener on favorites
     */
    public OnClickListener onAddressSelectedListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The tag is a UserPlace here because display() attaches this listener only to slots
            // it tagged with a place; any other tag would fail this cast.
            final UserPlace place = (UserPlace) v.getTag();
            final UserPlaceType type = place.type;

            // Only the analytics event depends on the type: HOME and WORK each have their own
            // event, and every other type counts as a general favorites shortcut.
            if (type == UserPlaceType.HOME)
                analytics.slideUpEvent(NornetorAnalytics.slideUp.homeShortcutFromSlideUp);

            else if (type == UserPlaceType.WORK)
                analytics.slideUpEvent(NornetorAnalytics.slideUp.workShortcutFromSlideUp);

            else
                analytics.slideUpEvent(NornetorAnalytics.slideUp.favoritesShortcutFromSlideUp);

            final Waypoint origin;
            final Waypoint current = ItineraryWaypoints.fromGeoAddress(appContext, GeoAddress.currentLocation());

            // The origin is the device's current location as a GeoAddress when geolocation is
            // available, otherwise the generic current-location waypoint built just above.
            if (geoLocationManager.hasGeoLocation())
                origin = ItineraryWaypoints.fromGeoAddress(appContext, geoLocationManager.getCurrentLocationAsGeoAddress());

            else
                origin = current;

            final Waypoint destination = ItineraryWaypoints.fromGeoAddress(appContext, place.toGeoAddress());
            // The request is posted as a builder holding exactly two waypoints, origin first and
            // destination second.
            final ItineraryRequest.Builder intentRequest = new ItineraryRequest.Builder().waypoints(Arrays.asList(origin, destination));

            bus.post(new ShowItineraryFlyoverEvent(intentRequest));
        }
    };

    public OnClickListener onAddPlaceClickListener = new OnClickListener()
    {
        @Override
        public void onClick(final View v)
        {
            // The tag is a UserPlaceType here, set by display() for an empty slot.
            final UserPlaceType tag = (UserPlaceType) v.getTag();

            // When signed out nothing is opened yet; the lambda re-enters this same listener with
            // the same view, so the tag is read again and the account check runs again.
            if (!accountManager.isUserConnected())
            {
                // Retry the click once the user has signed in
                Dialogs.notifyAccountNeeded(uiContext, bus, (AuthenticationMethod method) -> onAddPlaceClickListener.onClick(v));
            }

            else
            {
                // Opens an address picker on the map with needTitle false; the chosen address
                // arrives in the listener set below.
                final SearchGeoAddressOnMapFragment fragment = SearchGeoAddressOnMapFragment_.builder().needTitle(false).build();
                fragment.setListener((GeoAddress address) ->
                {
                    final UserPlace place = UserPlace.fromGeoAddress(address);

                    // Only HOME and WORK get a localized title; any other type keeps whatever
                    // title fromGeoAddress gave the place.
                    switch (tag)
                    {
                        case HOME:
                            place.title = appContext.getString(R.string.poi_userPlace_home);
                            break;

                        case WORK:
                            place.title = appContext.getString(R.string.poi_userPlace_work);
                            break;
                    }

                    place.type = tag;

                    saveUserPlace(place);
                });

                bus.post(new ShowFragmentEvent(fragment));
            }
        }
    };

    /**
     * Display favorites
     */
    @UiThread
    public void display(UserPlace home, UserPlace work)
    {
        // Returns early when the views are not bound yet, for example when onResume runs before
        // inflation; only layFavoriteHome is tested, the other views being bound in the same step.
        if (layFavoriteHome == null)
            return;

        int nbMax = 10;

        txtFavorites.setText(appContext.getResources().getQuantityString(R.plurals.common_favorite_android, nbMax, nbMax));

        // Tag and listener must change together to match the casts in each listener. An empty slot
        // gets its UserPlaceType and the add listener, a filled one gets its UserPlace and the
        // route listener. Example: home null and work set gives the first slot HOME with the add
        // listener and the second slot the work place with the route listener.
        if (home == null)
        {
            layFavoriteHome.setTag(UserPlaceType.HOME);
            layFavoriteHome.setOnClickListener(onAddPlaceClickListener);
        }

        else
        {
            layFavoriteHome.setTag(home);
            layFavoriteHome.setOnClickListener(onAddressSelectedListener);
        }

        if (work == null)
        {
            layFavoriteWork.setTag(UserPlaceType.WORK);
            layFavoriteWork.setOnClickListener(onAddPlaceClickListener);
        }

        else
        {
            layFavoriteWork.setTag(work);
            layFavoriteWork.setOnClickListener(onAddressSelectedListener);
        }
    }

    /**
     * Save home or work
     */
    @UiThread
    public void saveUserPlace(final UserPlace userPlace)
    {
        // The call is asynchronous. On success, the address of the place that was sent is posted
        // as a selected address; on failure, the error goes to the exceptions handler and a
        // generic message is toasted.
        userPlaceClient.addUserPlace(userPlace, new NornetorCallback<UserPlace>()
        {
            @Override
            public void onSuccess(final UserPlace value)
            {
                bus.post(new OnAddressSelectedEvent(userPlace.toGeoAddress()));
            }

            @Override
            public void onFailure(final ClientFailure clientFailure)
            {
                ExceptionsHandler.handle(clientFailure.toException());
                displayToast(appContext.getString(R.string.common_error_unknown));
            }
        });
    }
}
