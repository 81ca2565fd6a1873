/*
 * Draws a ride set's route as a non-primary line colored by the ride set's theme.
 */
package fr.nornetor.views.map.mapbox.layers;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.utils.ColorUtils;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.utils.Strings;
import fr.macs.tourism.R;

import java.util.List;

public class MapboxRideSetLine extends MapboxBaseLine {

    public RideSet rideSet;

    public MapboxRideSetLine(Context context, RideSet rideSet, List<GeoPoint> coords)
    {
        // The ride set id becomes the model id, and the line is never primary.
        super(context, String.valueOf(rideSet.id), coords, false);
        this.rideSet = rideSet;
    }

    public String getLineColor()
    {
        // A non-empty theme color is returned as stored, without ColorUtils conversion, while an
        // empty or null theme color falls back to the main itinerary color.
        if (!Strings.isNullOrEmpty(this.rideSet.themePrimaryColor))
            return this.rideSet.themePrimaryColor;
        else
            return ColorUtils.colorToRgbaString(ContextCompat.getColor(context, R.color.itinerary_main));
    }
}
