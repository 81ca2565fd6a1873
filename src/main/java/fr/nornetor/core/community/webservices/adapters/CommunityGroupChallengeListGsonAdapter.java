/*
 * Reads a JSON array into a CommunityGroupChallengeList and writes one back, passing every element
 * to the shared CommunityGroupChallengeGsonAdapter so that list and element use one mapping. read
 * parses each element into a tree before converting it, and write streams the elements to the
 * writer in list order. Errors go to ExceptionsHandler, after which read returns null.
 */
package fr.nornetor.core.community.webservices.adapters;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.community.CommunityGroupChallengeList;
import fr.nornetor.core.community.CommunityGroupChallenge;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Reads and writes a CommunityGroupChallengeList as a JSON array, each element through CommunityGroupChallengeGsonAdapter.
 */
public class CommunityGroupChallengeListGsonAdapter extends TypeAdapter<CommunityGroupChallengeList> {

    public static CommunityGroupChallengeListGsonAdapter instance;

    /**
     * Lazily creates the single list adapter and returns it on every call.
     */
    public static CommunityGroupChallengeListGsonAdapter getInstance() {
        if (instance == null) {
            instance = new CommunityGroupChallengeListGsonAdapter();
        }
        return instance;
    }

    @Override
    public CommunityGroupChallengeList read(JsonReader in) throws IOException {
        try {
            // Only a JSON null yields a null list. An empty array [] yields an empty list.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            CommunityGroupChallengeList models = new CommunityGroupChallengeList();
            in.beginArray();
            while (in.hasNext()) {
                // JsonParser consumes one whole element before conversion, so the outer reader is
                // already past it even if the element's own read fails. That read then returns
                // null, the null is added, and the loop goes on. For [{"id":1},null] the list gets
                // a challenge with id 1 followed by null.
                models.add(CommunityGroupChallengeGsonAdapter.getInstance().fromJsonTree(new JsonParser().parse(in)));
            }
            in.endArray();
            return models;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, CommunityGroupChallengeList models) throws IOException {
        try {
            if (models == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            // Every entry is handed to the element adapter, null ones included, so a null entry is
            // written as JSON null and the array keeps its length.
            for (CommunityGroupChallenge model : models) {
                CommunityGroupChallengeGsonAdapter.getInstance().write(out, model);
            }
            out.endArray();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
