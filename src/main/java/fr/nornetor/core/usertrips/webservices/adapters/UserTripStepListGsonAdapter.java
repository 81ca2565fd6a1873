/*
 * Converts a trip step list to and from a JSON array, handing each element to the step adapter
 * singleton. Reading turns a JSON null into a null list and drops steps the step adapter returns
 * null for. Any exception in either direction goes to the exceptions handler instead of
 * propagating, so read then returns null.
 */
package fr.nornetor.core.usertrips.webservices.adapters;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.usertrips.UserTripStep;
import fr.nornetor.core.usertrips.UserTripStepList;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link UserTripStepList} to or from a JSON
 * array using <a href="https://github.com/google/gson">Gson</a>. Steps that cannot be read are left
 * out.
 */
public class UserTripStepListGsonAdapter extends TypeAdapter<UserTripStepList> {
    /**
     * Set lazily by getInstance; null until its first call.
     */
    public static UserTripStepListGsonAdapter instance;

    private UserTripStepListGsonAdapter() {
    }

    public static UserTripStepListGsonAdapter getInstance() {
        if (instance == null) {
            instance = new UserTripStepListGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserTripStepList read(JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            UserTripStepList steps = new UserTripStepList();
            in.beginArray();
            while (in.hasNext()) {
                // Parsing to a tree consumes exactly one array element, so the reader moves on to
                // the next element even when this step is dropped.
                JsonElement element = new JsonParser().parse(in);
                UserTripStep step = UserTripStepGsonAdapter.getInstance().fromJsonTree(element);
                if (step != null) {
                    steps.add(step);
                }
            }
            in.endArray();

            return steps;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            // Callers see null for both a JSON null and unreadable input.
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, UserTripStepList model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            for (UserTripStep step : model) {
                // Steps are written into the same writer, nested inside this array.
                UserTripStepGsonAdapter.getInstance().write(out, step);
            }
            out.endArray();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
