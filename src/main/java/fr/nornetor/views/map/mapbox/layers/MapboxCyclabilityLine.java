/*
 * Draws one itinerary section as a primary line whose color comes from a cyclability rating
 * instead of the primary or secondary defaults.
 */
package fr.nornetor.views.map.mapbox.layers;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.utils.ColorUtils;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.views.map.utils.ItineraryInstructionCyclabibility;

import java.util.List;

public class MapboxCyclabilityLine extends MapboxItineraryLine{

    public ItineraryInstructionCyclabibility cyclabibility;

    public MapboxCyclabilityLine(Context context, ItinerarySection section, ItineraryInstructionCyclabibility cyclabibility, List<GeoPoint> coords) {
        // The itinerary id becomes the model id and the section index becomes the section id, and
        // the line is always primary.
        super(context, section.itinerary.id, section.index, coords,true);
        this.cyclabibility = cyclabibility;
    }

    @Override
    public String getLineColor()
    {
        // Always uses the cyclability resource color, so setLineColor has no effect on this line.
        return ColorUtils.colorToRgbaString(ContextCompat.getColor(context, cyclabibility.getColor()));
    }
}
