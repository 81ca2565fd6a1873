/*
 * Converts AbTest to and from JSON with Gson's streaming API, written by hand. One instance,
 * created on first use, is shared through getInstance. Reading skips unknown keys and leaves
 * missing ones at their field defaults. An exception while reading or writing is passed to
 * ExceptionsHandler instead of propagating.
 */
package fr.nornetor.core.abtesting.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.abtesting.AbTest;
import fr.nornetor.core.abtesting.AbTestCode;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Strings;

import java.io.IOException;
import java.util.UUID;

/**
 * Maps AbTest to the keys "id" (a UUID), "code" and "enabled".
 */
public class AbTestGsonAdapter extends TypeAdapter<AbTest> {

    public static AbTestGsonAdapter instance;

    public static AbTestGsonAdapter getInstance() {
        if (instance == null) {
            instance = new AbTestGsonAdapter();
        }
        return instance;
    }

    @Override
    public AbTest read(JsonReader in) throws IOException {
        try {
            // A JSON null gives a null AbTest, which the repository drops.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            AbTest abTest = new AbTest();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        String id = GsonAdapterUtils.getString(in);
                        // A missing or empty id stays null. A malformed one makes UUID.fromString
                        // throw, so the whole test reads as null.
                        abTest.id = Strings.isNullOrEmpty(id) ? null : UUID.fromString(id);
                        break;
                    case "code":
                        // The third argument, null, is the fallback value handed to getEnum.
                        abTest.code = (AbTestCode) GsonAdapterUtils.getEnum(in, AbTestCode.class, null);
                        break;
                    case "enabled":
                        abTest.enabled = GsonAdapterUtils.getBoolean(in);
                        break;
                    default:
                        // Unknown keys are skipped, so extra fields from the backend do not stop
                        // the read.
                        in.skipValue();
                }
            }
            in.endObject();
            return abTest;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            // Any failure gives null rather than a partly filled test.
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, AbTest abTest) throws IOException {
        try {
            if (abTest == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // A null id or code goes through JsonWriter's null handling instead of being converted
            // to a string.
            out.name("id").value(abTest.id == null ? null : abTest.id.toString());
            // name() writes the constant exactly as declared, the same spelling the enum is read
            // back with.
            out.name("code").value(abTest.code == null ? null : abTest.code.name());
            out.name("enabled").value(abTest.enabled);
            out.endObject();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }
}
