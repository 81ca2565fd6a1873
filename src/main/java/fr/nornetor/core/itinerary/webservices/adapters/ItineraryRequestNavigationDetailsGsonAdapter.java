/*
 * Maps ItineraryRequestNavigationDetails to and from a flat JSON object for Gson, reusing one
 * adapter from getInstance. read matches four keys, ignores the rest and returns a new model.
 * write emits the same four key names that read accepts. Exceptions never leave either method:
 * they go to ExceptionsHandler, and read returns null in that case.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.itinerary.ItineraryRequestNavigationDetails;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * What the rider is doing when a route is asked during navigation: transport mode, speed, orientation (degrees) and whether it is a recalculation.
 */
public class ItineraryRequestNavigationDetailsGsonAdapter extends TypeAdapter<ItineraryRequestNavigationDetails> {

    public static ItineraryRequestNavigationDetailsGsonAdapter instance;

    public static ItineraryRequestNavigationDetailsGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ItineraryRequestNavigationDetailsGsonAdapter();
        }
        return instance;
    }

    private ItineraryRequestNavigationDetailsGsonAdapter() {
    }

    @Override
    public ItineraryRequestNavigationDetails read(final JsonReader in) throws IOException {
        try {
            // A JSON null is consumed before returning, so the enclosing reader stays positioned
            // on the next token.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // A new model is made on each call, so parsed objects share no state with one another
            // or with the adapter.
            final ItineraryRequestNavigationDetails result = new ItineraryRequestNavigationDetails();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "transportMode":
                        result.transportMode = GsonAdapterUtils.getString(in);
                        break;
                    case "speed":
                        result.speed = GsonAdapterUtils.getInt(in);
                        break;
                    case "orientation":
                        result.orientation = GsonAdapterUtils.getInt(in);
                        break;
                    case "isRecalculating":
                        result.isRecalculating = GsonAdapterUtils.getBoolean(in);
                        break;
                    default:
                        // Unmatched keys are skipped together with their values, so extra fields
                        // in the payload do not stop the loop.
                        in.skipValue();
                }
            }
            in.endObject();
            return result;
        } catch (Exception exception) {
            // Reading failures end here as a null model and are not passed on to Gson.
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final ItineraryRequestNavigationDetails model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // No field is guarded for null; a null transportMode becomes a JSON null.
            out.name("transportMode").value(model.transportMode);
            out.name("speed").value(model.speed);
            out.name("orientation").value(model.orientation);
            out.name("isRecalculating").value(model.isRecalculating);
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
