/*
 * Reads and writes the two assistance energies of an e-bike section as an object with two keys,
 * each value handed to ItinerarySectionEnergyGsonAdapter. Missing keys leave the matching field at
 * its default, and unknown keys are skipped with their whole value. write names both keys every
 * time and lets the energy adapter write each value, null or not.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.itinerary.ItineraryEBikeEnergies;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Energy of an e-bike section at the lowest and at the highest assistance.
 */
public class ItineraryEBikeEnergiesGsonAdapter extends TypeAdapter<ItineraryEBikeEnergies> {

    public static ItineraryEBikeEnergiesGsonAdapter instance;

    /**
     * Built on the first call and reused; no state is kept between calls.
     */
    public static ItineraryEBikeEnergiesGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ItineraryEBikeEnergiesGsonAdapter();
        }
        return instance;
    }

    private ItineraryEBikeEnergiesGsonAdapter() {
    }

    @Override
    public ItineraryEBikeEnergies read(final JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final ItineraryEBikeEnergies result = new ItineraryEBikeEnergies();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "usingMinimumAssistance":
                        // Both keys share one energy adapter, so which field is filled depends
                        // only on the key name.
                        result.usingMinimumAssistance = ItinerarySectionEnergyGsonAdapter.getInstance().read(in);
                        break;
                    case "usingMaximumAssistance":
                        result.usingMaximumAssistance = ItinerarySectionEnergyGsonAdapter.getInstance().read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return result;
        } catch (Exception exception) {
            // Any exception thrown while reading, the energy adapter's included, is handed to
            // ExceptionsHandler and yields null.
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final ItineraryEBikeEnergies model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // The key is named first because the delegated write emits only the value.
            out.name("usingMinimumAssistance");
            ItinerarySectionEnergyGsonAdapter.getInstance().write(out, model.usingMinimumAssistance);
            out.name("usingMaximumAssistance");
            ItinerarySectionEnergyGsonAdapter.getInstance().write(out, model.usingMaximumAssistance);
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
