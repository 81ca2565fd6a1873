/*
 * Converts one day of a stat period to and from a JSON object with the keys date, distance,
 * duration and nb_user_traces. The date goes through DateTimeGsonConverter and the numbers through
 * GsonAdapterUtils. Unlike the ride adapters, read does not throw on a failure: it reports it to
 * ExceptionsHandler and returns null. That is the same result it gives for a JSON null, so
 * UserTraceStatGsonAdapter tells the two apart by the reader's path.
 */
package fr.nornetor.core.stats.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.DateTimeGsonConverter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.stats.UserTraceStatDataItem;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link UserTraceStatDataItem} (one day of a
 * stat period) to or from a JSON using <a href="https://github.com/google/gson">Gson</a>.
 */
public class UserTraceStatDataItemGsonAdapter extends TypeAdapter<UserTraceStatDataItem> {
    /**
     * Shared adapter, created by getInstance on its first call.
     */
    public static UserTraceStatDataItemGsonAdapter instance;

    private UserTraceStatDataItemGsonAdapter() {
    }

    public static UserTraceStatDataItemGsonAdapter getInstance() {
        if (instance == null) {
            instance = new UserTraceStatDataItemGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserTraceStatDataItem read(JsonReader in) throws IOException {
        try {
            // Consumes a JSON null so the reader advances past the element.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            UserTraceStatDataItem item = new UserTraceStatDataItem();

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    // The same converter reads the date here and writes it in write.
                    case "date":
                        item.date = DateTimeGsonConverter.getInstance().read(in);
                        break;
                    case "distance":
                        item.distance = GsonAdapterUtils.getLong(in);
                        break;
                    case "duration":
                        item.duration = GsonAdapterUtils.getLong(in);
                        break;
                    // The count is read as an int, and the distance and duration as longs.
                    case "nb_user_traces":
                        item.nbUserTraces = GsonAdapterUtils.getInt(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return item;
        } catch (Exception e) {
            // A failure may leave the reader inside this object. Returning null leaves it to the
            // caller to notice, which UserTraceStatGsonAdapter does by comparing reader paths.
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, UserTraceStatDataItem model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // Only the name is written here; the converter then writes the date value that must
            // follow it.
            out.name("date");
            DateTimeGsonConverter.getInstance().write(out, model.date);
            out.name("distance").value(model.distance);
            out.name("duration").value(model.duration);
            out.name("nb_user_traces").value(model.nbUserTraces);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
