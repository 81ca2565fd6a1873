/*
 * Converts all eight option flags between UserOptions and a JSON object, through one lazily
 * created shared instance. It serves both the account's options field and the options PUT route.
 * Unlike the token, user and logs adapters, errors here are reported to ExceptionsHandler and then
 * rethrown as IOException, so the caller sees the failure.
 */
package fr.nornetor.core.user.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Maps UserOptions to snake_case keys ("automatic_recalcul", "vocal_guide", ...).
 */
public class UserOptionsGsonAdapter extends TypeAdapter<UserOptions> {

	public static UserOptionsGsonAdapter instance;

	public static UserOptionsGsonAdapter getInstance() {
		if (instance == null) {
			instance = new UserOptionsGsonAdapter();
		}
		return instance;
	}

	@Override
	public UserOptions read(final JsonReader in) throws IOException {
		try {
			if (in.peek() == JsonToken.NULL) {
				in.skipValue();
				return null;
			}

			// Flags missing from the JSON stay false, the default of a new UserOptions; for
			// example, {"vibrations":true} gives only vibrations true. Unknown keys are skipped.
			final UserOptions result = new UserOptions();

			in.beginObject();
			while (in.hasNext()) {
				switch (in.nextName()) {
					case "automatic_recalcul":
						result.automaticRecalcul = GsonAdapterUtils.getBoolean(in);
						break;
					case "vocal_guide":
						result.vocalGuide = GsonAdapterUtils.getBoolean(in);
						break;
					case "vibrations":
						result.vibrations = GsonAdapterUtils.getBoolean(in);
						break;
					case "notifications":
						result.notifications = GsonAdapterUtils.getBoolean(in);
						break;
					case "save_traces":
						result.saveTraces = GsonAdapterUtils.getBoolean(in);
						break;
					case "activity_detection":
						result.activityDetection = GsonAdapterUtils.getBoolean(in);
						break;
					case "receive_newsletters":
						result.receiveNewsletters = GsonAdapterUtils.getBoolean(in);
						break;
					case "receive_activity_emails":
						result.receiveActivityEmails = GsonAdapterUtils.getBoolean(in);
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
			// Wrapping keeps the TypeAdapter's IOException signature while carrying the original
			// exception as the cause.
			throw new IOException(exception);
		}
	}

	@Override
	public void write(final JsonWriter out, final UserOptions value) throws IOException {
		try {
			if (value == null) {
				out.nullValue();
				return;
			}

			out.beginObject();
			// Every flag is written on each call, so an upload always sends the complete set,
			// including the two e-mail choices.
			out.name("automatic_recalcul").value(value.automaticRecalcul);
			out.name("vocal_guide").value(value.vocalGuide);
			out.name("vibrations").value(value.vibrations);
			out.name("notifications").value(value.notifications);
			out.name("save_traces").value(value.saveTraces);
			out.name("activity_detection").value(value.activityDetection);
			out.name("receive_newsletters").value(value.receiveNewsletters);
			out.name("receive_activity_emails").value(value.receiveActivityEmails);
			out.endObject();
		}
		catch (final Exception exception) {
			ExceptionsHandler.handle(exception);
			throw new IOException(exception);
		}
	}
}
