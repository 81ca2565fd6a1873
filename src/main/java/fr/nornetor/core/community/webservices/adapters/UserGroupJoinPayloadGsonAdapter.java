/*
 * Converts the group join payload to and from a JSON object with group_id, invitation_code and
 * automatically_join_challenges. Reading fills a new payload key by key and skips any other key.
 * Writing always emits the three keys in that order. Exceptions go to ExceptionsHandler, and read
 * then returns null.
 */
package fr.nornetor.core.community.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.community.webservices.payloads.UserGroupJoinPayload;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps UserGroupJoinPayload to snake_case keys.
 */
public class UserGroupJoinPayloadGsonAdapter extends TypeAdapter<UserGroupJoinPayload> {

    public static UserGroupJoinPayloadGsonAdapter instance;

    /**
     * Shared instance, built lazily on first use.
     */
    public static UserGroupJoinPayloadGsonAdapter getInstance() {
        if (instance == null) {
            instance = new UserGroupJoinPayloadGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserGroupJoinPayload read(JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // Missing keys leave the new payload's starting values, so {"group_id": 7} yields
            // group 7, a null invitation code and false for automatic joining.
            UserGroupJoinPayload model = new UserGroupJoinPayload();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "group_id":
                        model.groupId = GsonAdapterUtils.getLong(in);
                        break;
                    case "invitation_code":
                        model.invitationCode = GsonAdapterUtils.getString(in);
                        break;
                    case "automatically_join_challenges":
                        model.automaticallyJoinChallenges = GsonAdapterUtils.getBoolean(in);
                        break;
                    default:
                        // Unknown keys are skipped whole.
                        in.skipValue();
                }
            }
            in.endObject();
            return model;
        } catch (Exception e) {
            // Failures are reported, then swallowed, so the caller receives null.
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, UserGroupJoinPayload model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("group_id").value(model.groupId);
            // A null code goes through JsonWriter.value(String) as a JSON null, or the key is
            // dropped when the writer does not serialize nulls.
            out.name("invitation_code").value(model.invitationCode);
            out.name("automatically_join_challenges").value(model.automaticallyJoinChallenges);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
