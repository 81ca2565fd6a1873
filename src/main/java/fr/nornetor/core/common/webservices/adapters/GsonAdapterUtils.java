package fr.nornetor.core.common.webservices.adapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Reads one JSON value for the type adapters. Each method consumes the value, JSON null included:
 * null gives null for a string, the default for an enum, and false or 0 for a primitive. Numbers
 * written as strings ("12") are read as numbers, and a number or boolean read as a string gives its
 * JSON text. A value of another kind (an object where a number is expected) throws.
 */
public class GsonAdapterUtils {

    private GsonAdapterUtils() {
    }

    public static String getString(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.BOOLEAN) {
            return String.valueOf(in.nextBoolean());
        }
        // Also takes numbers, as their JSON text.
        return in.nextString();
    }

    public static int getInt(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        return in.nextInt();
    }

    public static long getLong(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0L;
        }
        return in.nextLong();
    }

    public static double getDouble(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0d;
        }
        return in.nextDouble();
    }

    /**
     * true, "true" (any case) and a non-zero number read as true.
     */
    public static boolean getBoolean(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return false;
        }
        if (token == JsonToken.BOOLEAN) {
            return in.nextBoolean();
        }
        if (token == JsonToken.NUMBER) {
            return in.nextDouble() != 0d;
        }
        return Boolean.parseBoolean(in.nextString());
    }

    /**
     * The constant whose name equals the string, case aside; null, an unknown name or an empty
     * string gives defaultValue.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Enum getEnum(JsonReader in, Class<? extends Enum> enumClass, Enum defaultValue) throws IOException {
        String name = getString(in);
        if (name == null) {
            return defaultValue;
        }
        for (Enum constant : enumClass.getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(name)) {
                return constant;
            }
        }
        return defaultValue;
    }
}
