package fr.nornetor.core.battery;

/**
 * Reads the device battery and tells listeners when its charging status changes.
 */
public interface DeviceBatteryManager {

    void addBatteryStateListener(DeviceBatteryStateListener listener);

    void removeBatteryStateListener(DeviceBatteryStateListener listener);

    boolean isCharging();

    long getBatteryLevel();

    long getBatteryPercentage();

    interface DeviceBatteryStateListener {
        /**
         * @param newBatteryState one of the BatteryManager.BATTERY_STATUS_* values
         */
        void onBatteryStateChanged(int newBatteryState);
    }
}
