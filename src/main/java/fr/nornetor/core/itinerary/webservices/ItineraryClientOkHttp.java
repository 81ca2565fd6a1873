/*
 * Posts the serialized request as JSON to the computed-routes URL asynchronously. A single
 * computed route is fetched by ID with a blocking GET. The OkHttp callback threads never call the
 * caller directly: every outcome of loadItineraries is posted through mainHandler. readItineraries
 * parses the answer array element by element with the same itinerary adapter that reads single
 * routes.
 */
package fr.nornetor.core.itinerary.webservices;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import fr.nornetor.core.NornetorSdk;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.webservices.adapters.ItineraryGsonAdapter;
import fr.nornetor.core.itinerary.webservices.adapters.SavedItineraryRequestGsonAdapter;
import fr.macs.tourism.R;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * ItineraryClient over a plain OkHttp client: the request is posted as JSON to the computed routes
 * URL, and the answer, a JSON array of itineraries, is read with the itinerary adapters. Results
 * reach the callback on the main thread.
 */
public class ItineraryClientOkHttp implements ItineraryClient {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public OkHttpClient okHttpClient;
    public NornetorApiUrlBuilder nornetorApiUrlBuilder;
    /**
     * Built on the main looper, so it works from whichever thread constructs the client.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A plain client on the server of the context given to NornetorSdk.setup.
     */
    public ItineraryClientOkHttp() {
        // Reads the server URL through NornetorSdk.context, so that context must already be set
        // when this constructor runs.
        this(new OkHttpClient(), new NornetorApiUrlBuilder(NornetorSdk.context.getString(R.string.url_server)));
    }

    public ItineraryClientOkHttp(OkHttpClient okHttpClient, NornetorApiUrlBuilder nornetorApiUrlBuilder) {
        this.okHttpClient = okHttpClient;
        this.nornetorApiUrlBuilder = nornetorApiUrlBuilder;
    }

    @Override
    public Call loadItineraries(ItineraryRequest request, final ItineraryClientCallback<List<Itinerary>> callback) {
        String body = SavedItineraryRequestGsonAdapter.getInstance().toJson(request);
        Call call = okHttpClient.newCall(new Request.Builder()
                .url(nornetorApiUrlBuilder.getComputedRoutesUrl())
                .post(RequestBody.create(JSON, body))
                .build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call (stopped navigation, new position) reports nothing.
                if (!call.isCanceled()) {
                    mainHandler.post(() -> callback.failure(null, e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException, so it shares the catch with parse
                    // errors and reaches failure with the response attached.
                    if (!response.isSuccessful()) {
                        throw new IOException("Itineraries not computed: HTTP " + response.code());
                    }
                    // Reading and parsing run on OkHttp's thread, so the main thread receives only
                    // the finished list.
                    final List<Itinerary> itineraries = readItineraries(response.body().string());
                    mainHandler.post(() -> callback.success(itineraries));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.failure(response, e));
                } finally {
                    // Closes the response on success, on an HTTP error and on a parse failure
                    // alike. The failure callback runs later, so it should not rely on reading the
                    // body.
                    response.close();
                }
            }
        });
        return call;
    }

    @Override
    public Itinerary loadItineraryDetails(String computedRouteId) {
        Request request = new Request.Builder().url(nornetorApiUrlBuilder.getComputedRouteUrl(computedRouteId)).build();
        // try-with-resources closes the response. A non-2xx status gives null without logging,
        // while an IOException is logged and also gives null.
        try (Response response = okHttpClient.newCall(request).execute()) {
            if (response.isSuccessful()) {
                return ItineraryGsonAdapter.getInstance().fromJson(response.body().string());
            }
        } catch (IOException e) {
            NornetorSdk.logHandler.log("Itinerary " + computedRouteId + " not loaded: " + e.getMessage());
        }
        return null;
    }

    /**
     * The itineraries of a JSON array; one that cannot be read is left out.
     */
    public static List<Itinerary> readItineraries(String json) throws IOException {
        List<Itinerary> itineraries = new ArrayList<>();
        JsonReader reader = new JsonReader(new StringReader(json));
        // A JSON null body gives an empty list instead of failing in beginArray.
        if (reader.peek() == JsonToken.NULL) {
            return itineraries;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            // A null element result is skipped, so the list can be shorter than the array.
            Itinerary itinerary = ItineraryGsonAdapter.getInstance().read(reader);
            if (itinerary != null) {
                itineraries.add(itinerary);
            }
        }
        reader.endArray();
        return itineraries;
    }
}
