package fr.nornetor.core.utils;

import android.util.Log;

/**
 * The app's log lines, written to the Android log under the "Nornetor" tag. Nothing is printed
 * unless logging is on and printing is allowed on this build, which the developer mode turns on
 * (enableLog(true) then enablePrintOnReleaseBuild()).
 */
public class Logs {

    public static final String TAG = "Nornetor";

    public static boolean logEnabled = true;

    /**
     * The app has no debug variant, so printing needs this allowance.
     */
    public static boolean printOnReleaseBuild = false;

    public static void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public static void enablePrintOnReleaseBuild() {
        printOnReleaseBuild = true;
    }

    public static boolean canPrint() {
        return logEnabled && printOnReleaseBuild;
    }

    public static void info(String message) {
        if (canPrint()) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    /**
     * The caller (an object or a class) names the line, e.g. "MainActivity : message".
     */
    public static void warn(Object caller, String message) {
        if (canPrint()) {
            Log.w(TAG, Objects.name(caller) + " : " + message);
        }
    }

    public static void error(Object caller, String message) {
        if (canPrint()) {
            Log.e(TAG, Objects.name(caller) + " : " + message);
        }
    }
}
