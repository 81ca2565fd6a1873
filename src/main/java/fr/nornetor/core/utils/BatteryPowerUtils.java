package fr.nornetor.core.utils;

import android.content.Context;
import android.os.BatteryManager;

public class BatteryPowerUtils {

    private BatteryPowerUtils() {
    }

    /**
     * Charge left in the battery, in mAh; 0 when the device does not report it.
     */
    public static long getBatteryLevel(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (batteryManager == null) {
            return 0;
        }
        // Reported in microampere-hours.
        long chargeCounter = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        return chargeCounter > 0 ? chargeCounter / 1000 : 0;
    }

    /**
     * Battery level in percent; 0 when the device does not report it.
     */
    public static long getBatteryPercentage(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (batteryManager == null) {
            return 0;
        }
        long capacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return capacity > 0 ? capacity : 0;
    }

    /**
     * Battery use while recording a trace, per hour of recording.
     */
    public static void sendUserTracePerformanceStatsToFirebase(String recordSource, long durationSeconds, long milliAmpereHourPerHour, long percentPerHour, long distance) {
        Logs.info("[Performance] UserTrace " + recordSource + " : " + durationSeconds + "s, " + distance + "m, "
                + milliAmpereHourPerHour + "mAh/h, " + percentPerHour + "%/h");
    }

    /**
     * Battery use of the app while it was open, per hour.
     */
    public static void sendUserTracePerformanceStatsToFirebase(long durationSeconds, long milliAmpereHourPerHour, long percentPerHour) {
        Logs.info("[Performance] App : " + durationSeconds + "s, " + milliAmpereHourPerHour + "mAh/h, " + percentPerHour + "%/h");
    }
}
