/*
 * Converts a Media to and from a JSON object through one shared, lazily created instance. Reading
 * fills a new Media from the keys it knows, skips any other key, and drops a media that ends up
 * without a type. Writing always emits the same six keys in a fixed order. Failures in either
 * direction go to ExceptionsHandler instead of being thrown, so a failed read gives the caller
 * null.
 */
package fr.nornetor.core.common.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.Media;
import fr.nornetor.core.common.MediaType;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert an {@link Media} to or from a JSON using <a
 * href="https://github.com/google/gson">Gson</a>.
 */
public class MediaGsonAdapter extends TypeAdapter<Media> {
    /**
     * Created on the first getInstance call and handed out by every later call.
     */
    public static MediaGsonAdapter instance;

    /**
     * Private constructor
     */
    private MediaGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static MediaGsonAdapter getInstance() {
        if (instance == null) {
            instance = new MediaGsonAdapter();
        }
        return instance;
    }

    @Override
    public Media read(JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            Media media = new Media();

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        media.id = GsonAdapterUtils.getInt(in);
                        break;
                    case "title":
                        media.title = GsonAdapterUtils.getString(in);
                        break;
                    case "description":
                        media.description = GsonAdapterUtils.getString(in);
                        break;
                    case "url":
                        media.url = GsonAdapterUtils.getString(in);
                        break;
                    case "type":
                        media.type = (MediaType) GsonAdapterUtils.getEnum(in, MediaType.class, null);
                        break;
                    case "copyright":
                        media.copyright = GsonAdapterUtils.getString(in);
                        break;
                    default:
                        // An unknown key's value must still be consumed so that the next hasNext
                        // and nextName calls land on the following name.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            // If the "type" key was missing, or its value came back null, the whole media is
            // discarded; MediaListGsonAdapter relies on this null to leave such entries out of a
            // list.
            return media.type == null ? null : media;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            // The error is reported and null returned, so a caller cannot tell a failed parse from
            // a JSON null or a media without a type.
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, Media model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("id").value(model.id);
            out.name("title").value(model.title);
            out.name("description").value(model.description);
            out.name("url").value(model.url);
            // The model's type is expected to be set, which holds for every Media returned by
            // read.
            out.name("type").value(model.type.name());
            out.name("copyright").value(model.copyright);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
