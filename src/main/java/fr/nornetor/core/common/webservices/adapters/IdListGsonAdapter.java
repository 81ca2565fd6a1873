package fr.nornetor.core.common.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert an {@link IdList} to or from a JSON using
 * <a href="https://github.com/google/gson">Gson</a>.
 */
public class IdListGsonAdapter extends TypeAdapter<IdList> {
    public static IdListGsonAdapter instance;

    /**
     * Private constructor
     */
    private IdListGsonAdapter() {
    }

    /**
     * @return the unique instance of this class
     */
    public static IdListGsonAdapter getInstance() {
        if (instance == null) {
            instance = new IdListGsonAdapter();
        }
        return instance;
    }

    @Override
    public IdList read(JsonReader in) throws IOException {
        try {
            // A JSON null is consumed and gives a null IdList rather than an empty one, so the
            // reader moves past the value.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            IdList ids = new IdList();

            in.beginArray();
            while (in.hasNext()) {
                // Each element is read as a long through GsonAdapterUtils; an empty array gives an
                // empty list.
                ids.add(GsonAdapterUtils.getLong(in));
            }
            in.endArray();

            return ids;
        } catch (Exception e) {
            // Any failure, including a value that is not an array, is reported and passed on to
            // the caller, since the reader may be left in the middle of the value.
            ExceptionsHandler.handle(e);
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, IdList model) throws IOException {
        try {
            if (model == null) {
                // A null list is written as JSON null, which read turns back into null.
                out.nullValue();
                return;
            }

            out.beginArray();
            for (Long id : model) {
                out.value(id);
            }
            out.endArray();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
