/*
 * Converts a trip to and from a JSON object of snake_case keys. The two datetimes go to
 * DateTimeGsonConverter and the steps array to UserTripStepListGsonAdapter, so a trip and its
 * steps arrive in one read. Reading skips unknown keys and rethrows failures as IOException.
 * Writing reports failures to ExceptionsHandler without rethrowing.
 */
package fr.nornetor.core.usertrips.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.DateTimeGsonConverter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.usertrips.UserTrip;
import fr.nornetor.core.usertrips.UserTripStepList;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link UserTrip}, with its steps, to or from a
 * JSON using <a href="https://github.com/google/gson">Gson</a>.
 */
public class UserTripGsonAdapter extends TypeAdapter<UserTrip> {
    public static UserTripGsonAdapter instance;

    private UserTripGsonAdapter() {
    }

    /**
     * The instance is created on the first call and shared afterwards; the adapter holds no
     * per-read state.
     */
    public static UserTripGsonAdapter getInstance() {
        if (instance == null) {
            instance = new UserTripGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserTrip read(JsonReader in) throws IOException {
        try {
            // A JSON null is skipped and gives a null trip.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            UserTrip userTrip = new UserTrip();

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        userTrip.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "title":
                        userTrip.title = GsonAdapterUtils.getString(in);
                        break;
                    case "description":
                        userTrip.description = GsonAdapterUtils.getString(in);
                        break;
                    case "profile":
                        userTrip.profile = GsonAdapterUtils.getString(in);
                        break;
                    case "ebike":
                        // The JSON key is ebike and the field is eBike; write uses the same pair.
                        userTrip.eBike = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "average_speed":
                        userTrip.averageSpeed = GsonAdapterUtils.getInt(in);
                        break;
                    case "departure_datetime":
                        userTrip.departureDatetime = DateTimeGsonConverter.getInstance().read(in);
                        break;
                    case "arrival_datetime":
                        userTrip.arrivalDatetime = DateTimeGsonConverter.getInstance().read(in);
                        break;
                    case "distance":
                        userTrip.distance = GsonAdapterUtils.getLong(in);
                        break;
                    case "nb_days":
                        userTrip.nbDays = GsonAdapterUtils.getInt(in);
                        break;
                    case "average_km_per_day":
                        userTrip.averageKmPerDay = GsonAdapterUtils.getInt(in);
                        break;
                    case "steps":
                        // Steps come whole from the list adapter. When the key is absent, steps
                        // keeps whatever a new UserTrip holds, and
                        // DBFlowUserTripRepository.saveUserTrip only replaces stored steps when
                        // steps is non-null.
                        userTrip.steps = UserTripStepListGsonAdapter.getInstance().read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return userTrip;
        } catch (Exception e) {
            // The failure is reported, then wrapped in IOException so callers see the read fail
            // instead of getting a trip filled only partway.
            ExceptionsHandler.handle(e);
            throw new IOException(e);
        }
    }

    @Override
    public void write(JsonWriter out, UserTrip model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("id").value(model.id);
            out.name("title").value(model.title);
            out.name("description").value(model.description);
            out.name("profile").value(model.profile);
            out.name("ebike").value(model.eBike);
            out.name("average_speed").value(model.averageSpeed);
            out.name("departure_datetime");
            DateTimeGsonConverter.getInstance().write(out, model.departureDatetime);
            out.name("arrival_datetime");
            DateTimeGsonConverter.getInstance().write(out, model.arrivalDatetime);
            out.name("distance").value(model.distance);
            out.name("nb_days").value(model.nbDays);
            out.name("average_km_per_day").value(model.averageKmPerDay);
            out.name("steps");
            // Null steps are written as an explicit JSON null rather than left out.
            if (model.steps == null) {
                out.nullValue();
            } else {
                // The steps are copied into a new UserTripStepList, the type handed to the list
                // adapter's write. This lets any list held in model.steps be written without
                // changing it.
                UserTripStepList steps = new UserTripStepList();
                steps.addAll(model.steps);
                UserTripStepListGsonAdapter.getInstance().write(out, steps);
            }
            out.endObject();
        } catch (Exception e) {
            // Failures are reported to ExceptionsHandler and are not rethrown, unlike in read.
            ExceptionsHandler.handle(e);
        }
    }
}
