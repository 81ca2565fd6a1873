package fr.nornetor.views.utils;

import android.content.res.TypedArray;

public class StyleableUtils {

    /**
     * The string at that index of the styled attributes, string resources resolved; null when the
     * attribute is not set.
     */
    public static String getString(TypedArray attributes, int index) {
        return attributes.getString(index);
    }
}
