/*
 * Reads and writes RegistrationNornetorPayload as a JSON object with Gson's streaming API, through
 * one shared instance created on first use. Reading starts from a payload with both fields null
 * and fills in only the keys it finds, skipping any others. Writing always emits both keys. Errors
 * in either direction are passed to ExceptionsHandler, and a failed read gives null.
 */
package fr.nornetor.core.account.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.account.webservices.payload.RegistrationNornetorPayload;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps RegistrationNornetorPayload to the keys "email" and "password".
 */
public class RegistrationNornetorPayloadGsonAdapter extends TypeAdapter<RegistrationNornetorPayload> {

    public static RegistrationNornetorPayloadGsonAdapter instance;

    public static RegistrationNornetorPayloadGsonAdapter getInstance() {
        if (instance == null) {
            instance = new RegistrationNornetorPayloadGsonAdapter();
        }
        return instance;
    }

    @Override
    public RegistrationNornetorPayload read(JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // A key missing from the JSON leaves its field null.
            RegistrationNornetorPayload payload = new RegistrationNornetorPayload(null, null);
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "email":
                        payload.email = GsonAdapterUtils.getString(in);
                        break;
                    case "password":
                        payload.password = GsonAdapterUtils.getString(in);
                        break;
                    default:
                        // Unknown keys must be skipped so the loop can move on to the next name.
                        in.skipValue();
                }
            }
            in.endObject();
            return payload;
        } catch (Exception e) {
            // Any read error gives null rather than a partly filled payload.
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, RegistrationNornetorPayload payload) throws IOException {
        try {
            if (payload == null) {
                // A null payload is written as JSON null.
                out.nullValue();
                return;
            }

            out.beginObject();
            // A null email or password goes through JsonWriter's null handling, so whether the key
            // is written depends on the writer's serializeNulls setting.
            out.name("email").value(payload.email);
            out.name("password").value(payload.password);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
