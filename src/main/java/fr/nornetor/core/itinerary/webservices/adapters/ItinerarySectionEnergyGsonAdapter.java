/*
 * Converts one ItinerarySectionEnergy, with its duration, battery, assistance and calories
 * figures, between a flat JSON object and the model for Gson, through a single adapter from
 * getInstance. read accepts the keys in any order and skips unknown ones. write always emits the
 * four keys in a fixed order. Errors go to ExceptionsHandler, and read then returns null.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.itinerary.ItinerarySectionEnergy;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Energy spent over a section at one assistance level: duration in seconds, battery in percent.
 */
public class ItinerarySectionEnergyGsonAdapter extends TypeAdapter<ItinerarySectionEnergy> {

    public static ItinerarySectionEnergyGsonAdapter instance;

    public static ItinerarySectionEnergyGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ItinerarySectionEnergyGsonAdapter();
        }
        return instance;
    }

    private ItinerarySectionEnergyGsonAdapter() {
    }

    @Override
    public ItinerarySectionEnergy read(final JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // A new model is made on each call; fields absent from the JSON keep the model's
            // defaults.
            final ItinerarySectionEnergy result = new ItinerarySectionEnergy();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "duration":
                        result.duration = GsonAdapterUtils.getInt(in);
                        break;
                    case "battery":
                        // Only battery is read through getDouble, so a value such as 12.5 keeps
                        // its fraction; duration, assistance and calories go through getInt.
                        result.battery = GsonAdapterUtils.getDouble(in);
                        break;
                    case "assistance":
                        result.assistance = GsonAdapterUtils.getInt(in);
                        break;
                    case "calories":
                        result.calories = GsonAdapterUtils.getInt(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return result;
        } catch (Exception exception) {
            // The handler gets the exception and the caller gets null, the same value as for a
            // JSON null.
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final ItinerarySectionEnergy model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // The keys are written in a fixed order, but read does not depend on that order.
            out.name("duration").value(model.duration);
            out.name("battery").value(model.battery);
            out.name("assistance").value(model.assistance);
            out.name("calories").value(model.calories);
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
