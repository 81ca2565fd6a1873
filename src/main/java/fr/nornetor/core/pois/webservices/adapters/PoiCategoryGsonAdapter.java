/*
 * Reads and writes one PoiCategory as a flat JSON object with the names id, parent, code,
 * description and title, through one shared instance. Reading accepts the keys in any order and
 * passes over unknown ones; writing emits the five names in a fixed order.
 */
package fr.nornetor.core.pois.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.pois.PoiCategory;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link PoiCategory} to or from a JSON using <a
 * href="https://github.com/google/gson">Gson</a>; "parent" is the parent category's id, absent for
 * a main category.
 */
public class PoiCategoryGsonAdapter extends TypeAdapter<PoiCategory> {
    public static PoiCategoryGsonAdapter instance;

    /**
     * Private constructor
     */
    private PoiCategoryGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static PoiCategoryGsonAdapter getInstance() {
        // The instance is created on the first call, and later calls return that same object.
        if (instance == null) {
            instance = new PoiCategoryGsonAdapter();
        }
        return instance;
    }

    @Override
    public PoiCategory read(JsonReader in) throws IOException {
        try {
            // A JSON null is consumed so the reader moves past it, and it yields a null category
            // rather than an empty one.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            PoiCategory category = new PoiCategory();

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        category.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "parent":
                        category.parent = GsonAdapterUtils.getString(in);
                        break;
                    case "code":
                        category.code = GsonAdapterUtils.getString(in);
                        break;
                    case "description":
                        category.description = GsonAdapterUtils.getString(in);
                        break;
                    case "title":
                        category.title = GsonAdapterUtils.getString(in);
                        break;
                    // Any name other than the five known ones is skipped together with its whole
                    // value, nested or not, so extra fields do not break parsing.
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return category;
        } catch (Exception e) {
            // Any failure, including an IOException from the reader or a malformed value, is
            // reported to ExceptionsHandler and then wrapped in a new IOException.
            ExceptionsHandler.handle(e);
            throw new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, PoiCategory model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("id").value(model.id);
            out.name("parent").value(model.parent);
            out.name("code").value(model.code);
            out.name("description").value(model.description);
            out.name("title").value(model.title);
            out.endObject();
        } catch (Exception e) {
            // A failure while writing is reported to ExceptionsHandler and is not rethrown, so the
            // caller gets no exception.
            ExceptionsHandler.handle(e);
        }
    }
}
