package fr.nornetor.core.geoagglos.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.geoagglos.GeoAggloStats;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link GeoAggloStats} to or from a JSON using
 * <a href="https://github.com/google/gson">Gson</a>. The app reads no statistic, so the object's
 * values are skipped.
 */
public class GeoAggloStatsGsonAdapter extends TypeAdapter<GeoAggloStats> {
    public static GeoAggloStatsGsonAdapter instance;

    /**
     * Private constructor
     */
    private GeoAggloStatsGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static GeoAggloStatsGsonAdapter getInstance() {
        if (instance == null) {
            instance = new GeoAggloStatsGsonAdapter();
        }
        return instance;
    }

    @Override
    public GeoAggloStats read(JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }
            in.skipValue();
            return new GeoAggloStats();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, GeoAggloStats model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
