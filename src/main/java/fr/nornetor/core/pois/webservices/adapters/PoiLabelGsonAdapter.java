/*
 * Reads and writes one PoiLabel as a JSON object holding an id and a title, through one shared
 * instance created on the first request. Other keys are skipped when reading.
 */
package fr.nornetor.core.pois.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link PoiLabel} to or from a JSON using <a
 * href="https://github.com/google/gson">Gson</a>.
 */
public class PoiLabelGsonAdapter extends TypeAdapter<PoiLabel> {
    public static PoiLabelGsonAdapter instance;

    /**
     * Private constructor
     */
    private PoiLabelGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static PoiLabelGsonAdapter getInstance() {
        if (instance == null) {
            instance = new PoiLabelGsonAdapter();
        }
        return instance;
    }

    @Override
    public PoiLabel read(JsonReader in) throws IOException {
        try {
            // A JSON null is consumed and yields a null label.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            PoiLabel label = new PoiLabel();

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        label.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "title":
                        label.title = GsonAdapterUtils.getString(in);
                        break;
                    // Unknown names are skipped with their entire value, so the loop lands on the
                    // object's next name.
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return label;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            // Both kinds of failure are reported to ExceptionsHandler first. An IOException from
            // the reader is rethrown as it is, and any other exception is wrapped in a new
            // IOException to fit the method's signature.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, PoiLabel model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("id").value(model.id);
            out.name("title").value(model.title);
            out.endObject();
        } catch (Exception e) {
            // A failure while writing is reported to ExceptionsHandler and is not rethrown.
            ExceptionsHandler.handle(e);
        }
    }
}
