package fr.nornetor.core.map;

import android.content.Context;

/**
 * Size of the map labels, following the font scale the user set on the device. Stored in the
 * "text_size" preference by name.
 */
public enum MapTextSize {
    SMALL,
    NORMAL,
    LARGE;

    public String getName() {
        return name();
    }

    /**
     * SMALL below a font scale of 1, LARGE above 1.15, NORMAL between.
     */
    public static MapTextSize getForConfiguration(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        if (fontScale < 1f) {
            return SMALL;
        } else if (fontScale > 1.15f) {
            return LARGE;
        }
        return NORMAL;
    }
}
