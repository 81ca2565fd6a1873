/*
 * Turns raw accelerometer readings into one movement-intensity number for a single listener. start
 * registers sensorAccelerometerListener at the fastest sensor rate, and stop unregisters it. Each
 * event appends x, y and z to per-axis lists. Once at least 100 ms have passed since the last
 * calculation, the per-axis variances are summed and the lists reset. The listener then gets log10
 * of the sum times 1000, or null when the sum is zero.
 */
package fr.nornetor.core.geolocation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import fr.nornetor.core.utils.Logs;

import java.util.ArrayList;
import java.util.List;

public class InMemoryAccelerometerSensorManager implements AccelerometerSensorManager {// Gestionnaire de l'accéléromètre du smartphone
    public SensorManager sensorManager;
    public Sensor sensorAccelerometer;

    public boolean isStarted = false;

    public GeoLocationManager.OnAccelerometerChangedListener listener = null;

    public InMemoryAccelerometerSensorManager(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorAccelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    @Override
    public void setListener(GeoLocationManager.OnAccelerometerChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        // Unregistering first keeps repeated start calls from registering the listener twice.
        this.stop();

        if (this.sensorManager != null) {
            this.isStarted = true;
            this.sensorManager.registerListener(this.sensorAccelerometerListener, this.sensorAccelerometer, SensorManager.SENSOR_DELAY_FASTEST);
        }
        else {
            Logs.warn(this, "sensorManager is null, can't register accelerometer listener");
        }
    }

    @Override
    public void stop() {

        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this.sensorAccelerometerListener, this.sensorAccelerometer);
            this.isStarted = false;
        }
        else {
            Logs.warn(this, "sensorManager is null, can't unregister accelerometer listener");
        }
    }

    public SensorEventListener sensorAccelerometerListener = new SensorEventListener() {
        // Capturing frequency
        public long lastCalcul = 0L;

        public float x;
        public float y;
        public float z;
        public long currentTimeLog;
        public long elapsedTime;

        // Guards the three lists and the values computed from them.
        public Object syncObject = new Object();
        public List<Float> accelXMeanList = new ArrayList<>();
        public List<Float> accelYMeanList = new ArrayList<>();
        public List<Float> accelZMeanList = new ArrayList<>();

        public double accelXMean;
        public double accelYMean;
        public double accelZMean;
        public double varianceX;
        public double varianceY;
        public double varianceZ;
        public double variance;
        public double accelBucketSize;

        // triggerData marks that a new value is ready. data holds it, null meaning every sample in
        // the window was identical on all three axes.
        public boolean triggerData = false;
        public Integer data = 0;

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Capturing frequency
            if (lastCalcul == 0L) {
                // The first event opens the first window, so the first report comes about 100 ms
                // after sampling begins.
                lastCalcul = System.currentTimeMillis();
            }
            currentTimeLog = System.currentTimeMillis();
            elapsedTime = currentTimeLog - lastCalcul;

            x = event.values[0];
            y = event.values[1];
            z = event.values[2];

            synchronized (syncObject) {
                // On met les valeurs dans nos listes
                accelXMeanList.add(x);
                accelYMeanList.add(y);
                accelZMeanList.add(z);

                // Calcul toutes les 100ms
                if (elapsedTime > 0 && elapsedTime >= 100) {

                    // Each axis is measured around its own mean, so a steady tilt or gravity adds
                    // nothing; only change within the window counts.
                    accelXMean = calculateAverage(accelXMeanList);
                    accelYMean = calculateAverage(accelYMeanList);
                    accelZMean = calculateAverage(accelZMeanList);

                    varianceX = calculateVariance(accelXMeanList, accelXMean);
                    varianceY = calculateVariance(accelYMeanList, accelYMean);
                    varianceZ = calculateVariance(accelZMeanList, accelZMean);

                    variance = varianceX + varianceY + varianceZ;

                    accelBucketSize = accelXMeanList.size();

                    // On remet à zéro les listes
                    accelXMeanList = new ArrayList<>();
                    accelYMeanList = new ArrayList<>();
                    accelZMeanList = new ArrayList<>();

                    // The next window is timed from this calculation, not from the next sample.
                    lastCalcul = System.currentTimeMillis();

                    if (variance == 0) {
                        data = null;
                    } else {
                        // Example: a summed variance of 0.01 gives -2000, 1 gives 0 and 10 gives
                        // 1000. The int cast truncates toward zero, so 0.5 (log10 about -0.301)
                        // gives -301.
                        data = (int) (Math.log10(variance) * 1000);
                    }

                    triggerData = true;
                }

            }

            // Checked outside the lock so the listener runs without holding it; the flag is
            // cleared after each report.
            if (triggerData) {
                if (listener != null) {
                    listener.onAccelerationChanged(data);
                }

                triggerData = false;
            }
        }
    };

    /**
     * Returns 0 for an empty list, otherwise the arithmetic mean, e.g. 1 and 3 give 2.
     */
    public static double calculateAverage(List<Float> list) {
        double sum = 0;
        if (!list.isEmpty()) {
            for (Float i : list) {
                sum += i;
            }
            return sum / list.size();
        }
        return sum;
    }

    /**
     * Population variance (divides by n, not n - 1) around the given mean, 0 for an empty list;
     * e.g. 1 and 3 around 2 give (1 + 1) / 2 = 1.
     */
    public static double calculateVariance(List<Float> list, double mean) {
        double temp = 0;
        if (!list.isEmpty()) {
            for (Float a : list) {
                temp += (a - mean) * (a - mean);
            }
            return temp / list.size();
        }
        return temp;
    }
}
