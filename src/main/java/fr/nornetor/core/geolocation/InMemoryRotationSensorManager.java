/*
 * Tracks the phone's compass heading from the rotation vector sensor. start registers
 * sensorRotationListener at the normal sensor rate after unregistering any earlier registration.
 * Each event becomes a rotation matrix and then an azimuth in whole degrees, stored in bearing,
 * returned by getBearing and passed to the optional listener.
 */
package fr.nornetor.core.geolocation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import fr.nornetor.core.utils.Logs;

public class InMemoryRotationSensorManager implements RotationSensorManager {

    public SensorManager sensorManager;
    public Sensor sensorRotationVector;

    public int bearing = 0;
    /**
     * True while an event is being processed; an event arriving meanwhile is dropped instead of
     * being computed over the shared buffers.
     */
    public boolean isUpdatingBearing = false;

    public boolean isStarted = false;

    public GeoLocationManager.OnBearingChangedListener listener = null;

    public InMemoryRotationSensorManager(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorRotationVector = this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    @Override
    public void setListener(GeoLocationManager.OnBearingChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        this.stop();

        if (this.sensorManager != null) {
            this.sensorManager.registerListener(this.sensorRotationListener, this.sensorRotationVector, SensorManager.SENSOR_DELAY_NORMAL);
            this.isStarted = true;
        }
        else {
            Logs.warn(this, "sensorManager is null, can't register rotation listener");
        }
    }

    @Override
    public void stop() {
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this.sensorRotationListener, this.sensorRotationVector);
            this.isStarted = false;
        }
        else {
            Logs.warn(this, "sensorManager is null, can't unregister rotation listener");
        }
    }

    @Override
    public boolean isStarted() {
        return this.isStarted;
    }

    /**
     * Listener du capteur de rotation du smartphone
     */
    public SensorEventListener sensorRotationListener = new SensorEventListener() {

        // Reused for every event rather than allocated per reading.
        public float rMat[] = new float[9];
        public float orientation[] = new float[3];

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (isUpdatingBearing) {
                return;
            }

            // Indicate updating
            isUpdatingBearing = true;

            // calculate the rotation matrix
            SensorManager.getRotationMatrixFromVector(this.rMat, event.values);
            // get the azimuth value (orientation[0]) in degree
            bearing = (int) (Math.toDegrees(SensorManager.getOrientation(this.rMat, this.orientation)[0]) + 360) % 360;

            // bearing maps the azimuth range -180 to 180 onto 0 to 359: e.g. -90.4 becomes 269.6
            // and is truncated to 269, while 45 becomes 405 and wraps to 45.
            if (listener != null) {
                listener.onBearingChanged(bearing);
            }

            // Indicate updating done
            isUpdatingBearing = false;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    public int getBearing() {
        return this.bearing;
    }
}
