/*
 * Handles google.navigation links by stripping the literal 'google.navigation:q=' prefix, reading
 * the rest as 'lat,lng', and routing from the current location to that point through
 * itinerariesFromDestination.
 */
package fr.nornetor.services.deeplink;

import androidx.annotation.NonNull;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.utils.Strings;

/**
 * This class describes the grammar of the tokens surrounded by "google.navigation:"
 *
 */
public class GoogleNavigationLinkIntents
{

    /**
     * google.navigation
     *
     * Sample : google.navigation:q=59.95,30.316667
     *
     * @param uri             : the deep link intent uri
     */
    public static DeepLinkData parse(DeepLinkManager deepLinkManager, @NonNull final String uri)
    {
        // Works on the raw string, not the cleaned URI, and matches the prefix case-sensitively,
        // so 'Google.Navigation:q=' stays in place and the later number parse throws.
        String coordinates = uri.replace("google.navigation:q=", "");

        if (!Strings.isNullOrEmpty(coordinates))
        {
            String[] latLng = coordinates.split(",");

            String latitude = latLng[0];
            String longitude = latLng[1];

            if (latitude != null && longitude != null)
            {
                // Double.parseDouble tolerates surrounding whitespace, but any other text, such as
                // extra parameters after the longitude, throws NumberFormatException for
                // getDeepLinkData to report.
                final double latitudeAsDouble = Double.parseDouble(latitude);
                final double longitudeAsDouble = Double.parseDouble(longitude);
                return deepLinkManager.itinerariesFromDestination(new Waypoint(null, new GeoPoint(latitudeAsDouble, longitudeAsDouble)));
            }
        }
        return null;
    }

}
