/*
 * Reads and writes DeviceNotificationToken as a JSON object through Gson's streaming API, using
 * one lazily created shared instance. Errors in either direction are passed to ExceptionsHandler
 * instead of propagating.
 */
package fr.nornetor.core.user.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.user.DeviceNotificationToken;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps DeviceNotificationToken to the key "token".
 */
public class DeviceNotificationTokenGsonAdapter extends TypeAdapter<DeviceNotificationToken> {

	public static DeviceNotificationTokenGsonAdapter instance;

	/**
	 * Creates the shared instance on the first call and returns that same one afterwards.
	 */
	public static DeviceNotificationTokenGsonAdapter getInstance() {
		if (instance == null) {
			instance = new DeviceNotificationTokenGsonAdapter();
		}
		return instance;
	}

	@Override
	public DeviceNotificationToken read(final JsonReader in) throws IOException {
		try {
			if (in.peek() == JsonToken.NULL) {
				in.skipValue();
				return null;
			}

			// Starts with a null token, so an object without a "token" key, such as {}, yields a
			// token of null. Other keys are skipped.
			final DeviceNotificationToken result = new DeviceNotificationToken(null);

			in.beginObject();
			while (in.hasNext()) {
				if ("token".equals(in.nextName())) {
					result.token = GsonAdapterUtils.getString(in);
				} else {
					in.skipValue();
				}
			}
			in.endObject();

			return result;
		}
		catch (final Exception exception) {
			// After handling, read returns null, the same result as a JSON null.
			ExceptionsHandler.handle(exception);
		}

		return null;
	}

	@Override
	public void write(final JsonWriter out, final DeviceNotificationToken value) throws IOException {
		try {
			if (value == null) {
				out.nullValue();
				return;
			}

			out.beginObject();
			out.name("token").value(value.token);
			out.endObject();
		}
		catch (final Exception exception) {
			ExceptionsHandler.handle(exception);
		}
	}
}
