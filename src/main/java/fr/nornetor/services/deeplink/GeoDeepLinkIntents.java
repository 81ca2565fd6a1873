package fr.nornetor.services.deeplink;

import androidx.annotation.NonNull;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;

import java.net.URI;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class describes the grammar of the tokens surrounded by "geo:"
 * It is very permissive : it tries to be the most permissive for the URIs found in the wild
 *
 */
public class GeoDeepLinkIntents
{

    /**
     * Geo-Link intent service
     *
     * @param uri             : the deep link intent uri
     */
    public static DeepLinkData parse(DeepLinkManager deepLinkManager, @NonNull final String uri)
    {
        // return value
        Waypoint to = null;

        // retrieve data
        URI geoUri = deepLinkManager.parseURI(uri);
        // DeepLinkManager.parse only gets here after parseURI succeeded, so geoUri is non-null;
        // the scheme-specific part comes back percent-decoded, e.g. "%28" as "(".
        String geoString = geoUri.getSchemeSpecificPart();
        if (geoString == null)
        {
            return null;
        }

        // Sample OsmAND URI >> osmand.geo:42.34534648%2C12.34534634%28Just%2Bway%29
        // the query is sometimes embedded in the geo String
        String highlightedPoint = null;
        // A trailing "(label)", optionally padded with '+' or spaces, becomes the waypoint title
        // and is cut off before the coordinates are read: "40.7,-74+(Home)" gives "40.7,-74" and
        // "Home".
        Pattern preciseGeo = Pattern.compile("[\\+\\s]*\\((.*)\\)[\\+\\s]*$");
        Matcher preciseGeoMatcher = preciseGeo.matcher(geoString);
        if (preciseGeoMatcher.find())
        {
            String rawHighlightedPoint = preciseGeoMatcher.group(1);
            highlightedPoint = URLDecoder.decode(rawHighlightedPoint);
            if (highlightedPoint != null)
            {
                geoString = geoString.substring(0, preciseGeoMatcher.start());
            }
        }

        // Sample query URI : geo:0,0?q=40.7,-74 (label)
        int questionMarkIndex = geoString.indexOf('?');
        String rawQuery = "";
        String rawLocation;
        if (questionMarkIndex != -1)
        {
            rawLocation = geoString.substring(0, questionMarkIndex);
            if (questionMarkIndex < geoString.length())
            {
                rawQuery = geoString.substring(questionMarkIndex + 1);
            }
        }
        else
        {
            rawLocation = geoString;
        }

        // Parsing of the geo query : get the lat/lng pair
        Pattern geoStringPattern = Pattern.compile("([+-]?\\d+(?:\\.\\d+)?),\\s?([+-]?\\d+(?:\\.\\d+)?)");
        Matcher matcher = geoStringPattern.matcher(rawLocation);
        double lat = 0;
        double lng = 0;
        String searchTerm = null;
        if (matcher.find())
        {
            lat = Double.parseDouble(matcher.group(1));
            lng = Double.parseDouble(matcher.group(2));
        }
        else
        {
            // No pair before the '?' rejects the link, even if q holds one.
            return null;
        }

        // Parsing of the query
        String[] queryParams = rawQuery.split("&");
        for (String param : queryParams)
        {
            String name = param;
            String value = null;
            int equalsIndex = param.indexOf('=');
            if (equalsIndex != -1)
            {
                name = param.substring(0, equalsIndex);
                if (equalsIndex < param.length())
                {
                    value = param.substring(equalsIndex + 1);
                }
            }
            if ("q".equals(name) && value != null)
            {
                searchTerm = URLDecoder.decode(value);
            }
        }

        // search term is of the form lat,long
        if (searchTerm != null)
        {
            Matcher q = geoStringPattern.matcher(searchTerm);
            // Handles the "geo:0,0?q=lat,lng" form: a 0,0 location is replaced by coordinates
            // found in q. When several q parameters are present, the last one wins.
            if (lat == 0 && lng == 0)
            {
                if (q.find())
                {
                    lat = Double.parseDouble(q.group(1));
                    lng = Double.parseDouble(q.group(2));
                }
            }
        }
        // Still 0,0 with a q present means q names a place, which is geocoded instead.
        if (lat == 0 && lng == 0 && searchTerm != null)
        { // the query is not of the form lat,lng
            return deepLinkManager.itinerariesFromDestinationString(searchTerm);
        }

        to = new Waypoint(highlightedPoint, new GeoPoint(lat, lng));
        return deepLinkManager.itinerariesFromDestination(to);
    }
}
