/*
 * Converts a CommunityGroupChallengeRank to and from a JSON object with the keys rank, username
 * and progress_value. read accepts these keys in any order and skips all others, while write
 * always emits all three in that order. It is the element adapter that
 * CommunityGroupChallengeRankListGsonAdapter calls for every entry of a ranking array. Errors are
 * passed to ExceptionsHandler instead of being thrown.
 */
package fr.nornetor.core.community.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.community.CommunityGroupChallengeRank;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps CommunityGroupChallengeRank to snake_case keys.
 */
public class CommunityGroupChallengeRankGsonAdapter extends TypeAdapter<CommunityGroupChallengeRank> {

    /**
     * The shared instance, set by getInstance on its first call.
     */
    public static CommunityGroupChallengeRankGsonAdapter instance;

    /**
     * Builds the adapter the first time it is needed and returns the same one afterwards.
     */
    public static CommunityGroupChallengeRankGsonAdapter getInstance() {
        if (instance == null) {
            instance = new CommunityGroupChallengeRankGsonAdapter();
        }
        return instance;
    }

    @Override
    public CommunityGroupChallengeRank read(JsonReader in) throws IOException {
        try {
            // Consumes a JSON null and returns null, leaving the reader ready for the next array
            // element or key.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            CommunityGroupChallengeRank model = new CommunityGroupChallengeRank();
            in.beginObject();
            // Each key found overwrites its field, so a duplicate key keeps its last value, and an
            // absent key leaves the field untouched.
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "rank":
                        model.rank = GsonAdapterUtils.getInt(in);
                        break;
                    case "username":
                        model.username = GsonAdapterUtils.getString(in);
                        break;
                    case "progress_value":
                        model.progressValue = GsonAdapterUtils.getDouble(in);
                        break;
                    // Any other key is skipped together with its full value.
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
    public void write(JsonWriter out, CommunityGroupChallengeRank model) throws IOException {
        try {
            // A null rank is written as JSON null, so a ranking array containing null entries is
            // written back with the same length.
            if (model == null) {
                out.nullValue();
                return;
            }

            // All three keys are written every time, even when username is null.
            out.beginObject();
            out.name("rank").value(model.rank);
            out.name("username").value(model.username);
            out.name("progress_value").value(model.progressValue);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
