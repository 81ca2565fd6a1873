/*
 * Feeds map compass listeners with bearings from the app's geolocation manager instead of the
 * device's sensors. The engine registers with the manager when the first compass listener is added
 * and unregisters when the last one is removed. It always stores the latest bearing, but it
 * forwards bearings only while monitorBearingChanges is true.
 */
package fr.nornetor.views.map.mapbox;

import android.hardware.SensorManager;

import com.mapbox.mapboxsdk.location.CompassEngine;
import com.mapbox.mapboxsdk.location.CompassListener;

import fr.nornetor.core.geolocation.GeoLocationManager;

import java.util.ArrayList;
import java.util.List;

public class MapboxCompassEngine implements CompassEngine, GeoLocationManager.OnBearingChangedListener {

    public List<CompassListener> compassListeners = new ArrayList<>();
    public GeoLocationManager locationManager;
    public float bearing = 0;
    public boolean monitorBearingChanges = false;

    public MapboxCompassEngine(GeoLocationManager manager) {
        this.locationManager = manager;
    }

    @Override
    public void addCompassListener(CompassListener compassListener) {
        this.compassListeners.add(compassListener);
        // Removing the engine before adding it again stops a second compass listener from
        // registering the engine twice, as long as removeBearingListener drops an existing entry.
        locationManager.removeBearingListener(this);
        locationManager.addBearingListener(this);
    }

    @Override
    public void onBearingChanged(double bearing) {
        // The bearing is stored even while forwarding is off, so getLastHeading still returns the
        // latest value.
        this.bearing = (float) bearing;
        if(monitorBearingChanges) {
            for(CompassListener listener : compassListeners) {
                listener.onCompassChanged(this.bearing);
            }
        }
    }

    @Override
    public void removeCompassListener(CompassListener compassListener) {
        this.compassListeners.remove(compassListener);

        if(this.compassListeners.isEmpty()) {
            // The engine unregisters only when the list becomes empty, so it stays registered
            // while any compass listener remains.
            locationManager.removeBearingListener(this);
        }
    }

    public void setMonitorBearingChanges(boolean monitor) {
        this.monitorBearingChanges = monitor;
    }

    @Override
    public float getLastHeading() {
        return bearing;
    }

    public int getLastAccuracySensorStatus() {
        // The value is fixed at high accuracy, because the bearings come from the location manager
        // and not from a sensor whose status could change.
        return SensorManager.SENSOR_STATUS_ACCURACY_HIGH;
    }

    public void onDestroy() {
        // Iterate over a copy: removeCompassListener modifies the list
        for(CompassListener listener : new ArrayList<>(compassListeners)) {
            removeCompassListener(listener);
        }
    }
}
