/*
 * Converts WeatherOnRoute to and from JSON by hand, through one lazily created shared instance.
 * read accepts a JSON null, skips unknown keys and keeps only message; write emits exactly that
 * one key. Both methods catch every exception and pass it to ExceptionsHandler, so a malformed
 * payload makes read return null rather than throw.
 */
package fr.nornetor.core.weather.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.weather.WeatherOnRoute;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * The weather along an itinerary: {"message": text}.
 */
public class WeatherOnRouteGsonAdapter extends TypeAdapter<WeatherOnRoute> {

    public static WeatherOnRouteGsonAdapter instance;

    public static WeatherOnRouteGsonAdapter getInstance() {
        // The adapter has no fields, so any instance reads and writes in the same way.
        if (instance == null) {
            instance = new WeatherOnRouteGsonAdapter();
        }
        return instance;
    }

    private WeatherOnRouteGsonAdapter() {
    }

    @Override
    public WeatherOnRoute read(final JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                // The null token must be consumed here. Otherwise the enclosing reader would meet
                // it again at its next step.
                in.skipValue();
                return null;
            }

            final WeatherOnRoute result = new WeatherOnRoute();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "message":
                        result.message = GsonAdapterUtils.getString(in);
                        break;
                    default:
                        // An unknown key is skipped together with its whole value, nested objects
                        // included, so extra server fields do not break parsing.
                        in.skipValue();
                }
            }
            in.endObject();
            return result;
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
            // Any failure, such as a number where a name is expected or a missing brace, returns
            // null instead of a partly filled object.
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final WeatherOnRoute model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("message").value(model.message);
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
