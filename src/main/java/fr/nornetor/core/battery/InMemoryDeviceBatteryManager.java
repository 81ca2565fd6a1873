/*
 * Keeps the device charging status in memory from ACTION_BATTERY_CHANGED broadcasts and forwards
 * each valid status to the registered listeners. The broadcast receiver is registered when the
 * first listener is added and unregistered when the last one is removed, so the status is
 * refreshed only while someone listens. isCharging reads the last status received; before any
 * broadcast that value is -1, so it returns false. Battery level and percentage are not cached and
 * are read on demand through BatteryPowerUtils.
 */
package fr.nornetor.core.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import fr.nornetor.core.utils.BatteryPowerUtils;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.util.ArrayList;
import java.util.List;

public class InMemoryDeviceBatteryManager implements DeviceBatteryManager, DeviceBatteryManager.DeviceBatteryStateListener {
    public Context context;
    /**
     * -1 means no status has been received yet. It is also stored when a broadcast carries no
     * EXTRA_STATUS.
     */
    public int currentBatteryState = -1;
    public List<DeviceBatteryStateListener> batteryStateListeners = new ArrayList<>();

    public InMemoryDeviceBatteryManager(Context context) {
        this.context = context;
    }

    @Override
    public void onBatteryStateChanged(int state) {
        // A copy of the list is iterated, so a listener may add or remove listeners from inside
        // this callback.
        if (!batteryStateListeners.isEmpty()) {
            synchronized (batteryStateListeners) {
                for (DeviceBatteryStateListener listener : new ArrayList<>(batteryStateListeners)) {
                    listener.onBatteryStateChanged(state);
                }
            }
        }
    }

    @Override
    public void addBatteryStateListener(DeviceBatteryStateListener listener) {
        // A listener already present is ignored, so each listener is notified once per change.
        if (!batteryStateListeners.contains(listener)) {
            synchronized (batteryStateListeners) {
                batteryStateListeners.add(listener);
            }
            if (batteryStateListeners.size() == 1) {
                //First receiver added, we register the broadcast for all receivers
                try {
                    // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering normally
                    // delivers the current status right away.
                    context.registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                } catch (Exception e) {
                    ExceptionsHandler.handle(e);
                }
            }
        }
    }

    @Override
    public void removeBatteryStateListener(DeviceBatteryStateListener listener) {
        synchronized (batteryStateListeners) {
            batteryStateListeners.remove(listener);
        }
        // If the receiver was never registered, for example when removing from an empty list,
        // unregisterReceiver throws IllegalArgumentException, which is passed to
        // ExceptionsHandler.
        if (batteryStateListeners.isEmpty()) {
            try {
                context.unregisterReceiver(mBatInfoReceiver);
            } catch (Exception e) {
                ExceptionsHandler.handle(e);
            }
        }
    }

    public BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            currentBatteryState = status;
            // A missing status is recorded as -1 but is not forwarded to listeners.
            if (status != -1) {
                onBatteryStateChanged(status);
            }
        }
    };

    @Override
    public boolean isCharging() {
        return currentBatteryState == BatteryManager.BATTERY_STATUS_CHARGING;
    }

    @Override
    public long getBatteryLevel() {
        return BatteryPowerUtils.getBatteryLevel(context);
    }

    @Override
    public long getBatteryPercentage() {
        return BatteryPowerUtils.getBatteryPercentage(context);
    }
}
