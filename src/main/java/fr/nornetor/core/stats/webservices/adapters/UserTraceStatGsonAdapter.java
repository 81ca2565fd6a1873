/*
 * Converts a user's trace stats for a period, with per-day items, to and from a JSON object. Each
 * element of "items" is read through UserTraceStatDataItemGsonAdapter, which returns null both for
 * a JSON null and for a failure; the reader's path before and after the element tells which. Any
 * failure in the whole object is passed to ExceptionsHandler, and read then returns null rather
 * than throwing. On writing, the period is sent by its constant name and the items go through the
 * same item adapter.
 */
package fr.nornetor.core.stats.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.stats.UserTraceStat;
import fr.nornetor.core.stats.UserTraceStatDataItem;
import fr.nornetor.core.stats.webservices.ApiStatPeriod;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link UserTraceStat}, with its days, to or
 * from a JSON using <a href="https://github.com/google/gson">Gson</a>.
 */
public class UserTraceStatGsonAdapter extends TypeAdapter<UserTraceStat> {
    /**
     * Shared adapter: null until getInstance first creates it.
     */
    public static UserTraceStatGsonAdapter instance;

    private UserTraceStatGsonAdapter() {
    }

    public static UserTraceStatGsonAdapter getInstance() {
        if (instance == null) {
            instance = new UserTraceStatGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserTraceStat read(JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            UserTraceStat stat = new UserTraceStat();

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "period":
                        // The period is read by getEnum, given ApiStatPeriod as the type and null
                        // as the last argument.
                        stat.period = (ApiStatPeriod) GsonAdapterUtils.getEnum(in, ApiStatPeriod.class, null);
                        break;
                    case "distance":
                        stat.distance = GsonAdapterUtils.getLong(in);
                        break;
                    case "duration":
                        stat.duration = GsonAdapterUtils.getLong(in);
                        break;
                    case "nb_user_traces":
                        stat.nbUserTraces = GsonAdapterUtils.getInt(in);
                        break;
                    case "items":
                        // A JSON null is consumed with nextNull and items stays unset; an empty
                        // array gives an empty list.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            break;
                        }
                        stat.items = new ArrayList<>();
                        in.beginArray();
                        while (in.hasNext()) {
                            // The path names the element about to be read, such as $.items[2], and
                            // is compared again after the read.
                            String itemPath = in.getPath();
                            UserTraceStatDataItem item = UserTraceStatDataItemGsonAdapter.getInstance().read(in);
                            if (item != null) {
                                stat.items.add(item);
                            } else if (itemPath.equals(in.getPath())) {
                                throw new IOException("Unable to read item at " + itemPath);
                            }
                        }
                        in.endArray();
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return stat;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            // The whole stat is dropped on any failure, including the one thrown for an unreadable
            // item.
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, UserTraceStat model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // The period is written by its constant name, or as JSON null when unset, matching
            // getEnum on reading.
            out.name("period").value(model.period == null ? null : model.period.name());
            out.name("distance").value(model.distance);
            out.name("duration").value(model.duration);
            out.name("nb_user_traces").value(model.nbUserTraces);
            out.name("items");
            // Null items give a JSON null, which read turns back into unset items. A null element
            // is written as JSON null by the item adapter and dropped again on reading.
            if (model.items == null) {
                out.nullValue();
            } else {
                out.beginArray();
                for (UserTraceStatDataItem item : model.items) {
                    UserTraceStatDataItemGsonAdapter.getInstance().write(out, item);
                }
                out.endArray();
            }
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
