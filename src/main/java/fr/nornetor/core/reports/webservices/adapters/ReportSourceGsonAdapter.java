/*
 * Converts a ReportSource to and from a JSON object with Gson's streaming reader and writer,
 * matching the id, code, url and title keys. getInstance hands out one shared adapter; read fills
 * a new ReportSource key by key, and write emits the four keys in a fixed order. A JSON null
 * becomes a null ReportSource, and a null ReportSource is written as JSON null.
 */
package fr.nornetor.core.reports.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.reports.ReportSource;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link ReportSource} to or from a JSON using
 * <a href="https://github.com/google/gson">Gson</a>.
 */
public class ReportSourceGsonAdapter extends TypeAdapter<ReportSource> {
    /**
     * Left null until the first getInstance call creates the adapter; later calls return that same
     * object.
     */
    public static ReportSourceGsonAdapter instance;

    /**
     * Private constructor
     */
    private ReportSourceGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static ReportSourceGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ReportSourceGsonAdapter();
        }
        return instance;
    }

    @Override
    public ReportSource read(JsonReader in) throws IOException {
        try {
            // skipValue consumes the null token so the reader is positioned past it, and the
            // result is null rather than an empty ReportSource.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // Keys missing from the JSON leave these fields at the values a new ReportSource
            // starts with.
            ReportSource source = new ReportSource();

            in.beginObject();
            while (in.hasNext()) {
                // Keys may arrive in any order and are matched exactly, case included. If a key
                // appears twice, the later value overwrites the earlier one.
                switch (in.nextName()) {
                    case "id":
                        source.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "code":
                        source.code = GsonAdapterUtils.getString(in);
                        break;
                    case "url":
                        source.url = GsonAdapterUtils.getString(in);
                        break;
                    case "title":
                        source.title = GsonAdapterUtils.getString(in);
                        break;
                    default:
                        // Unknown keys are skipped whole, nested objects or arrays included, so
                        // the reader stays aligned on the next name and extra fields in the
                        // payload are ignored.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return source;
        } catch (Exception e) {
            // Any failure, such as a wrong token type or a malformed object, is first reported to
            // ExceptionsHandler and then rethrown wrapped in IOException, the checked exception
            // that TypeAdapter.read declares.
            ExceptionsHandler.handle(e);
            throw new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, ReportSource model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("id").value(model.id);
            out.name("code").value(model.code);
            out.name("url").value(model.url);
            out.name("title").value(model.title);
            out.endObject();
        } catch (Exception e) {
            // Errors here are only reported to ExceptionsHandler and are not rethrown, so write
            // returns normally even if the object was left partly written.
            ExceptionsHandler.handle(e);
        }
    }
}
