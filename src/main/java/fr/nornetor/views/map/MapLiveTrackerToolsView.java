/*
 * Holds an injected GeoLocationManager. When stop() is called, it turns fake location off if fake
 * location is on.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;

import fr.nornetor.App;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.base.BaseFrameLayout;

import javax.inject.Inject;

/**
 * Developer panel of the live tracker. Once the tracker stops, fixes come from the device again.
 */
public class MapLiveTrackerToolsView extends BaseFrameLayout {

    /**
     * Read by stop(), so it must be injected before stop() is called or the call throws
     * NullPointerException.
     */
    @Inject public GeoLocationManager geoLocationManager;

    public MapLiveTrackerToolsView(Context context) {
        super(context);
    }

    public MapLiveTrackerToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapLiveTrackerToolsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void stop() {
        // With no fake location active, stop() does nothing, so disableFakeLocation is reached
        // only while a fake location is in use.
        if (geoLocationManager.isFakingLocation()) {
            geoLocationManager.disableFakeLocation();
        }
    }
}
