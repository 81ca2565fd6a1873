package fr.nornetor.core.utils;

import android.os.Build;

/**
 * The device's make and model, as the system reports them.
 */
public class Devices {

    private Devices() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
