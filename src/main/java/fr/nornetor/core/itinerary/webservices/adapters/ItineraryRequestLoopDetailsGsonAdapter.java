/*
 * Converts the loop settings of an itinerary request between JSON and ItineraryRequestLoopDetails
 * for Gson, with one shared adapter from getInstance. read walks the object key by key into a new
 * model and skips unknown keys. write always emits all four keys in a fixed order. A JSON null
 * maps to a null model and back. Failures on either side are handed to ExceptionsHandler, and read
 * then returns null.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.itinerary.ItineraryRequestLoopDetails;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * The loop part of an itinerary request: loopType with its duration (s), distance or maxRadius (m).
 */
public class ItineraryRequestLoopDetailsGsonAdapter extends TypeAdapter<ItineraryRequestLoopDetails> {

    public static ItineraryRequestLoopDetailsGsonAdapter instance;

    /**
     * Created on first use and reused afterwards; every caller shares this one adapter.
     */
    public static ItineraryRequestLoopDetailsGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ItineraryRequestLoopDetailsGsonAdapter();
        }
        return instance;
    }

    private ItineraryRequestLoopDetailsGsonAdapter() {
    }

    @Override
    public ItineraryRequestLoopDetails read(final JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final ItineraryRequestLoopDetails result = new ItineraryRequestLoopDetails();
            in.beginObject();
            while (in.hasNext()) {
                // Each recognised key sets one field; an absent key leaves that field at the
                // model's default, so a loop sent with only a distance leaves maxRadius and
                // duration untouched.
                switch (in.nextName()) {
                    case "loopType":
                        result.loopType = GsonAdapterUtils.getString(in);
                        break;
                    case "maxRadius":
                        result.maxRadius = GsonAdapterUtils.getInt(in);
                        break;
                    case "distance":
                        result.distance = GsonAdapterUtils.getInt(in);
                        break;
                    case "duration":
                        result.duration = GsonAdapterUtils.getInt(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return result;
        } catch (Exception exception) {
            // The error is swallowed here, so a caller sees null both for a JSON null and for
            // unreadable input.
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final ItineraryRequestLoopDetails model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // All four keys are written even when a loop uses only one of them; read accepts any
            // subset of them in any order.
            out.name("loopType").value(model.loopType);
            out.name("maxRadius").value(model.maxRadius);
            out.name("distance").value(model.distance);
            out.name("duration").value(model.duration);
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
