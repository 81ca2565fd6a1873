/*
 * Reads and writes the pair of station ends of a section, handing each end to the shared
 * ItineraryBikeStationFromToGsonAdapter, which deals with its own nulls. Missing keys leave from
 * or to at their defaults, and unknown keys are skipped. write always emits both keys, so an
 * absent end is written as JSON null by that adapter and reads back as null.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.itinerary.ItineraryBikeStations;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * The shared-bike stations of a section: {"from": ..., "to": ...}.
 */
public class ItineraryBikeStationsGsonAdapter extends TypeAdapter<ItineraryBikeStations> {

    public static ItineraryBikeStationsGsonAdapter instance;

    public static ItineraryBikeStationsGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ItineraryBikeStationsGsonAdapter();
        }
        return instance;
    }

    private ItineraryBikeStationsGsonAdapter() {
    }

    @Override
    public ItineraryBikeStations read(final JsonReader in) throws IOException {
        try {
            // The null token is consumed so the reader moves past it.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final ItineraryBikeStations result = new ItineraryBikeStations();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "from":
                        // The nested read catches its own failures and returns null, so a bad end
                        // does not reach the catch below.
                        result.from = ItineraryBikeStationFromToGsonAdapter.getInstance().read(in);
                        break;
                    case "to":
                        result.to = ItineraryBikeStationFromToGsonAdapter.getInstance().read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return result;
        } catch (Exception exception) {
            // Any failure here returns null for both ends together.
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final ItineraryBikeStations model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // The key is named here because the nested write emits only a value, and JsonWriter
            // rejects a bare value inside an object.
            out.name("from");
            ItineraryBikeStationFromToGsonAdapter.getInstance().write(out, model.from);
            out.name("to");
            ItineraryBikeStationFromToGsonAdapter.getInstance().write(out, model.to);
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
