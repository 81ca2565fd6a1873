/*
 * Builds the map zone's geometry from string resources: four edge coordinates become a Bounds, and
 * a latitude and longitude pair becomes a GeoAddress. Each value is stored as text and parsed with
 * Double.parseDouble, so a resource that is not a valid number throws NumberFormatException.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoAddress;
import fr.macs.tourism.R;

public class Zones {

    public static Bounds getBounds(Context context) {
        String stringNorth = context.getResources().getString(R.string.zone_north);
        double northBound = Double.parseDouble(stringNorth);

        String stringSouth = context.getResources().getString(R.string.zone_south);
        double southBound = Double.parseDouble(stringSouth);

        String stringEast = context.getResources().getString(R.string.zone_east);
        double eastBound = Double.parseDouble(stringEast);

        String stringWest = context.getResources().getString(R.string.zone_west);
        double westBound = Double.parseDouble(stringWest);

        // Bounds takes its arguments in west, east, north, south order, which differs from the
        // order they are read above.
        return new Bounds(westBound, eastBound, northBound, southBound);
    }

    public static GeoAddress getCenter(Context context) {
        String latitudeString = context.getResources().getString(R.string.zone_center_latitude);
        double latitude = Double.parseDouble(latitudeString);

        String longitudeString = context.getResources().getString(R.string.zone_center_longitude);
        double longitude = Double.parseDouble(longitudeString);

        // The center gets an empty label; only its coordinates are filled.
        return new GeoAddress("", latitude, longitude);
    }
}
