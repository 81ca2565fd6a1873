/*
 * Maps WeatherOnRouteRequest to {"savedItineraryId", "geometry"} and back, through one lazily
 * built shared adapter. read switches on each name, so keys may arrive in any order. Unknown keys
 * are skipped, and absent keys leave their field at its default. Exceptions in either direction go
 * to ExceptionsHandler instead of propagating, so read returns null on malformed input.
 */
package fr.nornetor.core.weather.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.weather.WeatherOnRouteRequest;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * A weather request: {"savedItineraryId": id, "geometry": polyline}.
 */
public class WeatherOnRouteRequestGsonAdapter extends TypeAdapter<WeatherOnRouteRequest> {

    public static WeatherOnRouteRequestGsonAdapter instance;

    public static WeatherOnRouteRequestGsonAdapter getInstance() {
        if (instance == null) {
            instance = new WeatherOnRouteRequestGsonAdapter();
        }
        return instance;
    }

    private WeatherOnRouteRequestGsonAdapter() {
    }

    @Override
    public WeatherOnRouteRequest read(final JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final WeatherOnRouteRequest result = new WeatherOnRouteRequest();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "savedItineraryId":
                        // Both values go through GsonAdapterUtils.getString and are stored as
                        // strings. Example: {"geometry":"abc","savedItineraryId":"42"} gives
                        // savedItineraryId "42" and geometry "abc".
                        result.savedItineraryId = GsonAdapterUtils.getString(in);
                        break;
                    case "geometry":
                        result.geometry = GsonAdapterUtils.getString(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return result;
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
            // A malformed body makes read return null rather than a partly filled request, so
            // callers must handle a null result.
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final WeatherOnRouteRequest model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // Both keys are written even when a field is null. value(null) writes a JSON null for
            // that key, subject to the writer's null-serialization setting.
            out.name("savedItineraryId").value(model.savedItineraryId);
            out.name("geometry").value(model.geometry);
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
