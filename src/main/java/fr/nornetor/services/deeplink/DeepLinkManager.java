/*
 * Turns an incoming Android intent or URI string into DeepLinkData. getDeepLinkData accepts only
 * VIEW or MAIN intents that carry data, and parse picks a grammar class by the lowercased scheme:
 * http/https, any scheme containing "nornetor.", google.navigation, or geo/osmand.geo. Those
 * grammar classes call back into this manager for its string helpers (parseURI, query-parameter
 * extraction, lenient number parsing) and for its builders such as itinerariesFromDestination,
 * which use the injected location manager, geocoding and itinerary clients, and context. Some
 * builders use a client's returned value directly, such as a geocoded address or a loaded
 * itinerary.
 */
package fr.nornetor.services.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.GeocodingClient;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.views.map.SlidingModeStackItem;

import java.net.URI;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class is responsible of the handling of the DeepLinks
 *
 */
public class DeepLinkManager
{
    public GeoLocationManager locationManager;
    public AccountManager accountManager;
    public ItineraryClient itineraryClient;
    public GeocodingClient geocodingClient;
    public UserPlaceRepository userPlaceRepository;
    public Context context;
    /**
     * Keyed by intent; this class only creates and replaces the map (constructor and clear()) and
     * never reads or fills it.
     */
    public Map<Intent, DeepLinkData> deepLinkDataMap;

    public DeepLinkManager(Context ctx, GeoLocationManager locationManager, AccountManager accountManager, ItineraryClient itineraryClient,
                           GeocodingClient geocodingClient, UserPlaceRepository userPlaceRepository)
    {
        this.context = ctx;
        this.locationManager = locationManager;
        this.accountManager = accountManager;
        this.itineraryClient = itineraryClient;
        this.geocodingClient = geocodingClient;
        this.deepLinkDataMap = new HashMap<>();
        this.userPlaceRepository = userPlaceRepository;
    }

    /**
     * When a current location is known, routes from it to the destination through an
     * itinerary-flyover stack item. Without one, it falls back to showing the destination as an
     * address built from destination.toGeoPoint() alone.
     */
    public DeepLinkData itinerariesFromDestination(Waypoint destination)
    {
        DeepLinkData.Builder deepLinkDataBuilder = new DeepLinkData.Builder();

        GeoAddress locationAsAddressFrom = locationManager.getCurrentLocationAsGeoAddress();
        if (locationAsAddressFrom != null)
        {
            Waypoint from = ItineraryWaypoints.fromGeoAddress(context, locationAsAddressFrom);

            // go to itineraries
            SlidingModeStackItem itinerariesSlidingMode = SlidingModeStackItem.itineraryFlyover(null, new ItineraryRequest.Builder().waypoints(from, destination));
            deepLinkDataBuilder.addStackItem(itinerariesSlidingMode);
        }
        else
        {
            GeoAddress address = new GeoAddress(destination.toGeoPoint());
            SlidingModeStackItem addressSlidingMode = SlidingModeStackItem.address(null, address);
            deepLinkDataBuilder.addStackItem(addressSlidingMode);
        }
        return deepLinkDataBuilder.build();
    }

    /**
     * Returns null for a null intent, for actions other than VIEW and MAIN, for intents without
     * data, and for URIs that parse rejects. Exceptions thrown while parsing, such as
     * NumberFormatException from a grammar class, and unrecognised links are passed to
     * ExceptionsHandler rather than rethrown, so the caller gets either data or null.
     */
    public DeepLinkData getDeepLinkData(Intent intent)
    {
        if (intent == null)
        {
            return null;
        }

        // core logic
        DeepLinkData deepLinkData = null;
        String action = intent.getAction();
        Uri uri = intent.getData();
        if ((Intent.ACTION_VIEW.equals(action) || Intent.ACTION_MAIN.equals(action)) && uri != null)
        {
            try
            {
                deepLinkData = parse(uri.toString());
                if (deepLinkData == null)
                {
                    ExceptionsHandler.handle(new Exception("Can't handle this DeepLink intent : " + uri.toString()));
                }
            }
            catch (Exception e)
            {
                ExceptionsHandler.handle(e);
            }
        }

        // log
        if (deepLinkData != null)
        {
            String msg = "There is a deepLinkData : " + deepLinkData;
        }
        return deepLinkData;
    }

    /**
     * Geocodes the search term, passing along the current location point, and adds only an address
     * stack item, with no route; a null geocoding result yields null.
     */
    public DeepLinkData itinerariesFromDestinationString(String destinationSearchTerm)
    {
        GeoAddress geoAddress = geocodingClient.geocode(destinationSearchTerm, locationManager.getCurrentLocationAsGeoPoint());
        if (geoAddress == null)
        {
            return null;
        }

        DeepLinkData.Builder builder = new DeepLinkData.Builder();
        SlidingModeStackItem stackItem = SlidingModeStackItem.address(null, geoAddress);
        builder.addStackItem(stackItem);
        return builder.build();
    }

    public DeepLinkData address(GeoAddress geoAddress)
    {
        if (geoAddress == null)
        {
            return null;
        }

        DeepLinkData.Builder builder = new DeepLinkData.Builder();

        SlidingModeStackItem stackItem = SlidingModeStackItem.address(null, geoAddress);

        builder.addStackItem(stackItem);
        return builder.build();

    }

    /**
     * A single stack item from SlidingModeStackItem.none, with no fragment or event.
     */
    public DeepLinkData home()
    {
        DeepLinkData.Builder builder = new DeepLinkData.Builder();
        SlidingModeStackItem itinerariesSlidingMode = SlidingModeStackItem.none(null);

        builder.addStackItem(itinerariesSlidingMode);
        return builder.build();
    }

    /**
     * Null or empty lists give null. A single waypoint is routed from the current location through
     * itinerariesFromDestination, and two or more become the request's waypoints in the given
     * order; for example, [A] routes current location → A and [A, B] routes A → B.
     */
    public DeepLinkData itinerariesFromWaypoints(@Nullable List<Waypoint> waypoints)
    {
        DeepLinkData.Builder builder = new DeepLinkData.Builder();
        if (waypoints == null || waypoints.isEmpty())
        {
            return null;
        }
        else if (waypoints.size() == 1)
        {
            return itinerariesFromDestination(waypoints.get(0));
        }
        else
        {
            SlidingModeStackItem itinerariesSlidingMode = SlidingModeStackItem.itineraryFlyover(null, new ItineraryRequest.Builder().waypoints(waypoints));
            builder.addStackItem(itinerariesSlidingMode);
        }

        return builder.build();
    }

    /**
     * Loads the itinerary for the id through the itinerary client and passes it as both the only
     * list entry and the selected itinerary; null or empty ids give null before any load.
     */
    public DeepLinkData itinerariesFromComputedRouteId(String computedRouteId)
    {
        DeepLinkData.Builder builder = new DeepLinkData.Builder();
        if (Strings.isNullOrEmpty(computedRouteId))
        {
            return null;
        }
        Itinerary itinerary = itineraryClient.loadItineraryDetails(computedRouteId);
        SlidingModeStackItem itineraryPreviewFlyover = SlidingModeStackItem.itineraries(null, Collections.singletonList(itinerary), itinerary);
        builder.addStackItem(itineraryPreviewFlyover);

        return builder.build();
    }

    /***********************************************************************************************
     ****** Uri parse  ****************************************************************************
     **********************************************************************************************/

    public DeepLinkData parse(@NonNull final String uri)
    {
        // get the URI or return null
        if (parseURI(uri) == null)
        {
            return null;
        }

        // get the scheme or return null
        String scheme = parseScheme(uri);
        // parseScheme parses the string again, and a URI without a scheme gives null here, ending
        // the parse.
        if (scheme == null)
        {
            return null;
        }
        String msg = "Uri : " + uri + ", scheme = " + scheme;

        // parseScheme lowercases the scheme, so "HTTPS:" or "Nornetor.Home:" reach the same
        // branches; any scheme containing "nornetor." goes to the Nornetor grammar.
        if ("http".equals(scheme) || "https".equals(scheme))
        {
            return HttpDeepLinkIntents.parse(this, uri);
        }

        // nornetor deepLinks
        if (scheme.contains("nornetor."))
        {
            // The repository is passed explicitly because the favorite home and work links read
            // stored places from it.
            return NornetorDeepLinkIntents.parse(this, uri, this.userPlaceRepository);
        }

        // google maps
        if ("google.navigation".equals(scheme))
        {
            return GoogleNavigationLinkIntents.parse(this, uri);
        }
        // geo and osmand.geo share one lenient grammar.
        if (("geo".equals(scheme)) || "osmand.geo".equals(scheme))
        {
            return GeoDeepLinkIntents.parse(this, uri);
        }

        // unknown scheme
        return null;
    }

    /**
     * Normalises the string before java.net.URI, which rejects spaces and '|'. Runs of whitespace
     * and %20 become '+', %2C becomes a comma, and '|' becomes ';', then double-parenthesised
     * tokens are dropped; for example, 'geo:1,2?q=a b' becomes 'geo:1,2?q=a+b'. Returns null when
     * URI.create still throws.
     */
    @Nullable
    public URI parseURI(@NonNull final String uri)
    {
        try
        {
            String cleanUri = uri.replaceAll("\\s+", "+").replaceAll("%20", "+").replaceAll("%2C", ",").replaceAll("\\|", ";"); 
            cleanUri = cleanUri.replaceAll("\\(\\(\\S+\\)\\)", ""); // Remove extra parts like "((-0700019+wa--2rn))"
            return URI.create(cleanUri);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    /**
     * Lowercases with Locale.US so the comparison is not changed by the device locale, as it would
     * be for a Turkish dotted I. Returns null when the string does not parse or has no scheme.
     */
    @Nullable
    public String parseScheme(@NonNull final String uri)
    {
        String scheme = null;
        URI validUri = parseURI(uri);
        if (validUri != null)
        {
            scheme = validUri.getScheme();
            if (scheme != null)
            {
                scheme = scheme.toLowerCase(Locale.US);
            }
        }
        return scheme;
    }

    /**
     * The delimiter is a regular expression, as in String.split; null input gives null instead of
     * throwing.
     */
    public String[] silentSplit(String str, String delimiter)
    {
        String[] elts = null;
        if (str != null)
        {
            elts = str.split(delimiter);
        }
        return elts;
    }

    /**
     * Null or unparsable text gives 0, so callers cannot tell a failed parse from a real zero.
     */
    public double parseSilentDouble(String str)
    {
        double d = 0;
        if (str != null)
        {
            try
            {
                d = Double.parseDouble(str);
            }
            catch (NumberFormatException e)
            {
                // ignore
            }
        }
        return d;
    }

    /**
     * Same lenient rule as parseSilentDouble: null or non-integer text, including values outside
     * the int range, gives 0.
     */
    public int parseSilentInt(String str)
    {
        int i = 0;
        if (str != null)
        {
            try
            {
                i = Integer.parseInt(str);
            }
            catch (NumberFormatException e)
            {
                // ignore
            }
        }
        return i;
    }

    /**
     * Matches by substring, both on the whole query and on each '&' pair, and returns the text
     * after the first '=' of the first pair containing the name. A pair without '=' is returned
     * whole, since indexOf gives -1. For example, query 'from=1,2&to=3,4' with 'to' gives '3,4'.
     * URI.getQuery has already decoded escaped octets.
     */
    public String getQueryParameter(final String queryName, URI uri)
    {
        String query = uri.getQuery();
        if ((query != null) && query.contains(queryName))
        {
            String[] params = query.split("&");
            for (String param : params)
            {
                if (param.contains(queryName))
                {
                    // cut the param
                    return param.substring(param.indexOf('=') + 1, param.length());
                }
            }
        }
        return null;
    }

    /**
     * Opaque URIs such as 'geo:1,2?q=x' have no query component for java.net.URI, so the query is
     * cut from the scheme-specific part after the first '?', and without any '?' the result is an
     * empty map. Hierarchical URIs use the raw, still-encoded query, which the string overload
     * decodes.
     */
    @NonNull
    public Map<String, String> getQueryParameters(@NonNull URI uri)
    {
        String query;
        if (uri.isOpaque())
        {
            String allParams = uri.getSchemeSpecificPart();
            int questionMarkIndex = allParams.indexOf('?');
            if (questionMarkIndex == allParams.length())
            { // just a question mark
                query = "";
            }
            else if (questionMarkIndex > -1)
            {
                query = allParams.substring(questionMarkIndex + 1);
            }
            else
            { // no question mark. The Uri is not in a correct form
                query = null;
            }
        }
        else
        {
            query = uri.getRawQuery();
        }
        return getQueryParameters(query);
    }

    /**
     * Splits on both '&' and '/'. Keys keep insertion order, a later duplicate key overwrites the
     * earlier one, a bare key maps to '', and only the text between the first and second '=' is
     * kept and URL-decoded. For example, 'q=a%2Bb&x' gives {q='a+b', x=''}.
     */
    @NonNull
    public Map<String, String> getQueryParameters(@Nullable String query)
    {
        Map<String, String> queryParameters = new LinkedHashMap<>();
        if (query != null && !query.isEmpty())
        {
            String[] keyValuePairs = query.split("[&/]");
            String[] keyValuePair;
            for (String keyValuePairTmp : keyValuePairs)
            {
                keyValuePair = keyValuePairTmp.split("=");
                if (keyValuePair.length == 1)
                {
                    queryParameters.put(keyValuePair[0], "");
                }
                else if (keyValuePair.length > 1)
                {
                    queryParameters.put(keyValuePair[0], URLDecoder.decode(keyValuePair[1]));
                }
            }
        }
        return queryParameters;
    }

    /**
     * Replaces the map instead of emptying it, so a reference taken earlier from the public field
     * keeps its old entries.
     */
    public void clear()
    {
        this.deepLinkDataMap = new HashMap<>();
    }
}
