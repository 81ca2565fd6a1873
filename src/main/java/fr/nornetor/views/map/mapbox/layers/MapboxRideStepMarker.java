/*
 * Builds a numbered marker for a ride step, with the id "rideId;stepId" and the step's position.
 * getRideStepImageId draws the step order in white over the ride-step drawable and caches one
 * bitmap per order in the static bitmaps map.
 */
package fr.nornetor.views.map.mapbox.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.geometry.LatLng;

import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideStep;
import fr.nornetor.core.utils.Bitmaps;
import fr.macs.tourism.R;

import java.util.HashMap;

public class MapboxRideStepMarker extends MapboxBaseMarker {
    static public HashMap<String, Bitmap> bitmaps = new HashMap<>();

    public MapboxRideStepMarker(Context context, Ride ride, RideStep rideStep)
    {
        // For example, ride 4 and step 17 give the id "4;17".
        super(ride.id + ";" + rideStep.id);
        String imageId = MapboxRideStepMarker.getRideStepImageId(context, rideStep.order);
        this.withImageId(imageId);
        this.withCoords(new LatLng(rideStep.geoPoint.getLatitude(), rideStep.geoPoint.getLongitude() ));
    }

    static public String getRideStepImageId(Context context, int order)
    {
        // One key per order, e.g. order 2 gives "marker_ride_step_2", and different rides share
        // it.
        String imageId = String.format("%s_%s", "marker_ride_step", order);

        if (bitmaps.containsKey(imageId))
            return imageId;

        Bitmap bitmap = Bitmaps.getVectorBitmap(context, R.drawable.ic_marker_ride_step);
        Canvas canvas = new Canvas(bitmap);
        Paint p = new Paint();
        String string = String.valueOf(order);
        p.setTextSize((float)bitmap.getWidth() / 1.8f);
        p.setColor(ContextCompat.getColor(context, R.color.common_white));
        // Offset the text by half its (negative) height to center it on the marker
        int textHeight = (int) (p.descent() + p.ascent());
        // Numbers of two or more digits start at 0.35 of the width instead of 0.5, leaving room
        // for the wider text.
        float xOffset = (order < 10 ? 0.5f : 0.35f);
        float halfTextHeight = textHeight / 2.0f;
        // halfTextHeight is negative, so it shifts the text left and down from the 0.55-height
        // baseline.
        canvas.drawText(string, xOffset * bitmap.getWidth() + halfTextHeight, 0.55f * bitmap.getHeight() - halfTextHeight, p);

        bitmaps.put(imageId, bitmap);
        return imageId;
    }
}
