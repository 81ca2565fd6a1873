/*
 * Gson type adapter between JSON strings and java.util.Date, built on Joda-Time. A string is read
 * through DateTimeGsonConverter.parse and the resulting DateTime is turned into a Date. A Date is
 * written as the ISO 8601 text of a Joda DateTime. JSON null maps to null both ways. In both
 * directions an exception is passed to ExceptionsHandler and not rethrown, so one bad value does
 * not abort the whole Gson parse.
 */
package fr.nornetor.core.common.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * Adapter to convert an ISO 8601 string to a {@link Date} and back, read the same way as
 * {@link DateTimeGsonConverter}.
 */
public class DateGsonAdapter extends TypeAdapter<Date> {

    public static DateGsonAdapter instance;

    /**
     * Created on first call and returned for every later call.
     */
    public static DateGsonAdapter getInstance() {
        if (instance == null)
            instance = new DateGsonAdapter();

        return instance;
    }

    private DateGsonAdapter() {
    }

    @Override
    public Date read(final JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                // The null token is consumed so the reader sits on the next value when null is
                // returned.
                in.skipValue();
                return null;
            }

            // Any parse failure is reported and the field becomes null.
            DateTime dateTime = DateTimeGsonConverter.parse(in.nextString());
            // A null result from the parser becomes a null Date rather than an exception.
            return dateTime == null ? null : dateTime.toDate();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final Date model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            // Joda's toString gives ISO 8601 with milliseconds and the default time zone's offset,
            // which the read side parses back.
            out.value(new DateTime(model).toString());

        } catch (Exception exception) {
            // The failure is reported and swallowed, so write returns normally to Gson.
            ExceptionsHandler.handle(exception);
        }
    }
}
