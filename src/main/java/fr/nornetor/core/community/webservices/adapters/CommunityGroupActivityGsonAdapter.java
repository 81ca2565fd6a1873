/*
 * Converts between a CommunityGroupActivity and a flat JSON object with the keys group_id, period,
 * total_distance, total_traces and active_members. read picks fields by key name in any order, and
 * write emits them in that fixed order. getInstance hands out one lazily created adapter, and
 * neither method keeps state between calls. In both directions any exception goes to
 * ExceptionsHandler; read then returns null, and write returns without writing anything more.
 */
package fr.nornetor.core.community.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.community.CommunityGroupActivity;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps CommunityGroupActivity to snake_case keys.
 */
public class CommunityGroupActivityGsonAdapter extends TypeAdapter<CommunityGroupActivity> {

    /**
     * The shared adapter, null until the first getInstance call creates it.
     */
    public static CommunityGroupActivityGsonAdapter instance;

    /**
     * Creates the adapter only while the field is still null, so every later call returns the same
     * object.
     */
    public static CommunityGroupActivityGsonAdapter getInstance() {
        if (instance == null) {
            instance = new CommunityGroupActivityGsonAdapter();
        }
        return instance;
    }

    @Override
    public CommunityGroupActivity read(JsonReader in) throws IOException {
        try {
            // The null token is consumed before returning, so the reader moves past it and an
            // enclosing object or array can keep reading.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            CommunityGroupActivity model = new CommunityGroupActivity();
            in.beginObject();
            // A key that appears twice is assigned twice, so its last value wins. A key that never
            // appears leaves the field as the new instance set it.
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "group_id":
                        model.groupId = GsonAdapterUtils.getLong(in);
                        break;
                    case "period":
                        model.period = GsonAdapterUtils.getString(in);
                        break;
                    case "total_distance":
                        model.totalDistance = GsonAdapterUtils.getDouble(in);
                        break;
                    case "total_traces":
                        model.totalTraces = GsonAdapterUtils.getLong(in);
                        break;
                    case "active_members":
                        model.activeMembers = GsonAdapterUtils.getLong(in);
                        break;
                    // The whole value of an unrecognised key is skipped, nested objects included,
                    // so extra fields do not stop the read.
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return model;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, CommunityGroupActivity model) throws IOException {
        try {
            // A null model is written as JSON null. This keeps the output valid when another
            // adapter has already written the key and expects this call to supply its value.
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("group_id").value(model.groupId);
            out.name("period").value(model.period);
            out.name("total_distance").value(model.totalDistance);
            out.name("total_traces").value(model.totalTraces);
            out.name("active_members").value(model.activeMembers);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
