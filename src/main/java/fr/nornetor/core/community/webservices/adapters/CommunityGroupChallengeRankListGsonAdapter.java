/*
 * Reads a JSON array of ranking entries into a CommunityGroupChallengeRankList and writes such a
 * list back as an array. Each element goes through the shared
 * CommunityGroupChallengeRankGsonAdapter. CommunityGroupChallengeGsonAdapter uses this adapter for
 * its best_users_ranking key, so the array is read in place inside a challenge object. read
 * returns null on a JSON null or on any error, which ExceptionsHandler receives.
 */
package fr.nornetor.core.community.webservices.adapters;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.community.CommunityGroupChallengeRankList;
import fr.nornetor.core.community.CommunityGroupChallengeRank;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Reads and writes a CommunityGroupChallengeRankList as a JSON array, each element through CommunityGroupChallengeRankGsonAdapter.
 */
public class CommunityGroupChallengeRankListGsonAdapter extends TypeAdapter<CommunityGroupChallengeRankList> {

    public static CommunityGroupChallengeRankListGsonAdapter instance;

    /**
     * Returns the single list adapter, creating it on first use.
     */
    public static CommunityGroupChallengeRankListGsonAdapter getInstance() {
        if (instance == null) {
            instance = new CommunityGroupChallengeRankListGsonAdapter();
        }
        return instance;
    }

    @Override
    public CommunityGroupChallengeRankList read(JsonReader in) throws IOException {
        try {
            // A JSON null gives a null list, while [] gives an empty one.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            CommunityGroupChallengeRankList models = new CommunityGroupChallengeRankList();
            in.beginArray();
            while (in.hasNext()) {
                // Each element is first parsed whole into a tree, so the outer reader stays
                // aligned even when converting that element fails. A failed or null element
                // becomes a null entry. For [{"rank":1},null] the result holds one rank and then
                // null.
                models.add(CommunityGroupChallengeRankGsonAdapter.getInstance().fromJsonTree(new JsonParser().parse(in)));
            }
            in.endArray();
            return models;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, CommunityGroupChallengeRankList models) throws IOException {
        try {
            if (models == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            // Entries are written in list order through the element adapter, with null entries
            // written as JSON null.
            for (CommunityGroupChallengeRank model : models) {
                CommunityGroupChallengeRankGsonAdapter.getInstance().write(out, model);
            }
            out.endArray();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
