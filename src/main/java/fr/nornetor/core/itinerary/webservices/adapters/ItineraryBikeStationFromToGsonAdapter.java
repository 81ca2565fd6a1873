/*
 * Reads and writes one station end of a bike leg, reading each number through
 * GsonAdapterUtils.getLong and growing the near array one slot per element. A JSON null for the
 * whole value gives null, and a JSON null for near leaves near unset; unknown keys are skipped.
 * write always emits selected and emits near only when it is non-null.
 * ItineraryBikeStationsGsonAdapter calls both directions for its from and to keys.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.itinerary.ItineraryBikeStationFromTo;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;
import java.util.Arrays;

/**
 * One end of a shared-bike leg: {"selected": stationId, "near": [stationId, ...]}.
 */
public class ItineraryBikeStationFromToGsonAdapter extends TypeAdapter<ItineraryBikeStationFromTo> {

    public static ItineraryBikeStationFromToGsonAdapter instance;

    /**
     * Created on the first call and reused after that; the adapter keeps no fields, so one
     * instance serves every caller.
     */
    public static ItineraryBikeStationFromToGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ItineraryBikeStationFromToGsonAdapter();
        }
        return instance;
    }

    private ItineraryBikeStationFromToGsonAdapter() {
    }

    @Override
    public ItineraryBikeStationFromTo read(final JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final ItineraryBikeStationFromTo result = new ItineraryBikeStationFromTo();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "selected":
                        result.selected = GsonAdapterUtils.getLong(in);
                        break;
                    case "near":
                        // A JSON null must be consumed before breaking, or nextName would meet the
                        // null; near then keeps its default.
                        if (in.peek() == JsonToken.NULL) {
                            in.skipValue();
                            break;
                        }
                        // Starting from a zero-length array makes [] yield an empty array, not
                        // null.
                        long[] near = new long[0];
                        in.beginArray();
                        while (in.hasNext()) {
                            // The array grows by one per element: [12, 7] gives lengths 1 then 2,
                            // and near becomes {12, 7}.
                            near = Arrays.copyOf(near, near.length + 1);
                            near[near.length - 1] = GsonAdapterUtils.getLong(in);
                        }
                        in.endArray();
                        result.near = near;
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return result;
        } catch (Exception exception) {
            // Any failure is handed to ExceptionsHandler and the whole end becomes null.
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final ItineraryBikeStationFromTo model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // selected is written every time, whatever its value.
            out.name("selected").value(model.selected);
            // near is left out when null, which reads back as an unset near, the same as a JSON
            // null.
            if (model.near != null) {
                out.name("near").beginArray();
                for (long near : model.near) {
                    out.value(near);
                }
                out.endArray();
            }
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
