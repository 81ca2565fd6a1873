package fr.nornetor.views.map.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;

/**
 * Screen helpers for map drawing: dp to pixel conversions and the display size.
 */
public class MapUtils {

    /**
     * Rounded to the nearest pixel: 30dp at density 2.625 gives 79.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Not rounded: 16dp at density 2.625 gives 42.0.
     */
    public static float dp2px(Context context, float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * A value given in dp (an elevation, a margin) in pixels.
     */
    public static float unit2dp(Context context, float value) {
        return dp2px(context, value);
    }

    public static Point getDisplaySize(Display display) {
        Point size = new Point();
        display.getSize(size);
        return size;
    }
}
