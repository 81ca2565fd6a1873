/*
 * Converts a bike station, together with its last known availability, between JSON and BikeStation
 * with Gson's streaming API, through one shared instance that is created lazily. read fills
 * identity, location, flags and availability from the keys it knows and skips the others. It then
 * derives label_sanitized from the label through sanitize. write emits the same keys but never
 * label_sanitized, which is rebuilt on each read instead. Failed reads are reported to
 * ExceptionsHandler and rethrown as IOException, while failed writes are only reported.
 */
package fr.nornetor.core.bikestations.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.common.webservices.adapters.DateTimeGsonConverter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;
import java.text.Normalizer;
import java.util.Locale;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link BikeStation} to or from a JSON using <a
 * href="https://github.com/google/gson">Gson</a>. A station comes with its last known availability.
 */
public class BikeStationGsonAdapter extends TypeAdapter<BikeStation> {
    /**
     * Shared instance, created on the first getInstance call.
     */
    public static BikeStationGsonAdapter instance;

    /**
     * Private constructor
     */
    private BikeStationGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static BikeStationGsonAdapter getInstance() {
        if (instance == null) {
            instance = new BikeStationGsonAdapter();
        }
        return instance;
    }

    @Override
    public BikeStation read(JsonReader in) throws IOException {
        try {
            // A JSON null gives a null station, and skipping the token keeps the reader in step
            // with an enclosing array.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            BikeStation station = new BikeStation();

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        station.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "number":
                        station.number = GsonAdapterUtils.getString(in);
                        break;
                    case "label":
                        station.label = GsonAdapterUtils.getString(in);
                        break;
                    case "address":
                        station.address = GsonAdapterUtils.getString(in);
                        break;
                    case "groupLabel":
                        station.groupLabel = GsonAdapterUtils.getString(in);
                        break;
                    // The JSON key is "provider" but the value is stored in providerId, and write
                    // uses the same key, so the two stay symmetric.
                    case "provider":
                        station.providerId = GsonAdapterUtils.getString(in);
                        break;
                    case "latitude":
                        station.latitude = GsonAdapterUtils.getDouble(in);
                        break;
                    case "longitude":
                        station.longitude = GsonAdapterUtils.getDouble(in);
                        break;
                    // isBonus and isPos are read as booleans through GsonAdapterUtils, and a
                    // missing key leaves the field at its initial value.
                    case "isBonus":
                        station.isBonus = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "isPos":
                        station.isPos = GsonAdapterUtils.getBoolean(in);
                        break;
                    // Capacity, the two counts, status and update time use the same key names that
                    // BikeStationAvailabilityGsonAdapter reads.
                    case "capacity":
                        station.capacity = GsonAdapterUtils.getInt(in);
                        break;
                    case "availableBikes":
                        station.availableBikes = GsonAdapterUtils.getInt(in);
                        break;
                    case "availablePlaces":
                        station.availablePlaces = GsonAdapterUtils.getInt(in);
                        break;
                    case "status":
                        station.status = (BikeStation.Status) GsonAdapterUtils.getEnum(in, BikeStation.Status.class, null);
                        break;
                    case "updated":
                        station.updated = DateTimeGsonConverter.parse(GsonAdapterUtils.getString(in));
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            // The searches match the label without case or accents.
            station.label_sanitized = sanitize(station.label);
            return station;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            // Every failure, an IOException included, is wrapped in a new IOException whose cause
            // is the original.
            throw new IOException(e);
        }
    }

    /**
     * Lower case, accents removed: "Gare de l'Est É" gives "gare de l'est e". Null stays null.
     */
    public static String sanitize(String text) {
        if (text == null) {
            return null;
        }
        // NFD splits each accented letter into its base letter and a combining mark, \p{M} deletes
        // the marks, and ROOT lower-casing avoids locale-specific case rules. For example, "Ç"
        // becomes "C" plus a cedilla mark, then "C", then "c".
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    @Override
    public void write(JsonWriter out, BikeStation model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("id").value(model.id);
            // Every field is written, and a string field that is unset goes out as JSON null.
            out.name("number").value(model.number);
            out.name("label").value(model.label);
            out.name("address").value(model.address);
            out.name("groupLabel").value(model.groupLabel);
            out.name("provider").value(model.providerId);
            out.name("latitude").value(model.latitude);
            out.name("longitude").value(model.longitude);
            out.name("isBonus").value(model.isBonus);
            out.name("isPos").value(model.isPos);
            out.name("capacity").value(model.capacity);
            out.name("availableBikes").value(model.availableBikes);
            out.name("availablePlaces").value(model.availablePlaces);
            // A null status or update time is written as JSON null, so the key is still present.
            out.name("status").value(model.status == null ? null : model.status.name());
            out.name("updated").value(model.updated == null ? null : model.updated.toString());
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
