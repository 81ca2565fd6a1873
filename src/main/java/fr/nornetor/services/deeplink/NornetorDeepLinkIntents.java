/*
 * Parses links whose scheme contains 'nornetor.'. parse tests the raw string for each scheme name
 * in turn (address, itineraries, home, favorite home, favorite work), and the first branch that
 * returns wins. Address and itinerary links have their scheme prefix removed by removeSchemes, and
 * each 'location=lat,lng[,name]' parameter is turned into a waypoint by parseLocation. Favorite
 * links look up the stored place in the user-place repository and route to it from the current
 * location.
 */
package fr.nornetor.services.deeplink;

import android.net.Uri;

import androidx.annotation.NonNull;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.Strings;

import java.util.LinkedList;

/**
 * This class describes the grammar of the tokens starting with "nornetor."
 *
 */
public class NornetorDeepLinkIntents
{

    // ************** Nornetor intents key of intentMap
    // nornetor.address:location=48.8534,2.3488
    public static String SCHEME_ADDRESS = "nornetor.address";
    // nornetor.itineraries:location=48.8155,2.3626
    // nornetor.itineraries://location=48.8155,2.3626&location=48.8534,2.3488
    // nornetor.itineraries:location[]=48.8155,2.3626&location[]=48.8534,2.3488
    public static String SCHEME_ITINERARIES = "nornetor.itineraries";
    // nornetor.home
    public static String SCHEME_HOME = "nornetor.home";
    // nornetor.favorite.home::v202020
    public static String SCHEME_FAVORITE_HOME = "nornetor.favorite.home";
    // nornetor.favorite.work::v202020
    public static String SCHEME_FAVORITE_WORK = "nornetor.favorite.work";

    /**
     * Nornetor intent service
     *
     * @param uri             : the deep link intent uri
     */
    public static DeepLinkData parse(DeepLinkManager deepLinkManager, @NonNull String uri, UserPlaceRepository userPlaceRepository)
    {
        // An address link with nothing after the scheme skips this branch and continues to the
        // later checks.
        if (uri.contains(SCHEME_ADDRESS))
        {
            uri = removeSchemes(uri);
            if (!Strings.isNullOrEmpty(uri))
            {
                Waypoint where = parseLocation(uri);
                // Only the first location is read; its optional third field becomes the address
                // title.
                return deepLinkManager.address(new GeoAddress(where.title, where.toGeoPoint()));
            }
        }

        if (uri.contains(SCHEME_ITINERARIES))
        {
            uri = removeSchemes(uri);
            if (!Strings.isNullOrEmpty(uri))
            {
                // parse
                String[] paramArray = uri.split("&");
                LinkedList<Waypoint> locations = new LinkedList<>();
                // Each '&'-separated parameter is read as a location;
                // 'location=48.8155,2.3626&location=48.8534,2.3488' gives two waypoints routed
                // from the first to the second, and a single one is routed from the current
                // location.
                for (String str : paramArray)
                {
                    Waypoint w = parseLocation(str);
                    if (w != null)
                    {
                        locations.add(w);
                    }
                }

                // create data
                if (locations.size() == 0)
                {
                    return null;
                }
                else if (locations.size() == 1)
                {
                    return deepLinkManager.itinerariesFromDestination(locations.getFirst());
                }
                else
                {
                    return deepLinkManager.itinerariesFromWaypoints(locations);
                }
            }
        }

        // Checked before the favorite schemes; 'nornetor.favorite.home' does not contain
        // 'nornetor.home', so the two links stay apart.
        if (uri.contains(SCHEME_HOME))
        {
            return deepLinkManager.home();
        }
        if (uri.contains(SCHEME_FAVORITE_HOME))
        {
            // The stored place is converted to an address, and a null conversion yields null
            // instead of a route.
            GeoAddress home = userPlaceRepository.getHome().toGeoAddress();
            if (home == null)
            {
                return null;
            }
            else
            {
                return deepLinkManager.itinerariesFromDestination(ItineraryWaypoints.fromGeoAddress(deepLinkManager.context, home));
            }
        }
        if (uri.contains(SCHEME_FAVORITE_WORK))
        {
            GeoAddress work = userPlaceRepository.getWork().toGeoAddress();
            if (work == null)
            {
                return null;
            }
            else
            {
                return deepLinkManager.itinerariesFromDestination(ItineraryWaypoints.fromGeoAddress(deepLinkManager.context, work));
            }
        }
        return null;
    }

    /**
     * Strips either key form, splits on commas, and reads latitude, longitude and an optional
     * percent-decoded name. For example, 'location[]=48.8155,2.3626,Gare%20Nord' gives a waypoint
     * named 'Gare Nord' at 48.8155, 2.3626. Non-numeric coordinates throw NumberFormatException.
     */
    public static Waypoint parseLocation(String value)
    {
        String[] values = value.replace("location=", "").replace("location[]=", "").split(",");
        String lat = values[0];
        String lng = values[1];
        String name = values.length > 2 ? Uri.decode(values[2]) : null;
        if (lat != null && lng != null)
        {
            return new Waypoint(name, new GeoPoint(Double.parseDouble(lat), Double.parseDouble(lng)));
        }
        else
        {
            return null;
        }

    }

    public static String removeSchemes(String uri)
    {
        return uri.replace(SCHEME_ITINERARIES + "://", "").replace(SCHEME_ITINERARIES + ":", "").replace(SCHEME_ADDRESS + ":", "").toLowerCase();
    }

}
