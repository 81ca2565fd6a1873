/*
 * Reads a JSON array into a CommunityGroupList and writes such a list back as an array, with each
 * element converted by the shared CommunityGroupGsonAdapter. read parses every element into a tree
 * before converting it, and write streams elements in list order. On any error, ExceptionsHandler
 * receives it and read returns null.
 */
package fr.nornetor.core.community.webservices.adapters;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.community.CommunityGroupList;
import fr.nornetor.core.community.CommunityGroup;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Reads and writes a CommunityGroupList as a JSON array, each element through CommunityGroupGsonAdapter.
 */
public class CommunityGroupListGsonAdapter extends TypeAdapter<CommunityGroupList> {

    public static CommunityGroupListGsonAdapter instance;

    /**
     * Creates the list adapter on the first call and returns that same object afterwards.
     */
    public static CommunityGroupListGsonAdapter getInstance() {
        if (instance == null) {
            instance = new CommunityGroupListGsonAdapter();
        }
        return instance;
    }

    @Override
    public CommunityGroupList read(JsonReader in) throws IOException {
        try {
            // Only a JSON null gives a null list. [] gives an empty list.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            CommunityGroupList models = new CommunityGroupList();
            in.beginArray();
            while (in.hasNext()) {
                // JsonParser takes one complete element from the stream, so the reader is past it
                // before conversion starts. An element that is null, or whose conversion fails, is
                // added as null. For [{"id":3},null] the list holds group 3 and then null.
                models.add(CommunityGroupGsonAdapter.getInstance().fromJsonTree(new JsonParser().parse(in)));
            }
            in.endArray();
            return models;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, CommunityGroupList models) throws IOException {
        try {
            if (models == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            // Null entries go through the element adapter as JSON null, so the written array has
            // as many items as the list.
            for (CommunityGroup model : models) {
                CommunityGroupGsonAdapter.getInstance().write(out, model);
            }
            out.endArray();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
