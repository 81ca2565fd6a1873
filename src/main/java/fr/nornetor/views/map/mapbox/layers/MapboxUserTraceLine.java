/*
 * Draws the user's recorded trace as a primary line.
 */
package fr.nornetor.views.map.mapbox.layers;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.utils.ColorUtils;

import fr.nornetor.core.engine.GeoPoint;
import fr.macs.tourism.R;

import java.util.List;

public class MapboxUserTraceLine extends MapboxBaseLine {


    public MapboxUserTraceLine(Context context, List<GeoPoint> coords)
    {
        super(context, coords, true);
    }

    public String getLineColor()
    {
        // Always uses the user-trace color, so setLineColor has no effect on this line.
        return ColorUtils.colorToRgbaString(ContextCompat.getColor(context, R.color.itinerary_user_trace));
    }
}
