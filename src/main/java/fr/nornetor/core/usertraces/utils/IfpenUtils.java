/*
 * Builds a readable text report of the device's motion and orientation sensors for diagnostics.
 * Six sensor types are checked in turn: accelerometer, gyroscope, gravity, linear acceleration,
 * magnetic field and rotation vector. For each one, the default sensor is asked from
 * SensorManager. When it exists, one line is appended with its name, type, vendor and minimum
 * delay. Sensors the device lacks are left out entirely, so a device with none of them gives an
 * empty string.
 */
package fr.nornetor.core.usertraces.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import fr.nornetor.core.utils.ExceptionsHandler;

public class IfpenUtils {

    /**
     * Never throws; any failure is reported and whatever text was built so far is returned.
     */
    @SuppressWarnings({"ConstantConditions"})
    public static String getSensorInfo(Context context){

        // The builder is created outside the try, so lines appended before an exception still make
        // it into the result.
        StringBuilder sb = new StringBuilder();
        try {
            // Get an instance of the SensorManager
            SensorManager sensorManager = (SensorManager)
                    context.getSystemService(Context.SENSOR_SERVICE);

            // Accelero
            if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                // Each block follows the same format, for example "Accelerometer: name: [A] type:
                // [n] vendor: [B] min delay: [d] microSec"; Sensor.getMinDelay is in microseconds
                // and is 0 for sensors that only report when their value changes.
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                sb.append("Accelerometer: ");
                if (sensor!=null) sb.append("name: [").append(sensor.getName()).append("] type: [").
                        append(sensor.getType()).append("] vendor: [").append(sensor.getVendor()).
                        append("] min delay: [").append(sensor.getMinDelay()).append("] microSec");
                else sb.append("Not found");
                // Every sensor line ends with a carriage return and line feed, so the report is
                // one sensor per line.
                sb.append("\r\n");
            }

            // Gyro
            if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                sb.append("Gyroscope: ");
                if (sensor!=null) sb.append("name: [").append(sensor.getName()).append("] type: [").
                        append(sensor.getType()).append("] vendor: [").append(sensor.getVendor()).
                        append("] min delay: [").append(sensor.getMinDelay()).append("] microSec");
                else sb.append("Not found");
                sb.append("\r\n");
            }

            // Gravity
            if (sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
                sb.append("Gravity: ");
                if (sensor!=null) sb.append("name: [").append(sensor.getName()).append("] type: [").
                        append(sensor.getType()).append("] vendor: [").append(sensor.getVendor()).
                        append("] min delay: [").append(sensor.getMinDelay()).append("] microSec");
                else sb.append("Not found");
                sb.append("\r\n");
            }

            // LinearAccelero
            if (sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION) != null) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
                sb.append("LinearAcceleration: ");
                if (sensor!=null) sb.append("name: [").append(sensor.getName()).append("] type: [").
                        append(sensor.getType()).append("] vendor: [").append(sensor.getVendor()).
                        append("] min delay: [").append(sensor.getMinDelay()).append("] microSec");
                else sb.append("Not found");
                sb.append("\r\n");
            }

            // MagneticField
            if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                sb.append("MagneticField: ");
                if (sensor!=null) sb.append("name: [").append(sensor.getName()).append("] type: [").
                        append(sensor.getType()).append("] vendor: [").append(sensor.getVendor()).
                        append("] min delay: [").append(sensor.getMinDelay()).append("] microSec");
                else sb.append("Not found");
                sb.append("\r\n");
            }

            // Rotation
            if (sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
                sb.append("Rotation: ");
                if (sensor!=null) sb.append("name: [").append(sensor.getName()).append("] type: [").
                        append(sensor.getType()).append("] vendor: [").append(sensor.getVendor()).
                        append("] min delay: [").append(sensor.getMinDelay()).append("] microSec");
                else sb.append("Not found");
                sb.append("\r\n");
            }

        } catch (Exception e) {
            // The exception is handed to the shared handler rather than rethrown, so a failed
            // system service lookup gives an empty or partial report.
            ExceptionsHandler.handle(e);
        }
        return sb.toString();
    }

}
