/*
 * Builds a numbered step marker for itinerary editing, using an empty id. getStepImageId draws the
 * step count in white over the ride-step drawable and caches one bitmap per count in the static
 * bitmaps map, returning the key it used.
 */
package fr.nornetor.views.map.mapbox.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.geometry.LatLng;

import fr.nornetor.core.utils.Bitmaps;
import fr.macs.tourism.R;

import java.util.HashMap;

public class MapboxItineraryEditStepMarker extends MapboxBaseMarker {

    static public HashMap<String, Bitmap> bitmaps = new HashMap<>();

    public MapboxItineraryEditStepMarker(Context context, int stepCount, LatLng coords) {
        super("");
        String imageId = MapboxItineraryEditStepMarker.getStepImageId(context, stepCount);
        this.withImageId(imageId);
        this.withCoords(coords);
    }

    static public String getStepImageId(Context context, int stepCount) {
        // One key per count, e.g. stepCount 3 gives "itinerary_edit_step_marker_3".
        String imageId = String.format("%s_%s", "itinerary_edit_step_marker", stepCount);

        // A cached key is returned at once, so each count is drawn only once.
        if (bitmaps.containsKey(imageId)) {
            return imageId;
        }

        Bitmap bitmap = Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_ride_step);
        Canvas canvas = new Canvas(bitmap);
        Paint p = new Paint();
        String string = String.valueOf(stepCount);
        // Text height scales with bitmap width, e.g. a width of 90 gives a text size of 50.
        p.setTextSize((float) bitmap.getWidth() / 1.8f);
        p.setColor(ContextCompat.getColor(context, R.color.common_white));
        // Offset the text by half its (negative) height to center it on the marker
        int textHeight = (int) (p.descent() + p.ascent());
        // Numbers of two or more digits start further left, at 0.35 of the width instead of 0.52,
        // because they are wider.
        float xOffset = (stepCount < 10) ? 0.52f : 0.35f;
        float halfTextHeight = textHeight / 2.0f;
        // halfTextHeight is negative, so it moves x left and y down from the 0.55-height baseline.
        canvas.drawText(string, xOffset * bitmap.getWidth() + halfTextHeight, 0.55f * bitmap.getHeight() - halfTextHeight, p);
        bitmaps.put(imageId, bitmap);
        return imageId;
    }

}
