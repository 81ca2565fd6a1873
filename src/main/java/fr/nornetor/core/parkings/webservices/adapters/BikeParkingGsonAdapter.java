/*
 * Converts a JSON object to a BikeParking field by field, and back again, for Gson. One shared
 * instance comes from getInstance. Reading accepts any subset of the known keys. Writing puts out
 * each of the ten fields in turn.
 */
package fr.nornetor.core.parkings.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link BikeParking} to or from a JSON using <a
 * href="https://github.com/google/gson">Gson</a>. A condensed parking has only its id and position.
 */
public class BikeParkingGsonAdapter extends TypeAdapter<BikeParking> {
    public static BikeParkingGsonAdapter instance;

    /**
     * Private constructor
     */
    private BikeParkingGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static BikeParkingGsonAdapter getInstance() {
        // The adapter is created lazily on the first call and the same object is returned
        // afterwards.
        if (instance == null) {
            instance = new BikeParkingGsonAdapter();
        }
        return instance;
    }

    @Override
    public BikeParking read(JsonReader in) throws IOException {
        try {
            // A JSON null is consumed and yields a null parking rather than an empty one, which
            // leaves the reader positioned after the value.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // Fields missing from the JSON keep the values a new BikeParking starts with.
            BikeParking parking = new BikeParking();

            in.beginObject();
            while (in.hasNext()) {
                // Keys are matched exactly, including case. If a key appears twice, the later
                // value overwrites the earlier one.
                switch (in.nextName()) {
                    case "id":
                        parking.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "latitude":
                        parking.latitude = GsonAdapterUtils.getDouble(in);
                        break;
                    case "longitude":
                        parking.longitude = GsonAdapterUtils.getDouble(in);
                        break;
                    case "code":
                        parking.code = GsonAdapterUtils.getString(in);
                        break;
                    case "isSheltered":
                        parking.isSheltered = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "isStation":
                        parking.isStation = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "isPaying":
                        parking.isPaying = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "network":
                        parking.network = GsonAdapterUtils.getString(in);
                        break;
                    case "website":
                        parking.website = GsonAdapterUtils.getString(in);
                        break;
                    case "capacity":
                        parking.capacity = GsonAdapterUtils.getInt(in);
                        break;
                    // An unknown key is skipped together with its whole value, nested objects
                    // included, so extra server fields do not stop parsing.
                    default:
                        in.skipValue();
                        break;
                }
            }
            // endObject consumes the closing brace. Without it, the next element of an enclosing
            // array would be read from the wrong position.
            in.endObject();

            return parking;
        } catch (Exception e) {
            // Any failure, such as an unexpected token, is reported and rethrown as IOException,
            // the only checked exception read may throw.
            ExceptionsHandler.handle(e);
            throw new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, BikeParking model) throws IOException {
        try {
            // A null parking is written as JSON null, matching how read turns JSON null back into
            // null.
            if (model == null) {
                out.nullValue();
                return;
            }

            // Keys use the same names read accepts, so writing a parking and reading it back gives
            // the same ten fields.
            out.beginObject();
            out.name("id").value(model.id);
            out.name("latitude").value(model.latitude);
            out.name("longitude").value(model.longitude);
            out.name("code").value(model.code);
            out.name("isSheltered").value(model.isSheltered);
            out.name("isStation").value(model.isStation);
            out.name("isPaying").value(model.isPaying);
            out.name("network").value(model.network);
            out.name("website").value(model.website);
            out.name("capacity").value(model.capacity);
            out.endObject();
        } catch (Exception e) {
            // Errors are reported and not rethrown, so write returns normally even after a
            // failure.
            ExceptionsHandler.handle(e);
        }
    }
}
