/*
 * Converts one trip step to and from a JSON object. Datetimes go through DateTimeGsonConverter,
 * and the POI annotation ids go through IdListGsonAdapter. UserTripClientRetrofit.saveTrips uses
 * the savedItineraryId read here to ask for itineraries not yet stored. Unlike the trip and
 * annotation adapters, a failed read yields null instead of throwing an IOException.
 */
package fr.nornetor.core.usertrips.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.DateTimeGsonConverter;
import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.common.webservices.adapters.IdListGsonAdapter;
import fr.nornetor.core.usertrips.UserTripStep;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * Implementation of {@link TypeAdapter} to convert a {@link UserTripStep} to or from a JSON using
 * <a href="https://github.com/google/gson">Gson</a>. The step's itinerary is not in the JSON: it is
 * the saved itinerary of saved_itinerary_id. Its POI annotations are given by id.
 */
public class UserTripStepGsonAdapter extends TypeAdapter<UserTripStep> {
    public static UserTripStepGsonAdapter instance;

    private UserTripStepGsonAdapter() {
    }

    /**
     * The instance is created on the first call and shared afterwards; the adapter holds no
     * per-read state.
     */
    public static UserTripStepGsonAdapter getInstance() {
        if (instance == null) {
            instance = new UserTripStepGsonAdapter();
        }
        return instance;
    }

    @Override
    public UserTripStep read(JsonReader in) throws IOException {
        try {
            // A JSON null is skipped and gives a null step.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            UserTripStep step = new UserTripStep();

            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        step.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "saved_itinerary_id":
                        step.savedItineraryId = GsonAdapterUtils.getLong(in);
                        break;
                    case "user_trip_id":
                        // This value is read when present, but
                        // DBFlowUserTripRepository.saveUserTrip overwrites userTripId with the
                        // owning trip's id before saving.
                        step.userTripId = GsonAdapterUtils.getLong(in);
                        break;
                    case "day_index":
                        // getTripSteps sorts on dayIndex, so this value sets the step's place in
                        // the trip.
                        step.dayIndex = GsonAdapterUtils.getInt(in);
                        break;
                    case "title":
                        step.title = GsonAdapterUtils.getString(in);
                        break;
                    case "description":
                        step.description = GsonAdapterUtils.getString(in);
                        break;
                    case "profile":
                        step.profile = GsonAdapterUtils.getString(in);
                        break;
                    case "ebike":
                        step.eBike = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "average_speed":
                        step.averageSpeed = GsonAdapterUtils.getInt(in);
                        break;
                    case "departure_datetime":
                        step.departureDatetime = DateTimeGsonConverter.getInstance().read(in);
                        break;
                    case "arrival_datetime":
                        step.arrivalDatetime = DateTimeGsonConverter.getInstance().read(in);
                        break;
                    case "departure_accommodation_id":
                        step.departureAccommodationId = GsonAdapterUtils.getLong(in);
                        break;
                    case "arrival_accommodation_id":
                        step.arrivalAccommodationId = GsonAdapterUtils.getLong(in);
                        break;
                    case "itinerary_poi_annotations":
                        // Only the annotation ids are kept here; UserTripClientRetrofit fetches
                        // and stores the annotation objects separately.
                        step.itineraryPoiAnnotations = IdListGsonAdapter.getInstance().read(in);
                        break;
                    default:
                        // Unknown keys are skipped whole.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();

            return step;
        } catch (Exception e) {
            // The failure is reported and the step reads as null instead of throwing, so the
            // caller gets null for this element rather than an exception.
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, UserTripStep model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("id").value(model.id);
            out.name("saved_itinerary_id").value(model.savedItineraryId);
            out.name("user_trip_id").value(model.userTripId);
            out.name("day_index").value(model.dayIndex);
            out.name("title").value(model.title);
            out.name("description").value(model.description);
            out.name("profile").value(model.profile);
            out.name("ebike").value(model.eBike);
            out.name("average_speed").value(model.averageSpeed);
            out.name("departure_datetime");
            DateTimeGsonConverter.getInstance().write(out, model.departureDatetime);
            out.name("arrival_datetime");
            DateTimeGsonConverter.getInstance().write(out, model.arrivalDatetime);
            out.name("departure_accommodation_id").value(model.departureAccommodationId);
            out.name("arrival_accommodation_id").value(model.arrivalAccommodationId);
            out.name("itinerary_poi_annotations");
            // The id list is written through the same IdListGsonAdapter used on read, so the
            // written list takes the form that read expects.
            IdListGsonAdapter.getInstance().write(out, model.itineraryPoiAnnotations);
            out.endObject();
        } catch (Exception e) {
            // Write failures are only reported; nothing is returned or rethrown.
            ExceptionsHandler.handle(e);
        }
    }
}
