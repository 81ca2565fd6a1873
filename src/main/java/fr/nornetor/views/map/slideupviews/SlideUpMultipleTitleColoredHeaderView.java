/*
 * Gives the slide-up header white title text and a dimmer white subtitle, and fills it from an
 * itinerary request being built. The header shows the last waypoint's title, or looks it up by
 * reverse geocoding, and its third line is the straight-line distance from the first waypoint to
 * the last.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.engine.WaypointExtensionsKt;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.Strings;
import fr.macs.tourism.R;

import java.util.List;

public class SlideUpMultipleTitleColoredHeaderView extends SlideUpMultipleTitleHeaderView
{
    public SlideUpMultipleTitleColoredHeaderView(Context context)
    {
        super(context);
    }

    public SlideUpMultipleTitleColoredHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SlideUpMultipleTitleColoredHeaderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Colours are set after the parent fills the text, whenever the title view is bound, even when
     * no title is set and the text is left untouched.
     */
    @Override
    public void display()
    {
        super.display();
        if (txtTitle != null)
        {
            txtTitle.setTextColor(ContextCompat.getColor(appContext, R.color.common_white));
            txtSubTitle.setTextColor(ContextCompat.getColor(appContext, R.color.common_white_disabled));
            txtSubSubTitle.setTextColor(ContextCompat.getColor(appContext, R.color.common_white));
        }
    }

    /**
     * A null builder is ignored. location stays null after reset(), so display() hides the
     * distance-from-current-location row. With a single waypoint, first and last are the same and
     * the distance is 0.
     */
    public void setFlyover(ItineraryRequest.Builder from)
    {
        if (from != null)
        {
            reset();

            List<Waypoint> waypoints = from.getWaypoints();
            if (waypoints != null && !waypoints.isEmpty())
            {
                Waypoint first = waypoints.get(0);
                Waypoint last = waypoints.get(waypoints.size() - 1);

                subsubtitle = "";
                if (WaypointExtensionsKt.hasLocation(first) && WaypointExtensionsKt.hasLocation(last))
                {
                    subsubtitle = Distances.format(first.toGeoPoint().distanceTo(last.toGeoPoint()));
                }

                // A title equal to the localized unknown-address text counts as missing. The
                // lookup then leaves title null, so display() changes no text until the result
                // arrives.
                if (!Strings.isNullOrEmpty(last.title) && !last.title.equals(appContext.getString(R.string.common_unknownAddress)))
                {
                    splitAddressBetweenTitleAndSubTitle(last.title);
                }
                else
                {
                    reverseGeocodeGeoAddress(new GeoAddress(last.title, last.latitude, last.longitude));
                }
            }

            display();
        }
    }
}
