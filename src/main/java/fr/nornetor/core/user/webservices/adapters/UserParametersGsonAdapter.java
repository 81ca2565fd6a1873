/*
 * Converts UserParameters to and from a JSON object with the keys profile, bike_type,
 * average_speed, e_bike and language, for use as a Gson type adapter. Reading and writing use the
 * same key names, and bike_type goes through ItineraryBikeTypePayloadUtils in both directions.
 * Both methods pass any exception to ExceptionsHandler and then rethrow it wrapped in an
 * IOException.
 */
package fr.nornetor.core.user.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.itinerary.webservices.utils.ItineraryBikeTypePayloadUtils;
import fr.nornetor.core.user.UserParameters;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

public class UserParametersGsonAdapter extends TypeAdapter<UserParameters> {

	public static UserParametersGsonAdapter instance;

	/**
	 * Creates the adapter on the first call and returns that same instance on later calls.
	 */
	public static UserParametersGsonAdapter getInstance() {
		if (instance == null) {
			instance = new UserParametersGsonAdapter();
		}

		return instance;
	}

	@Override
	public UserParameters read(final JsonReader in) throws IOException {
		try {
			// A JSON null is consumed and yields null rather than an empty UserParameters.
			if (in.peek() == JsonToken.NULL) {
				in.skipValue();
				return null;
			}

			final UserParameters result = new UserParameters();
			String nextName;

			in.beginObject();
			// Keys may come in any order. A key missing from the input leaves that field at
			// whatever value UserParameters starts with.
			while (in.hasNext()) {
				nextName = in.nextName();

				switch (nextName) {
					case "profile": {
						result.profile = GsonAdapterUtils.getString(in);
						break;
					}

					case "bike_type": {
						final String bikeTypeString = GsonAdapterUtils.getString(in);
						result.bikeType = ItineraryBikeTypePayloadUtils.fromPayload(bikeTypeString);
						break;
					}

					case "average_speed": {
						result.averageSpeed = GsonAdapterUtils.getInt(in);
						break;
					}

					case "e_bike": {
						result.eBike = GsonAdapterUtils.getBoolean(in);
						break;
					}

					case "language": {
						result.language = GsonAdapterUtils.getString(in);
						break;
					}

					default: {
						// Unknown keys are skipped, so extra fields in the payload don't stop
						// parsing.
						in.skipValue();
					}
				}
			}
			in.endObject();

			return result;
		}
		catch (final Exception exception) {
			// Any failure is passed to ExceptionsHandler and then thrown on to the caller. A partly
			// filled object is dropped.
			ExceptionsHandler.handle(exception);
			throw new IOException(exception);
		}
	}

	@Override
	public void write(final JsonWriter out, final UserParameters value) throws IOException {
		try {
			// A null value is written as JSON null rather than as an empty object.
			if (value == null) {
				out.nullValue();
				return;
			}

			out.beginObject();
			out.name("profile").value(value.profile);
			out.name("bike_type").value(ItineraryBikeTypePayloadUtils.toPayload(value.bikeType));
			out.name("average_speed").value(value.averageSpeed);
			out.name("e_bike").value(value.eBike);
			out.name("language").value(value.language);
			out.endObject();
		}
		catch (final Exception exception) {
			ExceptionsHandler.handle(exception);
			throw new IOException(exception);
		}
	}
}
