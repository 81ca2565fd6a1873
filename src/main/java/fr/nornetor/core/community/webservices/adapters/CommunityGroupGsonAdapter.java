/*
 * Converts a CommunityGroup to and from a JSON object with the keys id, title, description, photo,
 * total_distance and total_members. read takes the keys in any order and ignores others, and write
 * emits all six in that order. The adapter is also used for nested values: the group key of
 * UserCommunityGroupGsonAdapter and UserCommunityGroupInvitationGsonAdapter, and each element of
 * CommunityGroupListGsonAdapter. All of these reach this one instance through getInstance.
 */
package fr.nornetor.core.community.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.community.CommunityGroup;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps CommunityGroup to snake_case keys.
 */
public class CommunityGroupGsonAdapter extends TypeAdapter<CommunityGroup> {

    /**
     * The single shared adapter, filled in lazily by getInstance.
     */
    public static CommunityGroupGsonAdapter instance;

    /**
     * Returns the existing adapter, or creates it when the field is still null.
     */
    public static CommunityGroupGsonAdapter getInstance() {
        if (instance == null) {
            instance = new CommunityGroupGsonAdapter();
        }
        return instance;
    }

    @Override
    public CommunityGroup read(JsonReader in) throws IOException {
        try {
            // A JSON null is consumed and becomes a null group. A group key set to null in an
            // enclosing object therefore reads cleanly.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            CommunityGroup model = new CommunityGroup();
            in.beginObject();
            // Keys may arrive in any order. A repeated key overwrites the earlier value, and a
            // missing key leaves the field as the new instance set it.
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        model.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "title":
                        model.title = GsonAdapterUtils.getString(in);
                        break;
                    case "description":
                        model.description = GsonAdapterUtils.getString(in);
                        break;
                    case "photo":
                        model.photo = GsonAdapterUtils.getString(in);
                        break;
                    case "total_distance":
                        model.totalDistance = GsonAdapterUtils.getDouble(in);
                        break;
                    case "total_members":
                        model.totalMembers = GsonAdapterUtils.getLong(in);
                        break;
                    default:
                        // Unrecognised keys are skipped with all of their value, so additional
                        // fields do not interrupt the read.
                        in.skipValue();
                }
            }
            in.endObject();
            return model;
        } catch (Exception e) {
            // Any failure is reported to ExceptionsHandler, and the caller receives null instead
            // of an exception.
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, CommunityGroup model) throws IOException {
        try {
            // A null group is written as JSON null. The enclosing adapters rely on this after
            // writing the group key.
            if (model == null) {
                out.nullValue();
                return;
            }

            // All six keys are always written, including ones whose values are null.
            out.beginObject();
            out.name("id").value(model.id);
            out.name("title").value(model.title);
            out.name("description").value(model.description);
            out.name("photo").value(model.photo);
            out.name("total_distance").value(model.totalDistance);
            out.name("total_members").value(model.totalMembers);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
