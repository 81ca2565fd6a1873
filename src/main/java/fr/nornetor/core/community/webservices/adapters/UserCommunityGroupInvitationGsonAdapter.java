/*
 * Converts a UserCommunityGroupInvitation to and from a JSON object with a code string and a
 * nested group. The group is read and written by CommunityGroupGsonAdapter, so it has the same
 * keys as a standalone group. read takes the two keys in either order and skips all others. write
 * always emits code first, then group. Errors go to ExceptionsHandler, after which read returns
 * null.
 */
package fr.nornetor.core.community.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.community.UserCommunityGroupInvitation;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps UserCommunityGroupInvitation to snake_case keys.
 */
public class UserCommunityGroupInvitationGsonAdapter extends TypeAdapter<UserCommunityGroupInvitation> {

    /**
     * Set to the one adapter instance on the first getInstance call.
     */
    public static UserCommunityGroupInvitationGsonAdapter instance;

    /**
     * Returns the shared adapter and creates it only while none exists.
     */
    public static UserCommunityGroupInvitationGsonAdapter getInstance() {
        if (instance == null) {
            instance = new UserCommunityGroupInvitationGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserCommunityGroupInvitation read(JsonReader in) throws IOException {
        try {
            // A JSON null is consumed and turned into a null invitation.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            UserCommunityGroupInvitation model = new UserCommunityGroupInvitation();
            in.beginObject();
            // If a key repeats, its last value wins. A missing key leaves the field as the new
            // instance set it.
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "code":
                        model.code = GsonAdapterUtils.getString(in);
                        break;
                    case "group":
                        // The group object is read in place, and a JSON null here gives a null
                        // group.
                        model.group = CommunityGroupGsonAdapter.getInstance().read(in);
                        break;
                    default:
                        // Any other key's value is skipped in full.
                        in.skipValue();
                }
            }
            in.endObject();
            return model;
        } catch (Exception e) {
            // A failed read is reported, and null is returned instead of an exception.
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, UserCommunityGroupInvitation model) throws IOException {
        try {
            // A null invitation is written as JSON null.
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("code").value(model.code);
            // The group adapter writes the value for this key, either a full object or JSON null.
            out.name("group");
            CommunityGroupGsonAdapter.getInstance().write(out, model.group);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
