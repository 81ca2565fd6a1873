/*
 * A ride line with an empty model id, colored only by isPrimary unless setLineColor is called.
 */
package fr.nornetor.views.map.mapbox.layers;

import android.content.Context;

import fr.nornetor.core.engine.GeoPoint;

import java.util.List;

public class MapboxRideLine extends MapboxBaseLine {


    public MapboxRideLine(Context context, List<GeoPoint> coords, boolean isPrimary)
    {
        super(context, coords, isPrimary);
    }
}
