/*
 * Reads and writes one autocomplete result as a JSON object through Gson's streaming reader and
 * writer. getInstance builds one shared adapter on first use and returns it from then on. read
 * walks the object key by key, keeping the four known keys and skipping any other. write emits the
 * same keys back. Both methods catch any exception and pass it to ExceptionsHandler; read then
 * returns null, and write leaves the output as far as it got.
 */
package fr.nornetor.core.geolocation.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.views.search.adapters.NornetorAutoCompleteResult;

import java.io.IOException;

/**
 * A geocoder result: {"distance": m, "main_text": ..., "secondary_text": ..., "location": [lat,
 * lng]}, the same JSON that NornetorGeocodingClient reads. A location with fewer than two numbers
 * reads as null.
 */
public class AutoCompleteResultGsonAdapter extends TypeAdapter<NornetorAutoCompleteResult> {

    public static AutoCompleteResultGsonAdapter instance;

    public static AutoCompleteResultGsonAdapter getInstance() {
        if (instance == null) {
            instance = new AutoCompleteResultGsonAdapter();
        }
        return instance;
    }

    private AutoCompleteResultGsonAdapter() {
    }

    @Override
    public NornetorAutoCompleteResult read(final JsonReader in) throws IOException {
        try {
            // The null token is consumed, so the reader moves on to the next value, and the result
            // is null.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final NornetorAutoCompleteResult result = new NornetorAutoCompleteResult();
            in.beginObject();
            while (in.hasNext()) {
                // Keys other than the four listed fall to default and are skipped, so extra server
                // fields do not stop parsing.
                switch (in.nextName()) {
                    case "distance":
                        result.distance = GsonAdapterUtils.getLong(in);
                        break;
                    case "main_text":
                        result.mainText = GsonAdapterUtils.getString(in);
                        break;
                    case "secondary_text":
                        result.secondaryText = GsonAdapterUtils.getString(in);
                        break;
                    case "location":
                        if (in.peek() == JsonToken.NULL) {
                            in.skipValue();
                            break;
                        }
                        in.beginArray();
                        double[] coordinates = new double[2];
                        int count = 0;
                        // Numbers past the second are still read so the array is fully consumed
                        // before endArray. For example, [48.85, 2.35, 35] gives count 3 and
                        // GeoPoint(48.85, 2.35). [48.85] gives count 1, and location stays null.
                        while (in.hasNext()) {
                            double value = GsonAdapterUtils.getDouble(in);
                            if (count < 2) {
                                coordinates[count] = value;
                            }
                            count++;
                        }
                        in.endArray();
                        if (count >= 2) {
                            result.location = new GeoPoint(coordinates[0], coordinates[1]);
                        }
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return result;
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final NornetorAutoCompleteResult model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("distance").value(model.distance);
            // Gson's JsonWriter writes a null String as a JSON null, so these keys are always
            // present.
            out.name("main_text").value(model.mainText);
            out.name("secondary_text").value(model.secondaryText);
            // A missing location is left out rather than written as null; read treats both cases
            // alike. Only latitude and longitude are written.
            if (model.location != null) {
                out.name("location").beginArray().value(model.location.getLatitude()).value(model.location.getLongitude()).endArray();
            }
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
