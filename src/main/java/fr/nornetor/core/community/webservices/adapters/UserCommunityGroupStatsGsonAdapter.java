/*
 * Reads and writes group statistics as a JSON object with the keys total_distance, total_traces
 * and rank, reading each value through GsonAdapterUtils. Unknown keys are skipped, and missing
 * ones leave the values the freshly created object already has. Any exception is passed to
 * ExceptionsHandler, and read then returns null.
 */
package fr.nornetor.core.community.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.community.UserCommunityGroupStats;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps UserCommunityGroupStats to snake_case keys.
 */
public class UserCommunityGroupStatsGsonAdapter extends TypeAdapter<UserCommunityGroupStats> {

    public static UserCommunityGroupStatsGsonAdapter instance;

    /**
     * Lazily creates one shared instance and returns it on every later call.
     */
    public static UserCommunityGroupStatsGsonAdapter getInstance() {
        if (instance == null) {
            instance = new UserCommunityGroupStatsGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserCommunityGroupStats read(JsonReader in) throws IOException {
        try {
            // A JSON null maps to a null stats object rather than to one holding default values.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // Keys absent from the JSON keep whatever new UserCommunityGroupStats() set, so
            // {"rank": 3} yields rank 3 and the default totals.
            UserCommunityGroupStats model = new UserCommunityGroupStats();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "total_distance":
                        model.totalDistance = GsonAdapterUtils.getDouble(in);
                        break;
                    case "total_traces":
                        model.totalTraces = GsonAdapterUtils.getLong(in);
                        break;
                    case "rank":
                        model.rank = GsonAdapterUtils.getInt(in);
                        break;
                    default:
                        // Unknown keys are consumed whole, nested values included, so the loop
                        // stays aligned on the next name.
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
    public void write(JsonWriter out, UserCommunityGroupStats model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // All three keys are always written, even when a value is still its default.
            out.name("total_distance").value(model.totalDistance);
            out.name("total_traces").value(model.totalTraces);
            out.name("rank").value(model.rank);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
