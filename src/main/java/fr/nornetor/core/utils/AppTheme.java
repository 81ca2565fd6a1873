/*
 * Lists the light, dark and system-following themes and maps each to its localized title in string
 * resources.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.macs.tourism.R;

public enum AppTheme {
    LIGHT, DARK, SYSTEM;

    public String getTitle(Context context) {
        switch (this) {
            case LIGHT:
                return context.getString(R.string.settings_appTheme_light_title);
            case DARK:
                return context.getString(R.string.settings_appTheme_dark_title);
            case SYSTEM:
                return context.getString(R.string.settings_appTheme_system_title);
            default:
                // Any new constant without a case here throws at runtime.
                throw new RuntimeException("Unknown app theme");
        }
    }

}
