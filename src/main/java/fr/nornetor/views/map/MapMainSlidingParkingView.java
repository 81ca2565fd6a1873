/*
 * Shows the details of one bike parking in a sliding map panel and turns user actions into
 * itinerary requests on the event bus. setParking stores the parking and calls display, which
 * fills the header, rebuilds the action list with the start-from-here and share callbacks, and
 * shows the station type, network logo and know-more button only for stations. goToParking and
 * itineraryFromHere both build a two-waypoint request and post a ShowItineraryFlyoverEvent,
 * differing only in waypoint order. Dependencies arrive through inject(), and reset clears the
 * parking and child views.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.SocialUtils;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.events.floatingactionbutton.OnFabParkingClickedEvent;
import fr.nornetor.views.map.events.ShowItineraryFlyoverEvent;
import fr.nornetor.views.map.slideupviews.SlideUpActionListView;
import fr.nornetor.views.map.slideupviews.SlideUpActionView;
import fr.nornetor.views.map.slideupviews.SlideUpMultipleTitleHeaderView;
import fr.nornetor.views.map.slideupviews.models.SlideUpAction;
import fr.nornetor.views.utils.BikeParkingUtils;
import fr.macs.tourism.R;

import java.util.Arrays;

import javax.inject.Inject;

public class MapMainSlidingParkingView extends BaseConstraintLayout {

    public SlideUpMultipleTitleHeaderView viewHeader;
    public SlideUpActionView btnKnowMore;
    public SlideUpActionListView viewActions;
    public TextView txtCapacity;
    public TextView txtStationType;
    public ImageView imgStationNetwork;
    /**
     * Parking currently shown; null before setParking and after reset, in which case display does
     * nothing and goToParking returns early.
     */
    public BikeParking parking;

    @Inject public ReverseGeocodingClient reverseGeocodingClient;
    @Inject public BikeParkingRepository parkingRepository;
    /**
     * Only picks the departure waypoint: when it has a fix, its current location replaces the
     * generic current-location address.
     */
    @Inject public GeoLocationManager geoLocationManager;
    @Inject public Analytics analytics;

    //region Constructor & Injector methods
    public MapMainSlidingParkingView(Context context) {
        super(context);
    }

    public MapMainSlidingParkingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingParkingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject() {
        ((App) (appContext)).getDirectInjector().inject(this);
    }
    //endregion

    //region Lifecycle

    public void init() {
        // isInEditMode is true in the layout preview, so display is skipped there and no parking
        // data or injected services are touched.
        if (!isInEditMode()) display();
    }
    //endregion

    //region Events

    @Subscribe
    public void goToParking(OnFabParkingClickedEvent event){
        // The click is logged even when no parking is shown; only then does the method return
        // early.
        analytics.click("AddressSlideUpItinerary");
        if(parking == null) return;
        // Build request
        Waypoint wpDeparture = ItineraryWaypoints.fromGeoAddress(appContext, GeoAddress.currentLocation());
        if(geoLocationManager.hasGeoLocation()) wpDeparture = ItineraryWaypoints.fromGeoAddress(appContext, geoLocationManager.getCurrentLocationAsGeoAddress());

        // The destination carries the generic single-parking label rather than the parking's own
        // name, placed at the parking's point.
        Waypoint wpEnd = ItineraryWaypoints.fromGeoAddress(appContext, new GeoAddress(appContext.getString(R.string.common_parking_one), parking.getPoint()));
        ItineraryRequest.Builder builder = new ItineraryRequest.Builder().waypoints(Arrays.asList(wpDeparture, wpEnd));
        // The builder itself, not a built request, travels on the bus inside
        // ShowItineraryFlyoverEvent.
        bus.post(new ShowItineraryFlyoverEvent(builder));
    }

    /**
     * Reads parking without a check, so it must only run while a parking is set; display registers
     * it only in that case.
     */
    public SlideUpAction.Callback itineraryFromHere = new SlideUpAction.Callback(){
        @Override
        public void onActionClicked() {
            analytics.click("AddressSlideUpItineraryFromHere");
            // Build request
            Waypoint wpEnd = ItineraryWaypoints.fromGeoAddress(appContext, new GeoAddress(appContext.getString(R.string.common_parking_one), parking.getPoint()));

            Waypoint wpDeparture = ItineraryWaypoints.fromGeoAddress(appContext, GeoAddress.currentLocation());
            if(geoLocationManager.hasGeoLocation()) wpDeparture = ItineraryWaypoints.fromGeoAddress(appContext, geoLocationManager.getCurrentLocationAsGeoAddress());

            // Waypoints are reversed relative to goToParking: the parking is the start and the
            // user's location the end, e.g. [parking, me] instead of [me, parking].
            ItineraryRequest.Builder builder = new ItineraryRequest.Builder().waypoints(Arrays.asList(wpEnd, wpDeparture));
            bus.post(new ShowItineraryFlyoverEvent(builder));
        }
    };
    public SlideUpAction.Callback launchShare = new SlideUpAction.Callback(){
        @Override
        public void onActionClicked() {
            analytics.click("AddressSlideUpShare");
            // Without a connection the internet-needed dialog is shown instead of sharing;
            // otherwise the parking and the header's subsubtitle go to the share helper.
            if(!Internet.isAvailable(appContext)){
                Dialogs.notifyInternetNeeded(uiContext);
            }else{
                SocialUtils.launchShareParking(uiContext, parking, viewHeader.subsubtitle);
            }
        }
    };
    //endregion

    //region Commands
    public void display(){
        // With no parking set nothing changes, and the child views keep whatever they showed
        // before.
        if(parking != null) {
            viewHeader.setBikeParking(parking);
            String test = "parking:"+ parking.toString();
            // Clearing first keeps repeated display calls from stacking duplicate actions; the
            // list always ends up as start-from-here then share.
            viewActions.clear();
            viewActions.addStartFromHere(itineraryFromHere);
            viewActions.addShare(launchShare);
            // Logo and type label use GONE for plain parkings, so they take no space in the panel.
            imgStationNetwork.setVisibility(parking.isStation() ? View.VISIBLE : View.GONE);
            txtStationType.setVisibility(parking.isStation() ? View.VISIBLE : View.GONE);
            // Know-more shows only for a station that has a website; e.g. a station without a
            // website gives GONE, and so does a non-station with one.
            btnKnowMore.setVisibility(!parking.isStation() || !parking.hasWebsite() ? View.GONE : View.VISIBLE);
            if(parking.isStation()){
                // isPaying is read as a field and selects the paying or free station label.
                if( this.parking.isPaying ){
                    txtStationType.setText(R.string.poi_bikeParking_types_payingStation);
                }else{
                    txtStationType.setText(R.string.poi_bikeParking_types_freeStation);
                }
                // The network logo resource comes from the provider, mapped by BikeParkingUtils.
                imgStationNetwork.setImageResource(BikeParkingUtils.getStationResource(parking.getProvider()));

                if(parking.hasWebsite()){
                    // The lambda reads parking.website when clicked, not when the action is set,
                    // so it follows whichever parking is held at click time.
                    btnKnowMore.setAction(new SlideUpAction(null, appContext.getString(R.string.common_action_knowMore), () -> Urls.goTo(uiContext, parking.website)));
                }
            }
        }
    }
    //endregion

    //region Getters & Setters
    public void setParking(BikeParking parking){
        // Each assignment triggers a full redraw; in MapMainSlidingParkingView_ display is posted
        // to the main thread when called off it.
        this.parking = parking;
        display();
    }
    //endregion

    public void reset() {
        // Child views are null-checked because reset may run before the layout has been bound to
        // these fields.
        parking = null;
        if (viewActions != null) viewActions.reset();
        if (viewHeader != null) viewHeader.reset();
    }
}
