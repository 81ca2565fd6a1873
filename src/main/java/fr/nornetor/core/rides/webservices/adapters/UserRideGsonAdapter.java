/*
 * Converts a saved ride to and from a JSON object whose only known key is ride_id, stored in the
 * idRide field. getInstance hands out one shared adapter, created on its first call. Reading
 * returns null for a JSON null. Any read failure goes to ExceptionsHandler and is rethrown as
 * IOException. Write failures are only reported to ExceptionsHandler.
 */
package fr.nornetor.core.rides.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.rides.UserRide;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link UserRide} (a ride the user saved) to or
 * from a JSON using <a href="https://github.com/google/gson">Gson</a>.
 */
public class UserRideGsonAdapter extends TypeAdapter<UserRide> {
    public static UserRideGsonAdapter instance;

    private UserRideGsonAdapter() {
    }

    public static UserRideGsonAdapter getInstance() {
        if (instance == null) {
            instance = new UserRideGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserRide read(JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            UserRide userRide = new UserRide();

            in.beginObject();
            while (in.hasNext()) {
                // nextName is called once per pass, so each key is consumed before its value; the
                // value of any key other than ride_id is skipped. If ride_id appears twice, the
                // last value wins.
                if ("ride_id".equals(in.nextName())) {
                    userRide.idRide = GsonAdapterUtils.getLong(in);
                } else {
                    in.skipValue();
                }
            }
            in.endObject();

            return userRide;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            throw new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, UserRide model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            // Writes just ride_id, the one key read understands.
            out.beginObject();
            out.name("ride_id").value(model.idRide);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
