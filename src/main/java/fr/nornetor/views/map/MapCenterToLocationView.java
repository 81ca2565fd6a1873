/*
 * Drives a floating button that recentres the map on the user and shows the current follow state.
 * Tapping it runs centerToPosition, which checks navigation, GPS, permissions and known location
 * in that order before cycling the map view's follow modes. refreshUi turns location availability
 * and the map's follow flags into an icon and tint, and runs after location updates, provider
 * events and user scrolls. A user scroll stops location following; during navigation or live
 * tracking, a pending re-enable is rescheduled instead.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationManagerProviderUpdateEvent;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.events.ResumeNavigationEvent;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.permissions.LocationPermissionsUtils;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.map.events.OnNavigationMapBackToCenteringEvent;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.permissions.RequestPermissionsMainFragment_;
import fr.macs.tourism.R;

import javax.inject.Inject;

import org.androidannotations.api.UiThreadExecutor;

@SuppressWarnings("ResourceType")
public class MapCenterToLocationView
    extends BaseFrameLayout
    implements GeoLocationManager.OnLocationChangedListener {

    @Inject
    public Analytics analytics;

    @Inject
    public GeoLocationManager geoLocationManager;

    @Inject
    public LiveTrackerManager liveTrackerManager;

    @Inject
    public NavigationManager navigationManager;

    public FloatingActionButton imgCenterToLocation;

    /**
     * Null until setMapView is called. Until then, centering and scrolling skip every map change,
     * and refreshUi leaves the icon as it is while a location is known.
     */
    public NornetorMapView mapView = null;

    public CenterToLocationListener listener;

    public MapCenterToLocationView(Context context) {
        super(context);
    }

    public MapCenterToLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    public void init() {
        if (!isInEditMode()) {
            refreshUi();
        }
    }

    public void centerToPosition() {
        // Refreshes the icon first; null is passed because the event argument is never read.
        onLocationManagerUpdate(null);

        analytics.click("MapCenterToLocation");

        // Navigation is started -> let the navigation map recenter itself
        if (navigationManager.isStarted()) {
            bus.post(new OnNavigationMapBackToCenteringEvent());
        } else if (!geoLocationManager.isGPSEnabled()) {
            // GPS Not enabled on device
            Dialogs.notifyGPSNeeded(uiContext);
        } else if (LocationPermissionsUtils.isMissingPermission(appContext)) {
            // Location permissions missing
            bus.post(new ShowFragmentEvent(
            RequestPermissionsMainFragment_.builder()
                .requestPermissions(LocationPermissionsUtils.getMissingPermissions(appContext))
                .build()
            ));
        } else if (!geoLocationManager.hasGeoLocation()) {
            // All seems ok but we have no last location ...
            Dialogs.notify(uiContext, uiContext.getString(R.string.device_gps_alert_locationUnknown_description));
        } else {

            // Repeated taps cycle the modes: not following becomes following location; following
            // location with autonomy enabled adds orientation; following orientation drops it,
            // resets the bearing to 0 and keeps location following.
            if (mapView != null && !navigationManager.isStarted()) {
                if (mapView.isFollowingUserOrientation()) {
                    mapView.disableFollowUserOrientation();
                    mapView.setBearing(0);
                } else if (mapView.isFollowingUserLocation() && mapView.isLocationAutonomyEnabled()) {
                    mapView.enableFollowUserOrientation();
                }
                mapView.enableFollowUserLocation();
                refreshUi();
            }
            if (listener != null) {
                listener.onCenterToLocation();
            }

            refreshUi();
        }
    }

    @Subscribe
    public void onLocationManagerUpdate(LocationManagerProviderUpdateEvent sptopEvent){
        refreshUi();
    }

    @Override
    public void onLocationChanged(LocationUpdatedEvent event) {
        refreshUi();
    }

    public void refreshUi() {
        // Requires imgCenterToLocation to be bound, since the unknown-location branch uses it even
        // when mapView is null.
        if(geoLocationManager.hasGeoLocation()) {
            // Location is known

            if (mapView != null) {
                // Following with orientation gives the compass icon in the active colour,
                // following without it gives the location icon in the active colour, and not
                // following gives the location icon in the normal colour.
                if (mapView.isFollowingUserLocation()) {
                    if (mapView.isFollowingUserOrientation()) {
                        imgCenterToLocation.setImageResource(R.drawable.ic_location_compass);
                        tintFab(R.color.fg_fab_active);
                    } else {
                        imgCenterToLocation.setImageResource(R.drawable.ic_fab_location);
                        tintFab(R.color.fg_fab_active);
                    }
                } else {
                    imgCenterToLocation.setImageResource(R.drawable.ic_fab_location);
                    tintFab(R.color.fg_fab);
                }
            }

        } else {
            // Location is unknown

            imgCenterToLocation.setImageResource(R.drawable.ic_gps_not_fixed);
            tintFab(R.color.fg_fab);
        }
    }

    @Subscribe
    public void onMapScrolled(OnScrollEvent onScrollEvent) {
        if (mapView != null && onScrollEvent.isUserScroll) {
            if(navigationManager.isStarted() || liveTrackerManager.isStarted()) {
                // Cancels any re-enable still pending under this id and schedules a fresh one, so
                // during navigation or tracking each user scroll restarts the wait before
                // following resumes.
                UiThreadExecutor.cancelAll("re_enable_follow_user_location");
                delayReEnableFollowUserLocation();
            }
            mapView.disableFollowUserLocation();
            refreshUi();
        }
    }

    public void delayReEnableFollowUserLocation() {
        if (navigationManager.isStarted()) {
            bus.post(new ResumeNavigationEvent());
        }
        if(mapView != null) {
            mapView.enableFollowUserLocation();
        }
        refreshUi();
        if (listener != null) {
            listener.onCenterToLocation();
        }
    }

    public void tintFab(int colorResId) {
        // API 21 and up tint the button image directly. Older versions wrap the current drawable
        // and set the wrapped one back, so the tint only reaches the drawable set before this
        // call; that is why refreshUi sets the image resource first.
        if (Build.VERSION.SDK_INT >= 21) {
            imgCenterToLocation.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(uiContext, colorResId)));
        } else {
            ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(uiContext, colorResId));
            Drawable wrappedDrawable = DrawableCompat.wrap(imgCenterToLocation.getDrawable());
            DrawableCompat.setTintList(wrappedDrawable, colorStateList);
            imgCenterToLocation.setImageDrawable(wrappedDrawable);
        }
    }

    public void disableOrientation() {
        if (mapView != null) {
            mapView.disableFollowUserOrientation();
            mapView.setBearing(0);
        }
        refreshUi();
    }

    public void setListener(CenterToLocationListener listener) {
        this.listener = listener;
        // A null listener also unregisters this view from GeoLocationManager, so onLocationChanged
        // refreshes arrive only while a listener is set.
        if (listener == null) {
            geoLocationManager.removeLocationListener(this);
        } else {
            geoLocationManager.addLocationListener(this);
        }
    }

    public interface CenterToLocationListener {
        void onCenterToLocation();
    }

    public void setMapView(NornetorMapView mapView) {
        this.mapView = mapView;
    }
}
