/*
 * Reads and writes a JSON object holding rank, progress_value and current_bonus together with a
 * nested challenge object. The nested value goes through CommunityGroupChallengeGsonAdapter, so it
 * has the same key mapping as a standalone challenge. Keys are read in any order and unknown ones
 * are skipped. Errors in either direction go to ExceptionsHandler, and read then returns null.
 */
package fr.nornetor.core.community.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.community.CommunityGroupChallengeUserProgress;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps CommunityGroupChallengeUserProgress to snake_case keys.
 */
public class CommunityGroupChallengeUserProgressGsonAdapter extends TypeAdapter<CommunityGroupChallengeUserProgress> {

    /**
     * One adapter is shared by all callers once getInstance has created it.
     */
    public static CommunityGroupChallengeUserProgressGsonAdapter instance;

    /**
     * Creates the adapter only when none exists yet, and otherwise returns the existing one.
     */
    public static CommunityGroupChallengeUserProgressGsonAdapter getInstance() {
        if (instance == null) {
            instance = new CommunityGroupChallengeUserProgressGsonAdapter();
        }
        return instance;
    }

    @Override
    public CommunityGroupChallengeUserProgress read(JsonReader in) throws IOException {
        try {
            // A JSON null is consumed and returned as a null model.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // A new model per read, so any key missing from the JSON leaves its field as the new
            // instance set it.
            CommunityGroupChallengeUserProgress model = new CommunityGroupChallengeUserProgress();
            in.beginObject();
            // Fields are filled as their keys arrive, and a repeated key keeps its last value.
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "rank":
                        model.rank = GsonAdapterUtils.getInt(in);
                        break;
                    case "progress_value":
                        model.progressValue = GsonAdapterUtils.getDouble(in);
                        break;
                    case "current_bonus":
                        model.currentBonus = GsonAdapterUtils.getInt(in);
                        break;
                    case "challenge":
                        // The nested challenge is read directly from this stream. A JSON null here
                        // gives a null challenge, and the challenge adapter returns null instead
                        // of throwing when its own read fails.
                        model.challenge = CommunityGroupChallengeGsonAdapter.getInstance().read(in);
                        break;
                    default:
                        // Unknown keys are skipped along with their whole value, nested objects
                        // included.
                        in.skipValue();
                }
            }
            in.endObject();
            return model;
        } catch (Exception e) {
            // An error in this object's own tokens is reported, and the caller receives null.
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, CommunityGroupChallengeUserProgress model) throws IOException {
        try {
            // A null model becomes JSON null, so it can stand as a value after a key written
            // elsewhere.
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("rank").value(model.rank);
            out.name("progress_value").value(model.progressValue);
            out.name("current_bonus").value(model.currentBonus);
            // The key is written first. The challenge adapter then supplies its value, either a
            // full object or JSON null.
            out.name("challenge");
            CommunityGroupChallengeGsonAdapter.getInstance().write(out, model.challenge);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
