package fr.nornetor.core.utils;

import android.content.Context;
import android.provider.Settings;

public class GsmUtils {

    private GsmUtils() {
    }

    /**
     * True when mobile data is switched on in the system settings (on when the setting is unset).
     */
    public static boolean isGsmEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "mobile_data", 1) == 1;
    }
}
