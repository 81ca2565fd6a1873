/*
 * Converts RoadTypeDistances to and from a flat JSON object of four integer keys. read sets only
 * the keys it finds and skips any other, and write always emits all four. The total is read and
 * written as stored, never recomputed from the three categories: {"normalRoads": 1200, "total":
 * 1500} reads with normalRoads 1200 and total 1500, even though the categories add up to 1200.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.itinerary.RoadTypeDistances;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Distances of an itinerary or section by road category, in metres, with their total. Missing keys read as 0.
 */
public class RoadTypeDistancesGsonAdapter extends TypeAdapter<RoadTypeDistances> {

    /**
     * Lazily created shared instance, obtained through getInstance since the constructor is
     * private.
     */
    public static RoadTypeDistancesGsonAdapter instance;

    public static RoadTypeDistancesGsonAdapter getInstance() {
        if (instance == null) {
            instance = new RoadTypeDistancesGsonAdapter();
        }
        return instance;
    }

    private RoadTypeDistancesGsonAdapter() {
    }

    @Override
    public RoadTypeDistances read(final JsonReader in) throws IOException {
        try {
            // JSON null is consumed and gives a null RoadTypeDistances, not one with every
            // distance at 0.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final RoadTypeDistances result = new RoadTypeDistances();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "discouragedRoads":
                        result.discouragedRoads = GsonAdapterUtils.getInt(in);
                        break;
                    case "normalRoads":
                        result.normalRoads = GsonAdapterUtils.getInt(in);
                        break;
                    case "recommendedRoads":
                        result.recommendedRoads = GsonAdapterUtils.getInt(in);
                        break;
                    case "total":
                        result.total = GsonAdapterUtils.getInt(in);
                        break;
                    // Any other key is skipped, value and all, so extra keys do not break reading.
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return result;
        } catch (Exception exception) {
            // Malformed input is reported to ExceptionsHandler and the distances read as null.
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final RoadTypeDistances model) throws IOException {
        try {
            // A null model writes JSON null rather than an object of zeros.
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("discouragedRoads").value(model.discouragedRoads);
            out.name("normalRoads").value(model.normalRoads);
            out.name("recommendedRoads").value(model.recommendedRoads);
            out.name("total").value(model.total);
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
