/*
 * Resolves a free-text query to a single address by calling the server's geocoder autocomplete
 * endpoint on the calling thread and returning the first usable result. geocode builds the request
 * URL, executes it, then parses the JSON array. For each entry it tidies the secondary text and
 * drops the entry if it lacks a main text, a secondary text or a location. A network or parsing
 * failure, or an empty filtered list, yields null.
 */
package fr.nornetor.core.geolocation.webservices;

import android.content.Context;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Doubles;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.search.adapters.NornetorAutoCompleteResult;
import fr.macs.tourism.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class NornetorGeocodingClient implements GeocodingClient {
    @Inject
    public AppBus bus;
    @Inject
    public OkHttpClient client;
    @Inject
    public SharedPreferencesRepository prefs;

    public Context context;

    /**
     * The passed context itself is cast to App for injection, so it must be the application
     * object; only its application context is kept.
     */
    public NornetorGeocodingClient(Context context) {
        this.context = context.getApplicationContext();
        ((App)context).getDirectInjector().inject(this);
    }

    @Override
    public GeoAddress geocode(String query, GeoPoint nearbyLocation) {

        String jsonString;
        try {
            // The server base comes from preferences when set and otherwise from the resource
            // string; the path is appended directly, so the base must end with a slash.
            // result_size=1 asks the server for a single result.
            String url = (Strings.isNullOrEmpty(prefs.getString("nornetor_server_data")) ? context.getString(R.string.url_server) : prefs.getString("nornetor_server_data")) + "api/v2/geocoder/autocomplete?input={INPUT}&result_size=1";
            // La saisie est encodee pour ne pas alterer les parametres de la requete
            url = url.replace("{INPUT}", URLEncoder.encode(query, "UTF-8"));
            if (nearbyLocation != null) {
                url += "&latitude={ZONE_LATITUDE}&longitude={ZONE_LONGITUDE}";
                // Coordinates are written without exponent notation, so small values such as
                // 0.0001 stay plain decimals in the query.
                url = url.replace("{ZONE_LATITUDE}", Doubles.toStringWithoutExponent(nearbyLocation.getLatitude()));
                url = url.replace("{ZONE_LONGITUDE}", Doubles.toStringWithoutExponent(nearbyLocation.getLongitude()));
            }

            Request request = new Request.Builder().url(url).build();

            // This is a blocking network call and must run off the Android main thread.
            jsonString = client.newCall(request).execute().body().string();

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            Logs.error(this, "Error connecting to Places API");
            return null;
        }

        try {
            JSONArray jsonResults = new JSONArray(jsonString);
            List<NornetorAutoCompleteResult> resultList = new ArrayList<NornetorAutoCompleteResult>(jsonResults.length());
            for (int i = 0; i < jsonResults.length(); i++) {
                JSONObject json = jsonResults.getJSONObject(i);
                // getLong and getString throw on a missing key, so one incomplete entry aborts the
                // whole parse and geocode returns null instead of skipping that entry.
                long distance = json.getLong("distance");
                String main = json.getString("main_text");
                String secondary = json.getString("secondary_text");
                JSONArray location_json = json.getJSONArray("location");

                GeoPoint location = null;
                // The array is read as latitude then longitude; with fewer than two values the
                // location stays null and the entry is dropped below.
                if (location_json.length() >= 2) {
                    location = new GeoPoint(location_json.getDouble(0), location_json.getDouble(1));
                }

                // On nettoie un peu
                if (!Strings.isNullOrEmpty(secondary)) {
                    // On remplace les retours a la ligne par une virgule
                    secondary = secondary.replace("\n", ", ");
                    // On en enleve les doublons
                    secondary = secondary.replace(",,", ",");
                    // On decoupe
                    String[] secondary_parts = secondary.split(",");
                    // A comma followed by a line break first becomes ",, " and then ", ". The
                    // first comma-separated part is dropped and at most the next two are kept, so
                    // "a,b,c,d" becomes "b, c"; spaces are not trimmed, and a text without a comma
                    // is kept whole.
                    if (secondary_parts.length > 1) {
                        secondary = secondary_parts[1];
                        if (secondary_parts.length > 2) {
                            secondary += ", " + secondary_parts[2];
                        }
                    }
                }

                // On ne veut pas les adresses sans main ou secondary ou location
                if (!Strings.isNullOrEmpty(main)
                        && !Strings.isNullOrEmpty(secondary)
                        && location != null) {
                    resultList.add(new NornetorAutoCompleteResult(distance, main, secondary, location));
                } else {
                    Logs.error(this, "not enough data for autocomplete : " + distance + "," + main + ", " + secondary + "," + location);
                }
            }

            if (resultList.isEmpty()) {
                Logs.error(this, "no autocomplete result");
                return null;
            }

            // Only the first entry that passed the filter is converted; the rest are ignored.
            return resultList.get(0).toGeoAddress();
        } catch (Exception ex) {
            Logs.error(this, "Cannot process JSON results");
            ExceptionsHandler.handle(ex);
        }
        return null;
    }

}
