package fr.nornetor.core.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

public class AppUtils {

    private AppUtils() {
    }

    public static String getPackage(Context context) {
        return context.getPackageName();
    }

    /**
     * The version name of the installed app, e.g. "10.5.2"; "" when the package manager has none.
     * It also serves as a preference key, so it is never null.
     */
    public static String getVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A release build is one that is not debuggable.
     */
    public static boolean isRelease(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    /**
     * Opens the store page of the given app, in the store app when there is one, else in a browser.
     */
    public static void goToStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Doze exists from Android 6; before that the device is never in it.
     */
    public static boolean isInDozeMode(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isDeviceIdleMode();
    }

    public static boolean isPowerSaverModeEnabled(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isPowerSaveMode();
    }

    /**
     * True when the system may restrict the app in the background to save battery.
     */
    public static boolean isOptimizingBattery(Context context) {
        return !BatteryOptimisationUtils.isIgnoringBatteryOptimizations(context);
    }
}
