/*
 * Turns coordinates into an address through the server's reverse geocoder, either blocking or
 * through an OkHttp callback. Both forms build the same URL with getUrl and share parseAddress,
 * which maps the JSON object's optional fields into a ReverseGeocodingResult. Both replace an
 * empty address with the localized unknown-address text. The blocking form returns null on
 * failure; the asynchronous form reports through onFail and onSuccess, which skip a null callback.
 */
package fr.nornetor.core.geolocation.webservices;

import android.content.Context;

import fr.nornetor.App;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geolocation.ReverseGeocodingResult;
import fr.nornetor.core.utils.Doubles;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import fr.macs.tourism.R;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class NornetorReverseGeocodingClient implements ReverseGeocodingClient {
    @Inject
    public AppBus bus;
    @Inject
    public OkHttpClient client;
    @Inject
    public SharedPreferencesRepository prefs;

    public Context context;

    /**
     * The passed context itself is cast to App for injection, so it must be the application
     * object.
     */
    public NornetorReverseGeocodingClient(Context context) {
        this.context = context.getApplicationContext();
        ((App)context).getDirectInjector().inject(this);
    }

    public final String getUrl(double latitude, double longitude) {

        StringBuilder url = new StringBuilder();
        // The base is the preference when non-empty and otherwise the resource string; the path is
        // appended directly, so the base must end with a slash.
        String basePath = prefs.getString("nornetor_server_data");
        if (Strings.isNullOrEmpty(basePath))
            basePath = context.getString(R.string.url_server);
        url.append(basePath);

        url.append("api/v2/geocoder/reverse?latitude=").append(Doubles.toStringWithoutExponent(latitude)).append("&longitude=").append(Doubles.toStringWithoutExponent(longitude));
        return url.toString();
    }

    @Override
    public ReverseGeocodingResult reverseGeocode(double latitude, double longitude) {
        String url = getUrl(latitude, longitude);
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = client.newCall(request).execute();

            // Only a successful HTTP status is parsed; any other response has its body closed and
            // yields null.
            if (response.isSuccessful()) {
                ReverseGeocodingResult result = parseAddress(response.body().string(), latitude, longitude);
                if (result != null) {
                    if (Strings.isNullOrEmpty(result.address))
                        result.address = context.getString(R.string.common_unknownAddress);
                }
                return result;
            }
            response.body().close();
        } catch (UnknownHostException | InterruptedIOException e) {
            // Reseau indisponible ou requete interrompue : pas de resultat
        } catch (IOException e) {
            // Unknown hosts and interrupted I/O, which includes socket timeouts, return null
            // silently; other I/O errors are reported first.
            ExceptionsHandler.handle(e);
        }
        return null;
    }

    @Override
    public void reverseGeocode(final double latitude, final double longitude, final NornetorCallback<ReverseGeocodingResult> callback) {

        String url = getUrl(latitude, longitude);
        Request request = new Request.Builder().url(url).build();
        // OkHttp runs these callbacks on a worker thread, so the caller's callback is invoked
        // there too.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logs.error(this, e.getMessage());
                onFail(ClientFailure.failureType(ClientFailure.Type.UNKNOWN), callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unlike the blocking form, the body is parsed whatever the HTTP status; an error
                // body that is not a JSON object makes parseAddress return null, which leads to
                // onFail.
                ReverseGeocodingResult result = parseAddress(response.body().string(), latitude, longitude);
                if (result != null) {
                    // On complete l'adresse si besoin
                    if (Strings.isNullOrEmpty(result.address))
                        result.address = context.getString(R.string.common_unknownAddress);
                    onSuccess(result, callback);
                } else {
                    onFail(ClientFailure.failureType(ClientFailure.Type.UNKNOWN), callback);
                }
            }
        });

    }

    public static ReverseGeocodingResult parseAddress(String jsonString, double latitude, double longitude) {

        try {

            JSONObject json = new JSONObject(jsonString);
            // Each key is optional and becomes null when absent; note the name mapping: title goes
            // to label, streetNumber to housenumber, address to housestreet and streetName to
            // streetname.
            String city = json.has("city") ? json.getString("city") : null;
            String label = json.has("title") ? json.getString("title") : null;
            String country = json.has("country") ? json.getString("country") : null;
            String housenumber = json.has("streetNumber") ? json.getString("streetNumber") : null;
            String housestreet = json.has("address") ? json.getString("address") : null;
            String streetname = json.has("streetName") ? json.getString("streetName") : null;

            return new ReverseGeocodingResult(latitude, longitude, city, label, country, housenumber, housestreet, streetname);
        } catch (Exception e) {
            // Malformed JSON is reported together with the raw text, and the method returns null.
            ExceptionsHandler.handle(e, "json:" + jsonString);
            return null;
        }
    }


    public void onFail(ClientFailure failure, NornetorCallback<ReverseGeocodingResult> callback) {
        if (callback != null)
            callback.onFailure(failure);
    }

    public void onSuccess(ReverseGeocodingResult result, NornetorCallback<ReverseGeocodingResult> callback) {
        if (result != null) {
            if (callback != null)
                callback.onSuccess(result);
        } else {
            // A null result is turned into the UNKNOWN failure, so a non-null callback gets one of
            // its two calls either way.
            onFail(ClientFailure.UNKNOWN, callback);
        }
    }
}
