/*
 * Reads and writes UserLogs, the body POSTed to a user's logs route, as an object with one string
 * key. It uses a lazily created shared instance. Exceptions are passed to ExceptionsHandler: a
 * failed read returns null and a failed write returns without rethrowing.
 */
package fr.nornetor.core.user.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.user.UserLogs;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps UserLogs to the key "logs".
 */
public class UserLogsGsonAdapter extends TypeAdapter<UserLogs> {

	public static UserLogsGsonAdapter instance;

	public static UserLogsGsonAdapter getInstance() {
		if (instance == null) {
			instance = new UserLogsGsonAdapter();
		}
		return instance;
	}

	@Override
	public UserLogs read(final JsonReader in) throws IOException {
		try {
			if (in.peek() == JsonToken.NULL) {
				in.skipValue();
				return null;
			}

			final UserLogs result = new UserLogs();

			in.beginObject();
			while (in.hasNext()) {
				// Keys other than "logs" are skipped, and an object without that key leaves logs
				// null.
				if ("logs".equals(in.nextName())) {
					result.logs = GsonAdapterUtils.getString(in);
				} else {
					in.skipValue();
				}
			}
			in.endObject();

			return result;
		}
		catch (final Exception exception) {
			ExceptionsHandler.handle(exception);
		}

		return null;
	}

	@Override
	public void write(final JsonWriter out, final UserLogs value) throws IOException {
		try {
			if (value == null) {
				out.nullValue();
				return;
			}

			out.beginObject();
			out.name("logs").value(value.logs);
			out.endObject();
		}
		catch (final Exception exception) {
			ExceptionsHandler.handle(exception);
		}
	}
}
