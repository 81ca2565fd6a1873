/*
 * Shows the details of one point of interest in a sliding map panel. setPoi logs a view event,
 * stores the POI and calls init, which starts a ContentLoaderTask only once both the header child
 * view and a POI are present. The task completes a condensed POI from its repository and resolves
 * category and label ids on a background thread, then hands the results to display, which rebuilds
 * every child view. The click callbacks and the bus subscriber all read the shared poi field and
 * post a ShowItineraryFlyoverEvent carrying a two-waypoint request, while reset clears the POI and
 * each child view.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.pois.Poi;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.PhoneCalls;
import fr.nornetor.core.utils.SocialUtils;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.Urls;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.events.floatingactionbutton.OnFabPoiClickedEvent;
import fr.nornetor.views.map.events.ShowItineraryFlyoverEvent;
import fr.nornetor.views.map.slideupviews.SlideUpActionListView;
import fr.nornetor.views.map.slideupviews.SlideUpDescriptionView;
import fr.nornetor.views.map.slideupviews.SlideUpLabelListView;
import fr.nornetor.views.map.slideupviews.SlideUpMultipleTitleHeaderView;
import fr.nornetor.views.map.slideupviews.SlideUpPhotoListView;
import fr.nornetor.views.map.slideupviews.SlideUpSecondaryInformationListView;
import fr.nornetor.views.map.slideupviews.models.SlideUpAction;
import fr.nornetor.views.map.slideupviews.models.SlideUpSecondaryInformation;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class MapMainSlidingPoiView extends BaseFrameLayout {

    /**
     * Child views stay null until the subclass binds them from the inflated layout; init treats a
     * non-null viewHeader as the sign that this binding is done.
     */
    public ImageView imgPhoto;

    public SlideUpMultipleTitleHeaderView viewHeader;

    public SlideUpPhotoListView viewPhotoList;

    public SlideUpDescriptionView viewDescription;

    public SlideUpSecondaryInformationListView viewSecondaryInformations;

    public SlideUpActionListView viewActions;

    public SlideUpLabelListView viewLabels;

    @Inject
    public GeoLocationManager geoLocationManager;

    @Inject
    public PoiCategoryRepository poiCategoryRepository;

    @Inject
    public PoiLabelRepository poiLabelRepository;

    @Inject
    public PoiRepository poiRepository;

    @Inject
    public Analytics analytics;

    /**
     * The POI now shown; the callbacks read it on each click, and the loader task compares its
     * identity to drop results for a POI that has since been replaced.
     */
    public Poi poi;

    public MapMainSlidingPoiView(final Context context) {
        super(context);
    }

    public MapMainSlidingPoiView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingPoiView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast requires appContext to be an App instance, or this throws ClassCastException.
     */
    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Both setPoi and view binding call init, so whichever of the two happens last starts the
     * load; before that it returns without doing anything.
     */
    public void init() {
        if (viewHeader == null || poi == null) return;
        // Every call starts a new task; an older task still running is not cancelled, but
        // onPostExecute discards its result once poi points at another object.
        new ContentLoaderTask(this).execute();
    }

    /**
     * Touches views, so it must run on the main thread; the subclass override moves calls from
     * other threads there. Each list is cleared before rows are added, so calling this again for
     * the same POI does not duplicate rows.
     */
    public void display(Poi poi, List<PoiCategory> poiCategories, List<PoiLabel> labels) {

        viewHeader.setPoi(poi, poiCategories, labels);
        viewDescription.setDescription(poi.description);
        viewPhotoList.bind(poi.photos);

        viewSecondaryInformations.clear();
        DateTime startDate = poi.startDate;
        // A dates row appears only when a start date exists; the end date is passed as it is and
        // may be null.
        if (startDate != null)
            viewSecondaryInformations.addDates(startDate, poi.endDate, null);
        viewSecondaryInformations.addPhone(poi.phone, callPoi);
        viewSecondaryInformations.addWebsite(poi.web, showWebsite);
        viewSecondaryInformations.addAddress(poi.address);

        viewActions.clear();
        // Both actions are added for every POI, whatever its fields hold.
        viewActions.addStartFromHere(itineraryFromHere);
        viewActions.addShare(sharePoi);

        viewLabels.clear();
        // Categories are added before labels; either list is null when the POI carried no ids of
        // that kind.
        if (poiCategories != null)
            for (PoiCategory category : poiCategories)
                viewLabels.addPoiCategory(category);

        if (labels != null)
            for (PoiLabel label : labels)
                viewLabels.addPoiLabel(label);

    }

    /**
     * Records both analytics events on every click, but opens the browser only when the POI has a
     * non-empty web address.
     */
    public SlideUpSecondaryInformation.Callback showWebsite = new SlideUpSecondaryInformation.Callback() {

        @Override
        public void onInformationClicked() {
            analytics.click("PoiSlideUpWebSite");
            analytics.poi(Analytics.TrackedObjectAction.Website, poi.title, poi.id);

            if (!Strings.isNullOrEmpty(poi.web)) {
                Urls.goTo(uiContext, poi.web);
            }
        }
    };

    /**
     * Logs the click and then hands poi.phone to PhoneCalls without checking it first.
     */
    public SlideUpSecondaryInformation.Callback callPoi = new SlideUpSecondaryInformation.Callback() {

        @Override
        public void onInformationClicked() {
            analytics.click("PoiSlideUpCall");
            analytics.poi(Analytics.TrackedObjectAction.Call, poi.title, poi.id);
            PhoneCalls.make(uiContext, poi.phone);
        }
    };

    public SlideUpAction.Callback sharePoi = new SlideUpAction.Callback() {

        @Override
        public void onActionClicked() {
            analytics.click("PoiSlideUpShare");
            SocialUtils.launchSharePoi(uiContext, poi);
        }
    };

    /**
     * Builds a route that starts at the POI and ends at the user, the reverse of goToPoi.
     */
    public SlideUpAction.Callback itineraryFromHere = new SlideUpAction.Callback() {

        @Override
        public void onActionClicked() {
            analytics.click("AddressSlideUpItineraryFromHere");

            Waypoint poiWaypoint = ItineraryWaypoints.fromGeoAddress(appContext, poi.toGeoAddress());
            Waypoint currentLocationWaypoint = ItineraryWaypoints.fromGeoAddress(appContext, GeoAddress.currentLocation());

            // Fallback to currentLocationWaypoint if no geolocated end point
            Waypoint endPointWaypoint = currentLocationWaypoint;
            // When a fix exists, its real coordinates replace the generic current-location
            // waypoint built above.
            if (geoLocationManager.hasGeoLocation()) {
                GeoAddress geoAddress = geoLocationManager.getCurrentLocationAsGeoAddress();
                endPointWaypoint = ItineraryWaypoints.fromGeoAddress(appContext, geoAddress);
            }

            // The itinerary starts at the POI
            ItineraryRequest.Builder itineraryRequestBuilder =
                    new ItineraryRequest.Builder()
                            .waypoints(Arrays.asList(poiWaypoint, endPointWaypoint));

            bus.post(new ShowItineraryFlyoverEvent(itineraryRequestBuilder));
        }
    };

    /**
     * Handles the floating button event from the bus. It reads poi.title, so a POI must be set
     * when the event arrives; the route runs from the user to the POI.
     */
    @Subscribe
    public void goToPoi(OnFabPoiClickedEvent event) {
        analytics.click("PoiSlideUpItinerary");
        analytics.poi(Analytics.TrackedObjectAction.GoTo, poi.title, poi.id);

        Waypoint currentLocationWaypoint = ItineraryWaypoints.fromGeoAddress(appContext, GeoAddress.currentLocation());
        // Fallback to currentLocationWaypoint if no geolocated start point
        Waypoint startPointWaypoint = currentLocationWaypoint;
        if (geoLocationManager.hasGeoLocation()) {
            GeoAddress geoAddress = geoLocationManager.getCurrentLocationAsGeoAddress();
            startPointWaypoint = ItineraryWaypoints.fromGeoAddress(appContext, geoAddress);
        }
        // The POI is the destination
        Waypoint destinationWaypoint = ItineraryWaypoints.fromGeoAddress(appContext, poi.toGeoAddress());
        ItineraryRequest.Builder itineraryRequestBuilder =
                new ItineraryRequest.Builder().waypoints(Arrays.asList(startPointWaypoint, destinationWaypoint));

        bus.post(new ShowItineraryFlyoverEvent(itineraryRequestBuilder));
    }

    /**
     * poi must not be null here, because its title and id are read for analytics before it is
     * stored.
     */
    public void setPoi(Poi poi) {
        analytics.poi(Analytics.TrackedObjectAction.View, poi.title, poi.id);
        this.poi = poi;
        init();
    }

    public Poi getPoi() {
        return poi;
    }

    /**
     * Clearing poi also makes any task still running drop its result, since v.poi == result.poi
     * then fails.
     */
    public void reset() {
        poi = null;

        if (viewHeader != null)
            viewHeader.reset();
        if (viewPhotoList != null)
            viewPhotoList.reset();
        if (viewDescription != null)
            viewDescription.reset();
        if (viewSecondaryInformations != null)
            viewSecondaryInformations.reset();
        if (viewActions != null)
            viewActions.reset();
        if (viewLabels != null)
            viewLabels.reset();
    }

    /**
     * Holds the view only through a WeakReference, so a pending load does not keep a detached view
     * alive; if the view is collected, the result comes back empty.
     */
    public static class ContentLoaderTask extends AsyncTask<String, Void, ContentLoaderTask.ContentLoaderTaskResult> {

        public WeakReference<MapMainSlidingPoiView> viewReference;

        public ContentLoaderTask(MapMainSlidingPoiView v) {
            viewReference = new WeakReference<>(v);
        }

        @Override
        public void onPreExecute() {

        }

        /**
         * Runs on a background thread. result.poi is the same instance as the view's poi, so
         * completeWith is called on the object the view holds, and the identity check later still
         * matches.
         */
        @Override
        public ContentLoaderTaskResult doInBackground(String... strings) {

            ContentLoaderTaskResult result = new ContentLoaderTaskResult();
            MapMainSlidingPoiView v = viewReference.get();

            if (v != null) {
                result.poi = v.poi;

                if (result.poi != null && result.poi.isCondensed()) {
                    // A condensed POI is fetched again by id from poiRepository and merged into
                    // the existing instance.
                    result.poi.completeWith(v.poiRepository.get(result.poi.id));
                }

                if (result.poi != null && result.poi.categories != null) {
                    result.categories = v.poiCategoryRepository.getFromIds(result.poi.categories);
                }

                if (result.poi != null && result.poi.labels != null) {
                    // Label ids go through toObjectArray before lookup, while category ids are
                    // passed to their repository as they are.
                    result.labels = v.poiLabelRepository.getFromIds(result.poi.labels.toObjectArray());
                }
            }

            return result;
        }

        /**
         * Runs on the main thread after the background work.
         */
        @Override
        public void onPostExecute(ContentLoaderTaskResult result) {

            if (result != null) {
                MapMainSlidingPoiView v = viewReference.get();

                // Example: the user opens POI A and then POI B before A has loaded; A's result
                // holds A while v.poi is B, so the result is skipped and only B is displayed.
                if (v != null && result.poi != null && v.poi == result.poi) {
                    v.display(result.poi, result.categories, result.labels);
                }
            }

        }

        /**
         * Each field stays null when the view was gone or the POI had no ids of that kind.
         */
        public static class ContentLoaderTaskResult {
            public Poi poi;
            public List<PoiCategory> categories;
            public List<PoiLabel> labels;
        }
    }
}
