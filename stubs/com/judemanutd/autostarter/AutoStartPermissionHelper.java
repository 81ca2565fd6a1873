package com.judemanutd.autostarter;

import android.content.Context;

/**
 * Stand-in for the autostarter library's AutoStartPermissionHelper, which opens a device maker's
 * own auto-start settings screen. No maker screen is known here, so it opens nothing and says so.
 */
public class AutoStartPermissionHelper {

    private static final AutoStartPermissionHelper instance = new AutoStartPermissionHelper();

    public static AutoStartPermissionHelper getInstance() {
        return instance;
    }

    /**
     * Whether a maker's auto-start screen was opened: never here.
     */
    public boolean getAutoStartPermission(Context context) {
        return false;
    }
}
