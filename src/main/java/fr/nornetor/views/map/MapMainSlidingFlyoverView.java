/*
 * Backs a sliding panel where the user picks a regular, electric or shared bike for an itinerary
 * request and then starts the itinerary calculation. setItineraryRequest stores the request
 * builder and applies the connected user's bike preferences. display() reads the choice back from
 * that builder through getSelectedBikeType and tints the three bike cards to match. The select
 * methods change the same builder and redraw. When the floating button event arrives,
 * calculateItineraries resolves current-location waypoints, completes and builds the request,
 * records it in history and loads itineraries, posting the results on the bus. reset() drops the
 * builder.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.engine.WaypointExtensionsKt;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.exceptions.RequestBuidlerException;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AvailableTransportModes;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.permissions.LocationPermissionsUtils;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.events.floatingactionbutton.OnFabItineraryFlyoverClickedEvent;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.nornetor.views.map.slideupviews.SlideUpMultipleTitleColoredHeaderView;
import fr.nornetor.views.permissions.RequestPermissionsMainFragment_;
import fr.macs.tourism.R;

import java.util.List;

import javax.inject.Inject;

import okhttp3.Response;

public class MapMainSlidingFlyoverView extends BaseFrameLayout {

    // Views

    public ImageView imgBikeTypeRegular;
    public TextView txtBikeTypeRegular;
    public View viewBikeTypeRegular;
    public ImageView imgBikeTypeElectric;
    public TextView txtBikeTypeElectric;
    public View viewBikeTypeElectric;
    public ImageView imgBikeTypeShared;
    public TextView txtBikeTypeShared;
    public View viewBikeTypeShared;
    /**
     * Header that shows the request summary and also acts as the status line ("calculating" or
     * error text) during a calculation.
     */
    public SlideUpMultipleTitleColoredHeaderView viewHeader;


    // Extras

    public ItineraryRequest.Builder requestBuilder;


    /**
     * Not stored anywhere: the selection is always derived from the builder's electric flag and
     * bike type string by getSelectedBikeType.
     */
    public enum SelectedBikeType {
        REGULAR, SHARED, ELECTRIC
    }

    // Injectables

    @Inject
    public AccountManager accountManager;
    @Inject
    public Analytics analytics;
    @Inject
    public GeoLocationManager geoLocationManager;
    @Inject
    public ItineraryClient itineraryClient;
    @Inject
    public ItineraryRequestHistoryRepository itineraryRequestHistoryRepository;
    @Inject
    public ToastManager toastManager;


    // Constructors

    public MapMainSlidingFlyoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MapMainSlidingFlyoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingFlyoverView(Context context) {
        super(context);
    }


    // Inject

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }


    // Init

    public void init() {
        // In the layout editor preview nothing is drawn from the request, so the inflated layout
        // shows as it is.
        if (!isInEditMode()) {
            display();
        }
    }


    // Display

    public void display() {
        // Both are null until the child views are bound and setItineraryRequest has run, and
        // reset() nulls the builder again, so any call before that does nothing.
        if (viewHeader != null && requestBuilder != null) {
            viewHeader.setFlyover(requestBuilder);

            // Example: a builder with the electric flag set and bike type "REGULAR" gives
            // ELECTRIC, so the electric card gets the selected colours and the regular and shared
            // cards get the unselected ones.
            SelectedBikeType selectedBikeType = getSelectedBikeType(requestBuilder);
            // The highlight colour depends on the choice: electric blue for the electric bike, the
            // primary colour for the other two.
            int bikeIconSelectedColor = ContextCompat.getColor(appContext, selectedBikeType == SelectedBikeType.ELECTRIC ? R.color.nornetor_electric_blue : R.color.nornetor_primary);
            int bikeIconUnselectedColor = ContextCompat.getColor(uiContext, R.color.favorites_text_selected);
            int cardViewSelectedColor = ContextCompat.getColor(uiContext, R.color.itinerary_flyover_card_selected);
            int cardViewUnselectedColor = ContextCompat.getColor(uiContext, R.color.itinerary_flyover_card_unselected);

            // Each card gets three tints (icon, label, card background), all chosen by the same
            // test, so exactly one card looks selected.
            tintImageView(imgBikeTypeRegular, selectedBikeType == SelectedBikeType.REGULAR ? bikeIconSelectedColor : bikeIconUnselectedColor);
            txtBikeTypeRegular.setTextColor(selectedBikeType == SelectedBikeType.REGULAR ? bikeIconSelectedColor : bikeIconUnselectedColor);
            ViewCompat.setBackgroundTintList(viewBikeTypeRegular, ColorStateList.valueOf(selectedBikeType == SelectedBikeType.REGULAR ? cardViewSelectedColor : cardViewUnselectedColor));

            tintImageView(imgBikeTypeElectric, selectedBikeType == SelectedBikeType.ELECTRIC ? bikeIconSelectedColor : bikeIconUnselectedColor);
            txtBikeTypeElectric.setTextColor(selectedBikeType == SelectedBikeType.ELECTRIC ? bikeIconSelectedColor : bikeIconUnselectedColor);
            ViewCompat.setBackgroundTintList(viewBikeTypeElectric, ColorStateList.valueOf(selectedBikeType == SelectedBikeType.ELECTRIC ? cardViewSelectedColor : cardViewUnselectedColor));

            tintImageView(imgBikeTypeShared, selectedBikeType == SelectedBikeType.SHARED ? bikeIconSelectedColor : bikeIconUnselectedColor);
            txtBikeTypeShared.setTextColor(selectedBikeType == SelectedBikeType.SHARED ? bikeIconSelectedColor : bikeIconUnselectedColor);
            ViewCompat.setBackgroundTintList(viewBikeTypeShared, ColorStateList.valueOf(selectedBikeType == SelectedBikeType.SHARED ? cardViewSelectedColor : cardViewUnselectedColor));
        }
    }


    // Methods

    public void selectRegularBike() {
        // The electric flag must be cleared, because getSelectedBikeType checks it first and would
        // otherwise still report ELECTRIC.
        requestBuilder.useElectricBike(false);
        requestBuilder.bikeType("REGULAR");
        display();
    }

    public void selectSharedBike() {
        requestBuilder.useElectricBike(false);
        requestBuilder.bikeType("SHARED");
        display();
    }

    /**
     * An electric bike is modelled as a regular bike type plus the electric flag, so these three
     * methods never produce a shared electric request.
     */
    public void selectElectricBike() {
        requestBuilder.useElectricBike(true);
        requestBuilder.bikeType("REGULAR");
        display();
    }


    /**
     * Precedence is electric flag, then a bike type equal to "SHARED", then REGULAR. A null bike
     * type or any other string, e.g. "FOO", falls through to REGULAR.
     */
    public SelectedBikeType getSelectedBikeType(ItineraryRequest.Builder requestBuilder) {
        if (requestBuilder.isElectricBike()) {
            return SelectedBikeType.ELECTRIC;
        }
        String bikeType = requestBuilder.getBikeType();
        if (bikeType != null && bikeType.equals("SHARED")) {
            return SelectedBikeType.SHARED;
        }
        // Default
        return SelectedBikeType.REGULAR;
    }

    public void tintImageView(ImageView imageView, @ColorInt int color) {
        // From Lollipop the image tint is set directly. Older versions wrap the current drawable
        // and tint the wrapper, so the ImageView must already hold a drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setImageTintList(ColorStateList.valueOf(color));
        } else {
            ColorStateList csl = ColorStateList.valueOf(color);
            Drawable drawable = DrawableCompat.wrap(imageView.getDrawable());
            DrawableCompat.setTintList(drawable, csl);
            imageView.setImageDrawable(drawable);
        }
    }

    public void setItineraryRequest(ItineraryRequest.Builder requestBuilder) {
        // A null builder is ignored and the previous one stays in place.
        if (requestBuilder != null) {

            this.requestBuilder = requestBuilder;

            // User preferences apply only when the bike transport mode is available and a
            // connected user with parameters exists. Otherwise the builder's own bike settings are
            // kept.
            if (AvailableTransportModes.isAvailable(appContext, "BIKE")) {
                if (accountManager.isAvailable() && accountManager.isUserConnected() && accountManager.getUser() != null) {
                    User user = accountManager.getUser();
                    if (user.getParameters() != null) {
                        // The bike type comes from the user's parameters, and the profile is
                        // always set to "MEDIAN".
                        this.requestBuilder.bikeType(user.getParameters().getBikeType());
                        this.requestBuilder.bikeProfile("MEDIAN");
                        if (user.getParameters().hasElectricBike()) {
                            // selectElectricBike overrides the bike type just copied with
                            // "REGULAR" and redraws. display() below then runs again, which is
                            // harmless.
                            selectElectricBike();
                        }
                    }
                }
            }

            display();
        }
    }


    // Events

    @Subscribe
    public void calculateItineraries(OnFabItineraryFlyoverClickedEvent event) {

        // The click is logged before any check, so it is counted even when offline or when the
        // calculation later stops.
        analytics.click("AddressSlideUpItinerary");

        // Offline: only the dialog is shown, and the request is neither built nor sent.
        if (!Internet.isAvailable(appContext)) {
            Dialogs.notifyInternetNeeded(uiContext);
        }

        else if (requestBuilder != null) {

            // Resolve every "current location" waypoint to the device position
            for (Waypoint waypoint : requestBuilder.getWaypoints()) {
                // Matching waypoints are changed in place to the device coordinates. A missing
                // permission posts the permission screen and stops. An unknown location shows a
                // warning and stops. In both cases, waypoints already handled earlier in the loop
                // keep their new coordinates.
                if (WaypointExtensionsKt.isCurrentLocation(waypoint, appContext)) {
                    if (LocationPermissionsUtils.isMissingPermission(appContext)) {
                        bus.post(new ShowFragmentEvent(RequestPermissionsMainFragment_.builder().requestPermissions(LocationPermissionsUtils.getMissingPermissions(appContext)).build()));
                        return;
                    } else {
                        if (geoLocationManager.hasGeoLocation()) {
                            GeoPoint currentLocation = geoLocationManager.getCurrentLocationAsGeoPoint();
                            waypoint.latitude = currentLocation.getLatitude();
                            waypoint.longitude = currentLocation.getLongitude();
                        } else {
                            toastManager.warn(R.string.device_gps_alert_locationUnknown_description);
                            return;
                        }
                    }
                }
            }

            // The loader and "calculating" title come before building the request, which is why
            // every later exit (build failure, success, failure) hides the loader.
            displayLoader();
            viewHeader.setTitle(appContext.getString(R.string.navigation_feedback_calculating));

            // Energy and transport modes are filled in only when the request lacks them. The
            // returned builder is stored back in the field so later reads see it.
            if (!requestBuilder.hasEnergy()) {
                requestBuilder = requestBuilder.energy(true);
            }

            if (requestBuilder.needTransportModes()) {
                requestBuilder = requestBuilder.transportModes(AvailableTransportModes.getAllowedTransportModes(appContext));
            }


            ItineraryRequest request;


            // If building fails, the error goes to the handler, the header shows the unknown-error
            // text and the loader is closed before returning.
            try {
                request = requestBuilder.build();
            } catch (RequestBuidlerException e) {
                ExceptionsHandler.handle(e);
                displayError();
                hideLoader();
                return;
            }

            // The request is recorded in history before the network call, so it stays there even
            // if loading fails.
            itineraryRequestHistoryRepository.add(request);

            // Captured once before the asynchronous call, so the callback uses the choice made at
            // send time even if the builder changes or is reset meanwhile.
            final boolean userAskedForSharedBike = requestBuilder.getBikeType() != null && requestBuilder.getBikeType().equals("SHARED");

            itineraryClient.loadItineraries(request, new ItineraryClientCallback<List<Itinerary>>() {
                @Override
                public void success(List<Itinerary> data) {
                    // Only the first itinerary is checked. If a shared bike was asked for and it
                    // is not one, a toast explains that no bike station was found, but the results
                    // are still posted. An empty list shows no toast.
                    if (userAskedForSharedBike && !data.isEmpty()
                            && !ItineraryUtils.getBikeType(data.get(0)).equals("SHARED")) {
                        toastManager.show(appContext.getString(R.string.itinerary_feedback_noBikeStation), 1);
                    }
                    bus.post(new ShowItinerariesEvent(data));
                    hideLoader();
                }

                @Override
                public void failure(Response response, Throwable t) {
                    String message = "failure: " + t.getMessage();
                    // A failed load only changes the header to the error text; no itineraries are
                    // posted.
                    displayError();
                    hideLoader();
                }
            });
        }
    }

    // Methods

    public void displayLoader() {
        try {
            // The loader dialog goes into the inherited field that hideLoader later dismisses.
            // Errors while creating it are handled, so the calculation goes on without a loader.
            loader = Dialogs.loader(uiContext);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    public void displayError() {
        try {
            viewHeader.setTitle(appContext.getString(R.string.common_error_unknown));
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public void hideLoader() {
        // Overrides the base view's loader hiding and dismisses whatever dialog displayLoader
        // stored.
        Dialogs.dismiss(loader);
    }

    /**
     * After this, display() does nothing until setItineraryRequest supplies a new builder.
     */
    public void reset() {
        requestBuilder = null;
        if (viewHeader != null) {
            viewHeader.reset();
        }
    }
}
