/*
 * Converts a station's availability between JSON and BikeStationAvailability with Gson's streaming
 * reader and writer, through one shared instance that is created lazily. read walks the object key
 * by key, fills capacity, bike and place counts, status and update time, and skips unknown keys.
 * write emits the same six keys, so its output reads back. A failed read is reported to
 * ExceptionsHandler and surfaces as an IOException, while a failed write is only reported.
 */
package fr.nornetor.core.bikestations.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.common.webservices.adapters.DateTimeGsonConverter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link BikeStationAvailability} to or from a
 * JSON using <a href="https://github.com/google/gson">Gson</a>; "id" is the station's.
 */
public class BikeStationAvailabilityGsonAdapter extends TypeAdapter<BikeStationAvailability> {
    /**
     * Shared instance; it stays null until the first getInstance call creates it.
     */
    public static BikeStationAvailabilityGsonAdapter instance;

    /**
     * Private constructor
     */
    private BikeStationAvailabilityGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static BikeStationAvailabilityGsonAdapter getInstance() {
        if (instance == null) {
            instance = new BikeStationAvailabilityGsonAdapter();
        }
        return instance;
    }

    @Override
    public BikeStationAvailability read(JsonReader in) throws IOException {
        try {
            // A JSON null yields a null availability rather than an empty object, and skipValue
            // consumes the token so the reader stays in step.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            BikeStationAvailability availability = new BikeStationAvailability();

            in.beginObject();
            // Keys may come in any order, and a missing key leaves its field at the value the new
            // BikeStationAvailability starts with.
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        availability.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "capacity":
                        availability.capacity = GsonAdapterUtils.getInt(in);
                        break;
                    case "availableBikes":
                        availability.availableBikes = GsonAdapterUtils.getInt(in);
                        break;
                    case "availablePlaces":
                        availability.availablePlaces = GsonAdapterUtils.getInt(in);
                        break;
                    case "status":
                        availability.status = (BikeStation.Status) GsonAdapterUtils.getEnum(in, BikeStation.Status.class, null);
                        break;
                    case "updated":
                        // The update time arrives as a string and is turned into a date-time by
                        // DateTimeGsonConverter.
                        availability.updated = DateTimeGsonConverter.parse(GsonAdapterUtils.getString(in));
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return availability;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            // An IOException is rethrown as is, and any other failure, such as a malformed token,
            // is wrapped so callers only handle IOException.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, BikeStationAvailability model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("id").value(model.id);
            out.name("capacity").value(model.capacity);
            out.name("availableBikes").value(model.availableBikes);
            out.name("availablePlaces").value(model.availablePlaces);
            // Status goes out as the constant name and updated as its toString, and each is
            // written as JSON null when absent.
            out.name("status").value(model.status == null ? null : model.status.name());
            out.name("updated").value(model.updated == null ? null : model.updated.toString());
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
