/*
 * Converts a community group list to and from a JSON array, handing each element to
 * UserCommunityGroupGsonAdapter in both directions. Both methods catch any exception and pass it
 * to ExceptionsHandler. After a failure, read returns null and write ends at the point where the
 * exception was thrown.
 */
package fr.nornetor.core.community.webservices.adapters;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.community.UserCommunityGroupList;
import fr.nornetor.core.community.UserCommunityGroup;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Reads and writes a UserCommunityGroupList as a JSON array, each element through UserCommunityGroupGsonAdapter.
 */
public class UserCommunityGroupListGsonAdapter extends TypeAdapter<UserCommunityGroupList> {

    public static UserCommunityGroupListGsonAdapter instance;

    /**
     * Builds the shared adapter on the first call and returns the same one afterwards.
     */
    public static UserCommunityGroupListGsonAdapter getInstance() {
        if (instance == null) {
            instance = new UserCommunityGroupListGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserCommunityGroupList read(JsonReader in) throws IOException {
        try {
            // A JSON null gives a null list, while [] gives an empty one.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            UserCommunityGroupList models = new UserCommunityGroupList();
            in.beginArray();
            while (in.hasNext()) {
                // Each element is read whole into a JsonElement tree, then converted from that
                // tree by the group adapter.
                models.add(UserCommunityGroupGsonAdapter.getInstance().fromJsonTree(new JsonParser().parse(in)));
            }
            in.endArray();
            return models;
        } catch (Exception e) {
            // Any failure, malformed input included, is reported and turned into a null result
            // instead of an exception.
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, UserCommunityGroupList models) throws IOException {
        try {
            if (models == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            for (UserCommunityGroup model : models) {
                UserCommunityGroupGsonAdapter.getInstance().write(out, model);
            }
            out.endArray();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
