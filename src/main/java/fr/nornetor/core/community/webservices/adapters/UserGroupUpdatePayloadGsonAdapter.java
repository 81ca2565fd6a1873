/*
 * Converts the group update payload to and from a JSON object whose one known key is
 * automatically_join_challenges. Reading skips every other key and turns a JSON null into a null
 * payload. Exceptions are passed to ExceptionsHandler, and read then returns null instead of
 * throwing.
 */
package fr.nornetor.core.community.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.community.webservices.payloads.UserGroupUpdatePayload;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps UserGroupUpdatePayload to snake_case keys.
 */
public class UserGroupUpdatePayloadGsonAdapter extends TypeAdapter<UserGroupUpdatePayload> {

    public static UserGroupUpdatePayloadGsonAdapter instance;

    /**
     * Lazily built shared instance.
     */
    public static UserGroupUpdatePayloadGsonAdapter getInstance() {
        if (instance == null) {
            instance = new UserGroupUpdatePayloadGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserGroupUpdatePayload read(JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // The flag starts false, the default of the field, and stays false when the key is
            // absent.
            UserGroupUpdatePayload model = new UserGroupUpdatePayload();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "automatically_join_challenges":
                        model.automaticallyJoinChallenges = GsonAdapterUtils.getBoolean(in);
                        break;
                    default:
                        // Other keys are consumed and ignored.
                        in.skipValue();
                }
            }
            in.endObject();
            return model;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            // A failed read surfaces as null, not as an exception.
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, UserGroupUpdatePayload model) throws IOException {
        try {
            if (model == null) {
                // A null payload is written as JSON null.
                out.nullValue();
                return;
            }

            out.beginObject();
            // The flag is always written, as true or false.
            out.name("automatically_join_challenges").value(model.automaticallyJoinChallenges);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
