/*
 * Shows a slide-up panel for one map address: a header naming the address or a matching saved user
 * place, and a list of actions to add or remove it as a favorite, plan a route from it, or share
 * it. setAddress stores the address, clears any known place and calls display. display fills the
 * header and rebuilds the action list. When allowed, it also starts a background recognition task
 * whose result comes back through onUserPlaceRecognized into another display. The action callbacks
 * and the bus handler read the shared address and userPlace fields and post itinerary or refresh
 * events on the bus.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.SocialUtils;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.events.floatingactionbutton.OnFabAddressClickedEvent;
import fr.nornetor.views.map.events.ForceRefreshUserPlacesEvent;
import fr.nornetor.views.map.events.ShowItineraryFlyoverEvent;
import fr.nornetor.views.map.slideupviews.SlideUpActionListView;
import fr.nornetor.views.map.slideupviews.SlideUpMultipleTitleHeaderView;
import fr.nornetor.views.map.slideupviews.models.SlideUpAction;
import fr.nornetor.views.map.tasks.UserPlaceRecognitionTask;
import fr.macs.tourism.R;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * Implements the recognition listener so a found place can be fed back through
 * onUserPlaceRecognized, though display passes its own lambda that first checks the address is
 * unchanged.
 */
public class MapMainSlidingAddressView extends BaseFrameLayout implements UserPlaceRecognitionTask.Listner
{

    // Attributes
    //---------------------------------------------------------------------------------------------

    protected @Inject GeoLocationManager geoLocationManager;
    protected @Inject AccountManager accountManager;
    protected @Inject UserPlaceRepository userPlaceRepository;
    protected @Inject UserPlaceManager userPlaceManager;
    protected @Inject UserPlaceClient userPlaceClient;
    protected @Inject Analytics analytics;
    protected @Inject SharedPreferencesRepository prefs;
    protected @Inject ItineraryRequestHistoryRepository itineraryRequestHistoryRepository;
    protected @Inject ReverseGeocodingClient reverseGeocodingClient;

    /**
     * Bound after inflation by the subclass in this document; until then both stay null and
     * display returns early.
     */
    protected SlideUpMultipleTitleHeaderView viewHeader;
    protected SlideUpActionListView viewActions;

    /**
     * The address currently shown, replaced by setAddress and cleared by reset; recognition
     * results are compared against this reference to drop stale ones.
     */
    protected GeoAddress address;
    /**
     * The saved place matching address, or null when none is known; when set it replaces the
     * address in the header, and it decides whether a favorite click removes or adds.
     */
    protected UserPlace userPlace;




    // Constructor
    //---------------------------------------------------------------------------------------------

    public MapMainSlidingAddressView(Context context)
    {
        super(context);
    }

    public MapMainSlidingAddressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MapMainSlidingAddressView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }




    // Methods
    //---------------------------------------------------------------------------------------------

    @Override
    public void inject()
    {
        // Requires the application context to be App, otherwise the cast throws; fills the @Inject
        // fields above.
        App application = (App) appContext;
        application.getDirectInjector().inject(this);
    }

    public void init()
    {
        // Layout previews have no injected services, so nothing is displayed there.
        if ( isInEditMode() == true )
            return;

        display();
    }

    public void display()
    {
        // display is reached from init, setAddress, recognition and favorite callbacks in any
        // order; these checks stop it before the views are bound or after reset cleared the
        // address.
        if ( viewActions == null || address == null )
            return;

        //................................
        // Title
        
        if ( userPlace != null )
            viewHeader.setUserPlace(userPlace);
        else
            viewHeader.setGeoAddress(address);
        
        //................................
        // Retrieve user place

        if ( userPlaceManager.isAvailable() == true && userPlace == null && prefs.getBoolean("base_data_loaded") == true )
        {
            // Captured so the callback can tell whether the panel still shows the same address: if
            // setAddress ran meanwhile, the field holds a different reference and the late result
            // is dropped instead of attaching a place to the wrong address.
            final GeoAddress requestedAddress = address;
            UserPlaceRecognitionTask task = new UserPlaceRecognitionTask(userPlaceRepository, recognized -> {
                if ( requestedAddress == MapMainSlidingAddressView.this.address )
                    onUserPlaceRecognized(recognized);
            });
            task.execute(address);
        }

        //................................
        // Actions

        viewActions.clear();
        // Each display rebuilds the list from scratch after clearing it, since display runs again
        // after every recognition or favorite change; the flag passed is whether a saved place is
        // known for this address.
        viewActions.addFavorite(handleFavorite, userPlace != null);
        viewActions.addStartFromHere(itineraryFromHere);
        viewActions.addShare(launchShare);
    }

    //---------------------------------------------------------------------------------------------
    // [Listners] UserPlaceRecognitionTask.Listner
    //---------------------------------------------------------------------------------------------

    @Override
    public void onUserPlaceRecognized(UserPlace userPlace)
    {
        // Stores the place and redraws; in the subclass in this document, display called off the
        // main thread is posted to it.
        this.userPlace = userPlace;
        display();
    }

    //---------------------------------------------------------------------------------------------
    // Bus
    //---------------------------------------------------------------------------------------------

    @Subscribe
    protected void navigateToAddress(OnFabAddressClickedEvent event)
    {
        // The click is recorded even when no address is set.
        analytics.click("AddressSlideUpItinerary");

        if ( address == null )
            return;

        // Starts from the waypoint for GeoAddress.currentLocation() and replaces it with the
        // device's actual position when geolocation has one.
        Waypoint wpStart = ItineraryWaypoints.fromGeoAddress(appContext, GeoAddress.currentLocation());
        wpStart = geoLocationManager.hasGeoLocation() == true ? ItineraryWaypoints.fromGeoAddress(appContext, geoLocationManager.getCurrentLocationAsGeoAddress()) : wpStart;
        Waypoint wpEnd = ItineraryWaypoints.fromGeoAddress(appContext, address);

        // List order sets direction: current position first, shown address second.
        ItineraryRequest.Builder request = new ItineraryRequest.Builder().waypoints(Arrays.asList(wpStart, wpEnd));

        bus.post(new ShowItineraryFlyoverEvent(request));
    }

    //---------------------------------------------------------------------------------------------
    // Getters/setters
    //---------------------------------------------------------------------------------------------

    public void setAddress(final GeoAddress address)
    {
        Analytics.goal("SeeAnAddress");

        this.address = address;
        // Clearing the place before display makes recognition run again for the new address, so
        // the previous address's place never shows under it.
        this.userPlace = null;
        display();
    }

    public GeoAddress getAddress()
    {
        return this.address;
    }

    //---------------------------------------------------------------------------------------------
    // Utils
    //---------------------------------------------------------------------------------------------

    public void reset()
    {
        // Clears state without calling display, so the subviews are reset directly, each only if
        // already bound; a later setAddress fills them again.
        this.address = null;
        this.userPlace = null;

        if ( viewHeader != null )
            viewHeader.reset();

        if ( viewActions != null )
            viewActions.reset();
    }




    // Actions
    //---------------------------------------------------------------------------------------------

    protected SlideUpAction.Callback itineraryFromHere = new SlideUpAction.Callback()
    {
        @Override
        public void onActionClicked()
        {
            analytics.click("AddressSlideUpItineraryFromHere");

            // Same construction as navigateToAddress with the ends swapped: the shown address is
            // the start, and the live position, or the currentLocation waypoint when none is
            // known, is the end.
            Waypoint wpStart = ItineraryWaypoints.fromGeoAddress(appContext, address);
            Waypoint wpEnd = ItineraryWaypoints.fromGeoAddress(appContext, GeoAddress.currentLocation());
            wpEnd = geoLocationManager.hasGeoLocation() == true ? ItineraryWaypoints.fromGeoAddress(appContext, geoLocationManager.getCurrentLocationAsGeoAddress()) : wpEnd;

            ItineraryRequest.Builder request = new ItineraryRequest.Builder().waypoints(Arrays.asList(wpStart, wpEnd));

            bus.post(new ShowItineraryFlyoverEvent(request));
        }
    };

    protected SlideUpAction.Callback launchShare = new SlideUpAction.Callback()
    {
        @Override
        public void onActionClicked()
        {
            analytics.click("AddressSlideUpShare");

            // Sharing needs a network connection; without one a dialog is shown and nothing is
            // shared.
            if ( Internet.isAvailable(appContext) == false )
            {
                Dialogs.notifyInternetNeeded(uiContext);
                return;
            }

            SocialUtils.launchShareAddress(uiContext, address);
        }
    };

    protected SlideUpAction.Callback handleFavorite = new SlideUpAction.Callback()
    {
        @Override
        public void onActionClicked()
        {
            analytics.click("AddressSlideUpFavorite");

            // Both removal and addition go through userPlaceClient, so the network check comes
            // before everything else.
            if ( Internet.isAvailable(appContext) == false )
            {
                Dialogs.notifyInternetNeeded(uiContext);
                return;
            }

            //........................
            // Check account availability
            
            if ( accountManager.isUserConnected() == false )
            {
                // After the user signs in through the dialog, the whole handler runs again from
                // the top, repeating the network check, then goes on to remove or add.
                Dialogs.notifyAccountNeeded(uiContext, bus, authMethod -> {

                    handleFavorite.onActionClicked();
                });
                return;
            }

            //........................
            // Delete user place

            if ( userPlace != null )
            {
                // On success the place is cleared and display redrawn, which resets the favorite
                // action and lets recognition run again; ForceRefreshUserPlacesEvent tells other
                // subscribers the saved places changed. On failure state is untouched and only a
                // toast is shown.
                userPlaceClient.removeUserPlace(userPlace, new NornetorCallback<UserPlace>() {
                    @Override
                    public void onSuccess(UserPlace object)
                    {
                        userPlace = null;
                        display();

                        bus.post(new ForceRefreshUserPlacesEvent());
                    }

                    @Override
                    public void onFailure(ClientFailure failure)
                    {
                        toastManager.error(R.string.common_error_unknown);
                    }
                });
            }

            //........................
            // Add user place

            else
            {
                // Addition asks for a title first; a null or empty entry cancels without any
                // message.
                Dialogs.input(uiContext, appContext.getString(R.string.common_hint_enterTitle), "", appContext.getString(R.string.common_action_validate), value -> {

                    if ( Strings.isNullOrEmpty(value) == false )
                    {
                        // Reads the address field when the dialog is confirmed, not when it was
                        // opened.
                        UserPlace place = UserPlace.fromGeoAddress(address);
                        place.title = value;

                        userPlaceClient.addUserPlace(place, new NornetorCallback<UserPlace>() {
                            @Override
                            public void onSuccess(UserPlace object)
                            {
                                // Keeps the object returned by the client rather than the local
                                // place, so a later removal uses what came back.
                                userPlace = object;
                                display();

                                bus.post(new ForceRefreshUserPlacesEvent());
                            }

                            @Override
                            public void onFailure(ClientFailure failure)
                            {
                                // Unlike removal failures, addition failures are also passed to
                                // ExceptionsHandler before the toast.
                                ExceptionsHandler.handle(failure.toException());

                                toastManager.error(R.string.common_error_unknown);
                            }
                        });
                    }
                });
            }
        }
    };

}
