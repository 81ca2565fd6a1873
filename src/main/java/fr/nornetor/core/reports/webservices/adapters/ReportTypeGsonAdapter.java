/*
 * Converts a ReportType to and from a JSON object with Gson's streaming API: an id, code,
 * description, title, a series of boolean flags and an integer order. getInstance hands out one
 * shared adapter; read fills a new ReportType key by key, and write emits all thirteen keys in a
 * fixed order under the same names read accepts. A JSON null maps to a null ReportType in both
 * directions. Read failures are reported and rethrown as IOException, while write failures are
 * only reported.
 */
package fr.nornetor.core.reports.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link ReportType} to or from a JSON using <a
 * href="https://github.com/google/gson">Gson</a>.
 */
public class ReportTypeGsonAdapter extends TypeAdapter<ReportType> {
    /**
     * Created lazily by the first getInstance call and reused after that.
     */
    public static ReportTypeGsonAdapter instance;

    /**
     * Private constructor
     */
    private ReportTypeGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static ReportTypeGsonAdapter getInstance() {
        if (instance == null) {
            instance = new ReportTypeGsonAdapter();
        }
        return instance;
    }

    @Override
    public ReportType read(JsonReader in) throws IOException {
        try {
            // The null token is consumed before returning, so a parent reader can continue with
            // the next value.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // Absent keys keep the initial values of a new ReportType; for example, a payload
            // without "canRate" leaves canRate as a fresh ReportType holds it.
            ReportType type = new ReportType();

            in.beginObject();
            while (in.hasNext()) {
                // Names are matched exactly, so a key spelled "isOSMRelated" would go to the
                // default branch and be skipped. When a key repeats, the last occurrence wins.
                switch (in.nextName()) {
                    case "id":
                        type.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "code":
                        type.code = GsonAdapterUtils.getString(in);
                        break;
                    case "description":
                        type.description = GsonAdapterUtils.getString(in);
                        break;
                    case "title":
                        type.title = GsonAdapterUtils.getString(in);
                        break;
                    case "isOsmRelated":
                        type.isOsmRelated = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "needLocation":
                        type.needLocation = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "needDescription":
                        type.needDescription = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "needPhoto":
                        type.needPhoto = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "needDate":
                        type.needDate = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "isPublic":
                        type.isPublic = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "canComment":
                        type.canComment = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "canRate":
                        type.canRate = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "order":
                        type.order = GsonAdapterUtils.getInt(in);
                        break;
                    default:
                        // skipValue discards the whole value, even an object or array, which keeps
                        // the reader lined up on the next key.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return type;
        } catch (Exception e) {
            // The cause is reported before it is wrapped, and the IOException lets Gson callers
            // handle it as a normal read error.
            ExceptionsHandler.handle(e);
            throw new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, ReportType model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            // Every field is written, including the flags, so the output always carries all
            // thirteen keys that read recognises.
            out.beginObject();
            out.name("id").value(model.id);
            out.name("code").value(model.code);
            out.name("description").value(model.description);
            out.name("title").value(model.title);
            out.name("isOsmRelated").value(model.isOsmRelated);
            out.name("needLocation").value(model.needLocation);
            out.name("needDescription").value(model.needDescription);
            out.name("needPhoto").value(model.needPhoto);
            out.name("needDate").value(model.needDate);
            out.name("isPublic").value(model.isPublic);
            out.name("canComment").value(model.canComment);
            out.name("canRate").value(model.canRate);
            out.name("order").value(model.order);
            out.endObject();
        } catch (Exception e) {
            // Unlike read, a failure is only passed to ExceptionsHandler and not rethrown, so the
            // caller gets no exception even if the output is incomplete.
            ExceptionsHandler.handle(e);
        }
    }
}
