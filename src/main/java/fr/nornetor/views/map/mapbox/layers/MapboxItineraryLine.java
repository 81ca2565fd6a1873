/*
 * An itinerary section line that keeps its section index alongside the itinerary id, which the
 * base class stores as modelId.
 */
package fr.nornetor.views.map.mapbox.layers;

import android.content.Context;

import fr.nornetor.core.engine.GeoPoint;

import java.util.List;

public class MapboxItineraryLine extends MapboxBaseLine {


    /**
     * Holds the section index passed to the constructor, not a separate identifier.
     */
    public int sectionId;

    public MapboxItineraryLine(Context context, String itineraryId, int sectionIndex, List<GeoPoint> coords, boolean isPrimary)
    {
        super(context, itineraryId, coords, isPrimary);
        this.sectionId = sectionIndex;
    }

    /*------------------------------------------------------*/
    /* Public Methods                                       */
    /*------------------------------------------------------*/

    public int getSectionId()
    {
        return this.sectionId;
    }

}
