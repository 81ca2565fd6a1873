/*
 * Lists the interface languages the settings offer, with DEVICE_DEFAULT for following the device,
 * and gives each value a localized display title from string resources.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.macs.tourism.R;

public enum AppLanguage {
    /**
     * Each constant needs a matching case in getTitle, or getTitle throws for it.
     */
    DEVICE_DEFAULT, FRENCH, ENGLISH, GERMAN, SPANISH, PORTUGUESE;

    public String getTitle(Context context) {
        switch (this) {
            case DEVICE_DEFAULT:
                return context.getString(R.string.settings_language_device);
            case FRENCH:
                return context.getString(R.string.settings_language_french);
            case ENGLISH:
                return context.getString(R.string.settings_language_english);
            case GERMAN:
                return context.getString(R.string.settings_language_german);
            case SPANISH:
                return context.getString(R.string.settings_language_spanish);
            case PORTUGUESE:
                return context.getString(R.string.settings_language_portuguese);
            default:
                // Reached only by a constant that has no case above, and it fails loudly instead
                // of returning a blank title.
                throw new RuntimeException("Unknown app language");
        }
    }
}
