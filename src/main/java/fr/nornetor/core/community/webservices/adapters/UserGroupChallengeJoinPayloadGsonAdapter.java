/*
 * Converts the challenge join payload to and from a JSON object holding only challenge_id. Other
 * keys are skipped when reading, and a JSON null reads as a null payload. Exceptions are handed to
 * ExceptionsHandler, after which read returns null and write stops.
 */
package fr.nornetor.core.community.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.community.webservices.payloads.UserGroupChallengeJoinPayload;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps UserGroupChallengeJoinPayload to snake_case keys.
 */
public class UserGroupChallengeJoinPayloadGsonAdapter extends TypeAdapter<UserGroupChallengeJoinPayload> {

    public static UserGroupChallengeJoinPayloadGsonAdapter instance;

    /**
     * One shared adapter, created on the first call.
     */
    public static UserGroupChallengeJoinPayloadGsonAdapter getInstance() {
        if (instance == null) {
            instance = new UserGroupChallengeJoinPayloadGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserGroupChallengeJoinPayload read(JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // Without a challenge_id key, the field keeps the value the new payload starts with,
            // which is 0.
            UserGroupChallengeJoinPayload model = new UserGroupChallengeJoinPayload();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "challenge_id":
                        model.challengeId = GsonAdapterUtils.getLong(in);
                        break;
                    default:
                        // Skipping unknown keys lets extra server fields pass without error.
                        in.skipValue();
                }
            }
            in.endObject();
            return model;
        } catch (Exception e) {
            // Read failures come back as null, not as an IOException.
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, UserGroupChallengeJoinPayload model) throws IOException {
        try {
            if (model == null) {
                // A null payload becomes JSON null, not an empty object.
                out.nullValue();
                return;
            }

            out.beginObject();
            // challenge_id is written even when it was never set.
            out.name("challenge_id").value(model.challengeId);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
