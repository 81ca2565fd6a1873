/*
 * Converts a UserCommunityGroup to and from a JSON object. The object holds an id, two booleans, a
 * nested group and a nested stats value. The group goes through CommunityGroupGsonAdapter and
 * stats through UserCommunityGroupStatsGsonAdapter, and both are read directly from this stream
 * and written right after their keys. Keys are read in any order, with unknown ones skipped.
 * Errors go to ExceptionsHandler, and read then returns null.
 */
package fr.nornetor.core.community.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.community.UserCommunityGroup;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps UserCommunityGroup to snake_case keys.
 */
public class UserCommunityGroupGsonAdapter extends TypeAdapter<UserCommunityGroup> {

    /**
     * The shared adapter instance, created lazily by getInstance.
     */
    public static UserCommunityGroupGsonAdapter instance;

    /**
     * Creates the adapter on the first call only, and later calls return the same instance.
     */
    public static UserCommunityGroupGsonAdapter getInstance() {
        if (instance == null) {
            instance = new UserCommunityGroupGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserCommunityGroup read(JsonReader in) throws IOException {
        try {
            // A JSON null is consumed and results in a null model.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            UserCommunityGroup model = new UserCommunityGroup();
            in.beginObject();
            // Fields are set as their keys arrive. A duplicate key overwrites the earlier value,
            // and a missing one leaves the field unchanged from the new instance.
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        model.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "group":
                        // The nested group is read in place. A JSON null gives a null group, and a
                        // failed group read returns null rather than throwing.
                        model.group = CommunityGroupGsonAdapter.getInstance().read(in);
                        break;
                    case "joined_manually":
                        model.joinedManually = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "automatically_join_challenges":
                        model.automaticallyJoinChallenges = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "stats":
                        // The stats value is read at this point in the stream by its own adapter.
                        model.stats = UserCommunityGroupStatsGsonAdapter.getInstance().read(in);
                        break;
                    default:
                        // Extra keys are skipped together with their full value.
                        in.skipValue();
                }
            }
            in.endObject();
            return model;
        } catch (Exception e) {
            // An error is reported, and the caller gets null.
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, UserCommunityGroup model) throws IOException {
        try {
            if (model == null) {
                // A null model is written as JSON null.
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("id").value(model.id);
            // Only the key is written here, and the group adapter writes the value, either an
            // object or JSON null.
            out.name("group");
            CommunityGroupGsonAdapter.getInstance().write(out, model.group);
            out.name("joined_manually").value(model.joinedManually);
            out.name("automatically_join_challenges").value(model.automaticallyJoinChallenges);
            // As with group, the key is followed by the value the stats adapter writes.
            out.name("stats");
            UserCommunityGroupStatsGsonAdapter.getInstance().write(out, model.stats);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
