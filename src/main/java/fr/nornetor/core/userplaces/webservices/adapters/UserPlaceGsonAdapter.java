/*
 * Converts saved places between JSON and UserPlace by hand, field by field, through one shared
 * adapter. read walks an object, fills the known keys, skips the rest and defaults the type. write
 * emits the fields in a fixed order. Both pass any exception to ExceptionsHandler, so a bad object
 * reads as null and a failed write does not throw.
 */
package fr.nornetor.core.userplaces.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlaceType;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link UserPlace} to or from a JSON using <a
 * href="https://github.com/google/gson">Gson</a>. An unknown or missing type reads as OTHER. A
 * place not yet stored on the server (id 0) is written without an id.
 */
public class UserPlaceGsonAdapter extends TypeAdapter<UserPlace> {
    public static UserPlaceGsonAdapter instance;

    private UserPlaceGsonAdapter() {
    }

    public static UserPlaceGsonAdapter getInstance() {
        // The adapter holds no state, so the one instance created on the first call serves every
        // later call.
        if (instance == null) {
            instance = new UserPlaceGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserPlace read(JsonReader in) throws IOException {
        try {
            // A JSON null is consumed so that the reader moves past it, and it gives a null place.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            UserPlace userPlace = new UserPlace();

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        userPlace.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "title":
                        userPlace.title = GsonAdapterUtils.getString(in);
                        break;
                    case "address":
                        userPlace.address = GsonAdapterUtils.getString(in);
                        break;
                    case "latitude":
                        userPlace.latitude = GsonAdapterUtils.getDouble(in);
                        break;
                    case "longitude":
                        userPlace.longitude = GsonAdapterUtils.getDouble(in);
                        break;
                    case "type":
                        userPlace.type = (UserPlaceType) GsonAdapterUtils.getEnum(in, UserPlaceType.class, UserPlaceType.OTHER);
                        break;
                    // Unknown keys are skipped whole, nested values included, so extra fields from
                    // the server do not break reading.
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            // This covers an object with no type key at all, which the getEnum default never sees;
            // as a result, every place that is read has a type.
            if (userPlace.type == null) {
                userPlace.type = UserPlaceType.OTHER;
            }
            return userPlace;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, UserPlace model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // Id 0 marks a place the server has not stored yet, so the key is left out and a POST
            // carries no id. A stored place with id 42 is written with "id": 42.
            if (model.id != 0) {
                out.name("id").value(model.id);
            }
            out.name("title").value(model.title);
            out.name("address").value(model.address);
            out.name("latitude").value(model.latitude);
            out.name("longitude").value(model.longitude);
            // The type goes out as the enum constant's name, for example HOME, and a null type is
            // written as a JSON null.
            out.name("type").value(model.type == null ? null : model.type.name());
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
