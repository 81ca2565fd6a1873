package fr.nornetor.core.common.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Strings;

import java.io.IOException;

import org.joda.time.DateTime;

/**
 * Adapter to convert a string type to Joda DateTime.
 */
public class DateTimeGsonConverter extends TypeAdapter<DateTime> {

    /**
     * Shared instance, created on first use; the private constructor forces use of getInstance.
     */
    public static DateTimeGsonConverter instance;

    public static DateTimeGsonConverter getInstance() {
        if (instance == null)
            instance = new DateTimeGsonConverter();

        return instance;
    }

    private DateTimeGsonConverter() {
    }

    @Override
    public DateTime read(final JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            String s = in.nextString();

            // Any parse failure is reported and the field becomes null.
            return parse(s);
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    /**
     * Parses ISO 8601 text. It also accepts a space separator between date and time. Null or empty
     * input gives null.
     */
    public static DateTime parse(final String dateTimeAsString) {
        if (Strings.isNullOrEmpty(dateTimeAsString)) return null;

        String s = dateTimeAsString;

        // A space-separated value becomes ISO form. Without a "+" or "-" offset after the date it
        // is taken as UTC by appending "Z".
        if (dateTimeAsString.contains(" ")) {
            s = dateTimeAsString.replace(" ", "T");
            if (!s.contains("+") && s.indexOf('-', s.indexOf('T')) < 0) s += "Z";
        }

        // When both an offset and "Z" are present, "Z" is dropped so the explicit offset decides
        // the zone.
        if (s.contains("+") && s.contains("Z"))
            return new DateTime(s.replace("Z", ""));

        // WARNING !
        // Joda DateTime uses UTC/GMT+0 when UTC timezone is specified, meaning it does not converts +00:00 to local's timezone.
        // It means if you set DateTimeZone.forID("Europe/Paris") and DateTime a UTC datetime, its will keep
        // the original time and just swap the timezone : 8:00+00:00 will be converted to 8:00+01:00 !
        return new DateTime(s);
    }

    @Override
    public void write(final JsonWriter out, final DateTime model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            // Written in Joda's ISO 8601 form, which parse reads back.
            out.value(model.toString());

        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
