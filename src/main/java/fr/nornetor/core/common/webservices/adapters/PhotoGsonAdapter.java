/*
 * Converts a Photo to and from a JSON object through one shared, lazily created instance. Reading
 * fills a new Photo from seven known keys and skips every other key. Writing emits those same
 * seven keys in a fixed order. Errors in either direction are passed to ExceptionsHandler rather
 * than thrown, so a failed read returns null.
 */
package fr.nornetor.core.common.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.Photo;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert an {@link Photo} to or from a JSON using <a
 * href="https://github.com/google/gson">Gson</a>.
 */
public class PhotoGsonAdapter extends TypeAdapter<Photo> {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static PhotoGsonAdapter instance;

    /**
     * Private constructor
     */
    private PhotoGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static PhotoGsonAdapter getInstance() {
        if (instance == null) {
            instance = new PhotoGsonAdapter();
        }
        return instance;
    }

    @Override
    public Photo read(JsonReader in) throws IOException {
        try {
            // A JSON null must be consumed before returning, otherwise the enclosing reader would
            // stay on the null token.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            Photo photo = new Photo();

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        photo.id = GsonAdapterUtils.getInt(in);
                        break;
                    case "title":
                        photo.title = GsonAdapterUtils.getString(in);
                        break;
                    case "description":
                        photo.description = GsonAdapterUtils.getString(in);
                        break;
                    case "url":
                        photo.url = GsonAdapterUtils.getString(in);
                        break;
                    case "thumbnail":
                        photo.thumbnail = GsonAdapterUtils.getString(in);
                        break;
                    case "thumbnailSquare":
                        photo.thumbnailSquare = GsonAdapterUtils.getString(in);
                        break;
                    case "copyright":
                        photo.copyright = GsonAdapterUtils.getString(in);
                        break;
                    default:
                        // Skipping the value keeps the reader aligned on the next name, so new
                        // server fields do not break parsing.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            // Unlike the media adapter, no field is required, and a key absent from the JSON
            // leaves that field of the new Photo as it was constructed.
            return photo;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            // The error is reported and null returned, so a partly read object is never handed
            // back.
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, Photo model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            // Keys are written in the same order that read accepts, although read does not depend
            // on order.
            out.beginObject();
            out.name("id").value(model.id);
            out.name("title").value(model.title);
            out.name("description").value(model.description);
            out.name("url").value(model.url);
            out.name("thumbnail").value(model.thumbnail);
            out.name("thumbnailSquare").value(model.thumbnailSquare);
            out.name("copyright").value(model.copyright);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
