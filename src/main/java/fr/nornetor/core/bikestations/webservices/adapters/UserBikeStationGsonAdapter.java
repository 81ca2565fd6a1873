/*
 * Converts a favourite bike station between JSON and UserBikeStation with Gson's streaming API,
 * through one shared instance that is created lazily. The JSON holds the favourite's own id under
 * "id" and the station's id as a plain number under "bikeStation", which is stored in
 * idBikeStation. write emits the same two keys. Read failures are reported and rethrown as
 * IOException, while write failures are only reported.
 */
package fr.nornetor.core.bikestations.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link UserBikeStation} to or from a JSON
 * using <a href="https://github.com/google/gson">Gson</a>: the favourite's own id and its station's.
 */
public class UserBikeStationGsonAdapter extends TypeAdapter<UserBikeStation> {
    /**
     * Shared instance, created on first use by getInstance.
     */
    public static UserBikeStationGsonAdapter instance;

    /**
     * Private constructor
     */
    private UserBikeStationGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static UserBikeStationGsonAdapter getInstance() {
        if (instance == null) {
            instance = new UserBikeStationGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserBikeStation read(JsonReader in) throws IOException {
        try {
            // A JSON null gives a null favourite.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            UserBikeStation userBikeStation = new UserBikeStation();

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        userBikeStation.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "bikeStation":
                        // "bikeStation" is read as a number with getLong, so it holds only the
                        // station's id and not a nested station object.
                        userBikeStation.idBikeStation = GsonAdapterUtils.getLong(in);
                        break;
                    default:
                        // Any other key is skipped, so extra server fields don't stop the read.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return userBikeStation;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            // An IOException passes through, and other exceptions are wrapped.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, UserBikeStation model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("id").value(model.id);
            out.name("bikeStation").value(model.idBikeStation);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
