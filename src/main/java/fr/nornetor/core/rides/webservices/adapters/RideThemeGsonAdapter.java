/*
 * Converts a ride theme to and from a flat JSON object with the keys id, title, parent and
 * description. getInstance creates one adapter on its first call and returns it after that. read
 * skips unknown keys and returns null for a JSON null. Its failures go to ExceptionsHandler and
 * are rethrown as IOException. write emits the same four keys, and a failure there goes to
 * ExceptionsHandler without reaching the caller.
 */
package fr.nornetor.core.rides.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link RideTheme} to or from a JSON using <a
 * href="https://github.com/google/gson">Gson</a>.
 */
public class RideThemeGsonAdapter extends TypeAdapter<RideTheme> {
    /**
     * Shared adapter: null until getInstance first runs.
     */
    public static RideThemeGsonAdapter instance;

    private RideThemeGsonAdapter() {
    }

    public static RideThemeGsonAdapter getInstance() {
        if (instance == null) {
            instance = new RideThemeGsonAdapter();
        }
        return instance;
    }

    @Override
    public RideTheme read(JsonReader in) throws IOException {
        try {
            // Consumes the JSON null so the reader is past it, and returns null rather than an
            // empty theme.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            RideTheme rideTheme = new RideTheme();

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        rideTheme.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "title":
                        rideTheme.title = GsonAdapterUtils.getString(in);
                        break;
                    // The parent is read and written as a string, not as a nested theme object.
                    case "parent":
                        rideTheme.parent = GsonAdapterUtils.getString(in);
                        break;
                    case "description":
                        rideTheme.description = GsonAdapterUtils.getString(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return rideTheme;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            throw new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, RideTheme model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            // Writes the same four keys that read takes, so a round trip keeps all four fields.
            out.beginObject();
            out.name("id").value(model.id);
            out.name("title").value(model.title);
            out.name("parent").value(model.parent);
            out.name("description").value(model.description);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
