/*
 * View that shows the current speed as whole-number text during navigation. It registers itself as
 * a GeoLocationManager listener when navigation starts, and unregisters when navigation stops or
 * the view leaves the window. Each location change refreshes the text. The speed panel is hidden
 * while navigation is paused or the map is panned, and shown again on resume or recentering.
 * txtSpeed and layNavigationSpeed must be bound before init() or any handler runs, or those calls
 * throw NullPointerException.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.events.OnNavigationMapBackToCenteringEvent;
import fr.nornetor.views.map.events.OnNavigationMapPannedEvent;

import javax.inject.Inject;

public class MapNavigationSpeedView extends BaseFrameLayout implements GeoLocationManager.OnLocationChangedListener {

    // LAYOUT
    public ViewGroup layNavigationSpeed;
    public TextView txtSpeed;

    // INJECT
    @Inject
    public GeoLocationManager locationManager;

    public MapNavigationSpeedView(Context context) {
        super(context);
    }

    public MapNavigationSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapNavigationSpeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Casts appContext to App, so the application context must be an App for injection to work.
     */
    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }
/**
 * Resets the text to "0" so no stale value shows before the first location update.
 */
public     void init() {
        // RAZ
        txtSpeed.setText("0");
    }

    /**
     * Registration is undone by onNavigationStopped and by onDetachedFromWindow.
     */
    public     void onNavigationStarted() {
        // SUBSCRIBE GPS
        locationManager.addLocationListener(this);
    }
    @Subscribe
    public     void onNavigationResumed(OnNavigationResumedEvent event) {
        // VISIBILITE
        updateSpeed();
        // The speed is refreshed before the panel is made visible, so it never shows a value left
        // over from before the pause.
        layNavigationSpeed.setVisibility(VISIBLE);
    }
    @Subscribe
    public     void onNavigationPaused(OnNavigationPausedEvent event) {
        // VISIBILITE
        layNavigationSpeed.setVisibility(INVISIBLE);
    }
    public     void onNavigationStopped() {
        // UNSUBSCRIBE GPS
        locationManager.removeLocationListener(this);
    }

    @Subscribe
    public     void onNavigationMapPanned(OnNavigationMapPannedEvent event) {
        // INVISIBLE
        layNavigationSpeed.setVisibility(INVISIBLE);
    }

    @Subscribe
    public     void onNavigationMapReCentered(OnNavigationMapBackToCenteringEvent event) {
        // VISIBLE
        layNavigationSpeed.setVisibility(VISIBLE);
    }

    /**
     * Without a location the text falls back to "0". Otherwise the (int) cast truncates toward
     * zero, so a speed of 12.9 shows as "12" and -0.5 shows as "0".
     */
    public     void updateSpeed() {
        if(locationManager.hasGeoLocation()) {
            txtSpeed.setText(String.valueOf((int)locationManager.getCurrentSpeed()));
        } else {
            txtSpeed.setText("0");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Removing the listener here covers the case where the view is detached without
        // onNavigationStopped, so the manager stops calling into a view that is off screen.
        super.onDetachedFromWindow();
        // UNSUBSCRIBE GPS
        locationManager.removeLocationListener(this);
    }

    @Override
    public void onLocationChanged(LocationUpdatedEvent event) {
        // updateSpeed is virtual, so in the MapNavigationSpeedView_ subclass this call goes
        // through its main-thread routing even when the location manager calls in from another
        // thread.
        updateSpeed();
    }
}
