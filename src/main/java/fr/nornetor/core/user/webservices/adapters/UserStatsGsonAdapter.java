/*
 * Converts UserStats to and from a JSON object holding a distance and a ride count, through one
 * lazily created shared instance. Read and write failures are handled by ExceptionsHandler and
 * then rethrown as IOException.
 */
package fr.nornetor.core.user.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.user.UserStats;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps UserStats to the keys "total_distance" and "total_traces".
 */
public class UserStatsGsonAdapter extends TypeAdapter<UserStats> {

	public static UserStatsGsonAdapter instance;

	public static UserStatsGsonAdapter getInstance() {
		if (instance == null) {
			instance = new UserStatsGsonAdapter();
		}
		return instance;
	}

	@Override
	public UserStats read(final JsonReader in) throws IOException {
		try {
			if (in.peek() == JsonToken.NULL) {
				in.skipValue();
				return null;
			}

			// Missing keys keep zero. {"total_distance":12500.5,"total_traces":3} reads as 12500.5
			// metres over 3 rides, and unknown keys are skipped.
			final UserStats result = new UserStats();

			in.beginObject();
			while (in.hasNext()) {
				switch (in.nextName()) {
					case "total_distance":
						result.totalDistance = GsonAdapterUtils.getDouble(in);
						break;
					case "total_traces":
						result.totalTraces = GsonAdapterUtils.getLong(in);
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
			// When this adapter is called from UserGsonAdapter, that adapter catches this
			// exception, so a bad "stats" value makes the whole user read return null.
			throw new IOException(exception);
		}
	}

	@Override
	public void write(final JsonWriter out, final UserStats value) throws IOException {
		try {
			if (value == null) {
				out.nullValue();
				return;
			}

			out.beginObject();
			out.name("total_distance").value(value.totalDistance);
			out.name("total_traces").value(value.totalTraces);
			out.endObject();
		}
		catch (final Exception exception) {
			ExceptionsHandler.handle(exception);
			throw new IOException(exception);
		}
	}
}
