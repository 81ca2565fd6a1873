/*
 * Converts a CommunityGroupNews to and from a JSON object with the keys id, group_id, title,
 * content, url and published_datetime. Plain fields go through GsonAdapterUtils, and the date goes
 * through DateTimeGsonConverter in both directions, so its text format is set by that converter
 * alone. read accepts keys in any order and skips unknown ones, while write emits all six in a
 * fixed order. Errors are passed to ExceptionsHandler, and read then returns null.
 */
package fr.nornetor.core.community.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.DateTimeGsonConverter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.community.CommunityGroupNews;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps CommunityGroupNews to snake_case keys.
 */
public class CommunityGroupNewsGsonAdapter extends TypeAdapter<CommunityGroupNews> {

    /**
     * Holds the shared adapter once getInstance has created it.
     */
    public static CommunityGroupNewsGsonAdapter instance;

    /**
     * Returns the one shared adapter, creating it on first use.
     */
    public static CommunityGroupNewsGsonAdapter getInstance() {
        if (instance == null) {
            instance = new CommunityGroupNewsGsonAdapter();
        }
        return instance;
    }

    @Override
    public CommunityGroupNews read(JsonReader in) throws IOException {
        try {
            // A JSON null is consumed before returning null, so the reader stays positioned for
            // whatever follows.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            CommunityGroupNews model = new CommunityGroupNews();
            in.beginObject();
            // A key seen twice keeps its last value, and a key that is absent leaves the field as
            // the new instance set it.
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        model.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "group_id":
                        model.groupId = GsonAdapterUtils.getLong(in);
                        break;
                    case "title":
                        model.title = GsonAdapterUtils.getString(in);
                        break;
                    case "content":
                        model.content = GsonAdapterUtils.getString(in);
                        break;
                    case "url":
                        model.url = GsonAdapterUtils.getString(in);
                        break;
                    case "published_datetime":
                        // The converter reads the value right after its key, so the call must stay
                        // here, immediately after nextName.
                        model.publishedDatetime = DateTimeGsonConverter.getInstance().read(in);
                        break;
                    // Unknown keys are skipped with their entire value.
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return model;
        } catch (Exception e) {
            // A failed read is reported, and null is handed back to the caller instead of an
            // exception.
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, CommunityGroupNews model) throws IOException {
        try {
            // A null item is written as JSON null.
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("id").value(model.id);
            out.name("group_id").value(model.groupId);
            out.name("title").value(model.title);
            out.name("content").value(model.content);
            out.name("url").value(model.url);
            // The key is written alone, and the converter then writes the value for it.
            out.name("published_datetime");
            DateTimeGsonConverter.getInstance().write(out, model.publishedDatetime);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
