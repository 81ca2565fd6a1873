/*
 * Converts a ride set composition to and from a JSON object with the keys ride_id, order_atob,
 * ride_atob_previous and ride_atob_next. RideSetGsonAdapter calls it for each element of a set's
 * "rides" array. A read failure goes to ExceptionsHandler and is then rethrown as an IOException.
 * A write failure goes to ExceptionsHandler only, and the caller sees no exception.
 */
package fr.nornetor.core.rides.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.rides.RideSetComposition;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link RideSetComposition} (a ride's place in
 * a ride set, with the ids of the rides before and after it) to or from a JSON using <a
 * href="https://github.com/google/gson">Gson</a>.
 */
public class RideSetCompositionGsonAdapter extends TypeAdapter<RideSetComposition> {
    /**
     * Shared adapter: null until the first call of getInstance, which creates it, and reused after
     * that.
     */
    public static RideSetCompositionGsonAdapter instance;

    private RideSetCompositionGsonAdapter() {
    }

    public static RideSetCompositionGsonAdapter getInstance() {
        if (instance == null) {
            instance = new RideSetCompositionGsonAdapter();
        }
        return instance;
    }

    @Override
    public RideSetComposition read(JsonReader in) throws IOException {
        try {
            // A JSON null is consumed with skipValue so the reader moves past it, and the caller
            // gets null rather than an empty composition.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            RideSetComposition composition = new RideSetComposition();

            in.beginObject();
            while (in.hasNext()) {
                // Keys may come in any order, and unknown keys have their value skipped so the
                // loop lands on the next name. rideSetId is not read here; RideSetGsonAdapter
                // fills it in from the enclosing set.
                switch (in.nextName()) {
                    case "ride_id":
                        composition.rideId = GsonAdapterUtils.getLong(in);
                        break;
                    case "order_atob":
                        composition.orderAtob = GsonAdapterUtils.getLong(in);
                        break;
                    // The neighbouring rides are read as strings, while ride_id and order_atob are
                    // read as longs.
                    case "ride_atob_previous":
                        composition.rideAtobPrevious = GsonAdapterUtils.getString(in);
                        break;
                    case "ride_atob_next":
                        composition.rideAtobNext = GsonAdapterUtils.getString(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return composition;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            throw new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, RideSetComposition model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            // Writes the same four keys that read understands, so a written composition reads back
            // with the same values in those fields; rideSetId is not written.
            out.beginObject();
            out.name("ride_id").value(model.rideId);
            out.name("order_atob").value(model.orderAtob);
            out.name("ride_atob_previous").value(model.rideAtobPrevious);
            out.name("ride_atob_next").value(model.rideAtobNext);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
