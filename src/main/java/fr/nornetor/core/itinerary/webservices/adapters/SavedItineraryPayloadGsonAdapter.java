/*
 * Converts SavedItineraryPayload to and from JSON with three keys. "type" goes through
 * GsonAdapterUtils.getEnum with the SavedItineraryType class and null as its last argument, and is
 * written back as the constant's name; the other two keys are plain strings. Null input reads as
 * null and a null model writes JSON null. Errors go to ExceptionsHandler, and read then returns
 * null.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.itinerary.SavedItineraryType;
import fr.nornetor.core.itinerary.webservices.payloads.SavedItineraryPayload;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link SavedItineraryPayload} to or from a
 * JSON using <a href="https://github.com/google/gson">Gson</a>: the fields a saved itinerary adds
 * to its itinerary ("type", "description", "computedRouteId"); the others are skipped.
 */
public class SavedItineraryPayloadGsonAdapter extends TypeAdapter<SavedItineraryPayload> {
    /**
     * Lazily created on the first getInstance call; the constructor is private.
     */
    public static SavedItineraryPayloadGsonAdapter instance;

    private SavedItineraryPayloadGsonAdapter() {
    }

    public static SavedItineraryPayloadGsonAdapter getInstance() {
        if (instance == null) {
            instance = new SavedItineraryPayloadGsonAdapter();
        }
        return instance;
    }

    @Override
    public SavedItineraryPayload read(JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            SavedItineraryPayload payload = new SavedItineraryPayload();

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "type":
                        // Reading type depends on getEnum matching the text to a
                        // SavedItineraryType constant; write below emits name(), so the two sides
                        // meet on the declared constant names.
                        payload.type = (SavedItineraryType) GsonAdapterUtils.getEnum(in, SavedItineraryType.class, null);
                        break;
                    case "description":
                        payload.description = GsonAdapterUtils.getString(in);
                        break;
                    case "computedRouteId":
                        payload.computedRouteId = GsonAdapterUtils.getString(in);
                        break;
                    default:
                        // skipValue consumes nested objects and arrays too, which keeps the loop
                        // on the next key.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return payload;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, SavedItineraryPayload model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // A null type is written as JSON null, and renaming an enum constant changes what is
            // sent.
            out.name("type").value(model.type != null ? model.type.name() : null);
            out.name("description").value(model.description);
            out.name("computedRouteId").value(model.computedRouteId);
            out.endObject();
        } catch (Exception e) {
            // A failure is only reported, so the writer may be left inside the object.
            ExceptionsHandler.handle(e);
        }
    }
}
