/*
 * Reads and writes a GeoAgglo as a JSON object with id, code, longName and center. The center goes
 * through GeoPointGsonAdapter on the same reader or writer. Unknown keys are skipped, and a JSON
 * null reads as null. A read failure is reported to ExceptionsHandler and rethrown as an
 * IOException, while a write failure is only reported.
 */
package fr.nornetor.core.geoagglos.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GeoPointGsonAdapter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link GeoAgglo} to or from a JSON using <a
 * href="https://github.com/google/gson">Gson</a>; the center is a GeoJSON point.
 */
public class GeoAggloGsonAdapter extends TypeAdapter<GeoAgglo> {
    /**
     * Set by getInstance; the private constructor leaves that as the only way to get an adapter.
     */
    public static GeoAggloGsonAdapter instance;

    /**
     * Private constructor
     */
    private GeoAggloGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static GeoAggloGsonAdapter getInstance() {
        if (instance == null) {
            instance = new GeoAggloGsonAdapter();
        }
        return instance;
    }

    @Override
    public GeoAgglo read(JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // Fields whose keys are absent keep the values of a new GeoAgglo.
            GeoAgglo geoAgglo = new GeoAgglo();

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        geoAgglo.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "code":
                        geoAgglo.code = GsonAdapterUtils.getString(in);
                        break;
                    // This key is camelCase, unlike the snake_case keys of the community adapters.
                    case "longName":
                        geoAgglo.longName = GsonAdapterUtils.getString(in);
                        break;
                    case "center":
                        // The point adapter consumes the center value, leaving the reader on the
                        // next name.
                        geoAgglo.center = GeoPointGsonAdapter.getInstance().read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return geoAgglo;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            // Rethrowing, rather than returning null, makes the failure reach the caller of read.
            throw new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, GeoAgglo model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("id").value(model.id);
            out.name("code").value(model.code);
            out.name("longName").value(model.longName);
            // The name is written first, and the point adapter then writes its value.
            out.name("center");
            GeoPointGsonAdapter.getInstance().write(out, model.center);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
