/*
 * Converts SavedItineraryWeatherAlert to and from a flat JSON object of fifteen keys: two ids, the
 * departure date and time as strings, the isActive and isPersistent flags, two integer durations
 * and one boolean per weekday. read sets only the keys it finds, in any order, and skips unknown
 * ones with their values; write always emits all fifteen in a fixed order. The date and time
 * strings pass through untouched, with no format check in either direction. A JSON null reads as
 * null and a null model writes JSON null.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.itinerary.SavedItineraryWeatherAlert;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * A weather alert on a saved itinerary: when the rider leaves (departureDate "yyyy-MM-dd" for a single trip, departureTime "HH:mm"), on which days, how early to warn (notificationPriorDelay, s) and how much the departure may move (flexibility, s).
 */
public class WeatherAlertGsonAdapter extends TypeAdapter<SavedItineraryWeatherAlert> {

    /**
     * Shared instance, created lazily by getInstance; the constructor is private.
     */
    public static WeatherAlertGsonAdapter instance;

    public static WeatherAlertGsonAdapter getInstance() {
        if (instance == null) {
            instance = new WeatherAlertGsonAdapter();
        }
        return instance;
    }

    private WeatherAlertGsonAdapter() {
    }

    @Override
    public SavedItineraryWeatherAlert read(final JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final SavedItineraryWeatherAlert result = new SavedItineraryWeatherAlert();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        // id and savedItineraryId both go through getLong; an absent one keeps
                        // what a new alert holds.
                        result.id = GsonAdapterUtils.getLong(in);
                        break;
                    case "savedItineraryId":
                        result.savedItineraryId = GsonAdapterUtils.getLong(in);
                        break;
                    case "departureDate":
                        // Kept as text, so a value in another format is stored as received.
                        result.departureDate = GsonAdapterUtils.getString(in);
                        break;
                    case "departureTime":
                        result.departureTime = GsonAdapterUtils.getString(in);
                        break;
                    case "isActive":
                        result.isActive = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "isPersistent":
                        result.isPersistent = GsonAdapterUtils.getBoolean(in);
                        break;
                    // Both durations are in seconds: a flexibility of 900 lets the departure move
                    // by 15 minutes, and a notificationPriorDelay of 3600 warns one hour ahead.
                    case "flexibility":
                        result.flexibility = GsonAdapterUtils.getInt(in);
                        break;
                    case "notificationPriorDelay":
                        result.notificationPriorDelay = GsonAdapterUtils.getInt(in);
                        break;
                    // Each weekday is its own key; a day that is absent keeps the value of a new
                    // alert rather than being cleared.
                    case "onMonday":
                        result.onMonday = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "onTuesday":
                        result.onTuesday = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "onWednesday":
                        result.onWednesday = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "onThursday":
                        result.onThursday = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "onFriday":
                        result.onFriday = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "onSaturday":
                        result.onSaturday = GsonAdapterUtils.getBoolean(in);
                        break;
                    case "onSunday":
                        result.onSunday = GsonAdapterUtils.getBoolean(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return result;
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
            // Malformed input is reported and the whole alert reads as null, not as a partly
            // filled one.
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final SavedItineraryWeatherAlert model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // Key names must stay identical to the cases in read, or a value written here is
            // skipped when read back.
            out.name("id").value(model.id);
            out.name("savedItineraryId").value(model.savedItineraryId);
            out.name("departureDate").value(model.departureDate);
            out.name("departureTime").value(model.departureTime);
            out.name("isActive").value(model.isActive);
            out.name("isPersistent").value(model.isPersistent);
            out.name("flexibility").value(model.flexibility);
            out.name("notificationPriorDelay").value(model.notificationPriorDelay);
            // The seven weekday flags are written Monday to Sunday, one key each.
            out.name("onMonday").value(model.onMonday);
            out.name("onTuesday").value(model.onTuesday);
            out.name("onWednesday").value(model.onWednesday);
            out.name("onThursday").value(model.onThursday);
            out.name("onFriday").value(model.onFriday);
            out.name("onSaturday").value(model.onSaturday);
            out.name("onSunday").value(model.onSunday);
            out.endObject();
        } catch (Exception exception) {
            // Errors are only reported, so the writer may be left inside an unclosed object.
            ExceptionsHandler.handle(exception);
        }
    }
}
