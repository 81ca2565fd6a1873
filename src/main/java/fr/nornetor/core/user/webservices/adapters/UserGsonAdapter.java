/*
 * Parses a user object key by key, handing "options", "parameters" and "stats" to the shared
 * instances of their own adapters. It writes the user back in the same shape. Any exception in
 * read or write, including one raised by a nested adapter, is passed to ExceptionsHandler and not
 * rethrown, so a failed read yields null.
 */
package fr.nornetor.core.user.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.user.User;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps User to the keys "id", "email", "username", "options", "parameters" and "stats". "token" and
 * "just_registered" are only read: the token is kept by the account manager, not with the user.
 */
public class UserGsonAdapter extends TypeAdapter<User> {

	public static UserGsonAdapter instance;

	public static UserGsonAdapter getInstance() {
		if (instance == null) {
			instance = new UserGsonAdapter();
		}
		return instance;
	}

	@Override
	public User read(final JsonReader in) throws IOException {
		try {
			if (in.peek() == JsonToken.NULL) {
				in.skipValue();
				return null;
			}

			final User result = new User();

			in.beginObject();
			while (in.hasNext()) {
				// Keys absent from the JSON keep the defaults of new User(): null for objects and
				// false for justRegistered. Unknown keys are skipped, so {"id":"7","extra":1}
				// yields a user with only id set.
				switch (in.nextName()) {
					case "id":
						result.id = GsonAdapterUtils.getString(in);
						break;
					case "email":
						result.email = GsonAdapterUtils.getString(in);
						break;
					case "username":
						result.username = GsonAdapterUtils.getString(in);
						break;
					case "options":
						// UserOptionsGsonAdapter rethrows its errors as IOException. The catch
						// below turns that into a null result, so a malformed "options" value
						// discards the whole user.
						result.options = UserOptionsGsonAdapter.getInstance().read(in);
						break;
					case "parameters":
						result.parameters = UserParametersGsonAdapter.getInstance().read(in);
						break;
					case "stats":
						result.stats = UserStatsGsonAdapter.getInstance().read(in);
						break;
					case "token":
						result.token = GsonAdapterUtils.getString(in);
						break;
					case "just_registered":
						result.justRegistered = GsonAdapterUtils.getBoolean(in);
						break;
					default:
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
	public void write(final JsonWriter out, final User value) throws IOException {
		try {
			if (value == null) {
				out.nullValue();
				return;
			}

			out.beginObject();
			out.name("id").value(value.id);
			out.name("email").value(value.email);
			out.name("username").value(value.username);
			// A null options, parameters or stats is written as a JSON null by the nested
			// adapter's own null check.
			out.name("options");
			UserOptionsGsonAdapter.getInstance().write(out, value.options);
			out.name("parameters");
			UserParametersGsonAdapter.getInstance().write(out, value.parameters);
			out.name("stats");
			UserStatsGsonAdapter.getInstance().write(out, value.stats);
			out.endObject();
		}
		catch (final Exception exception) {
			ExceptionsHandler.handle(exception);
		}
	}
}
