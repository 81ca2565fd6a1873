/*
 * Gson reader that takes an object with a "coordinates" array and fills a
 * GeoPointCondensedGsonPayload with plain latitude and longitude values instead of building a
 * GeoPoint. Other keys are skipped, and a JSON null gives a null payload. Read failures are
 * reported to ExceptionsHandler and yield null.
 */
package fr.nornetor.core.common.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

public class GeoPointCondensedGsonAdapter extends TypeAdapter<GeoPointCondensedGsonPayload> {

        public static GeoPointCondensedGsonAdapter instance;

        public static GeoPointCondensedGsonAdapter getInstance(){
            if(instance == null){
                instance = new GeoPointCondensedGsonAdapter();
            }
            return instance;
        }

        private GeoPointCondensedGsonAdapter(){

        }

        @Override
        public GeoPointCondensedGsonPayload read(final JsonReader in) throws IOException {
            try {

                if (in.peek() == JsonToken.NULL) {
                    in.skipValue();
                    return null;
                }

                final GeoPointCondensedGsonPayload payload = new GeoPointCondensedGsonPayload();

                in.beginObject();

                while (in.hasNext()) {
                    String name = in.nextName();
                    switch (name) {
                        case "coordinates":
                            // Holds at most two numbers: a third one overflows the array and the
                            // resulting exception makes read() return null; with fewer than two
                            // the missing values stay 0.0.
                            final double[] coordinates = new double[2];
                            int i = 0;
                            in.beginArray();
                            while (in.hasNext()) {
                                coordinates[i] = in.nextDouble();
                                i++;
                            }
                            in.endArray();
                            // The array is longitude first, so [2.35, 48.85] gives latitude 48.85
                            // and longitude 2.35.
                            payload.latitude = coordinates[1];
                            payload.longitude = coordinates[0];

                            break;
                        default:
                            in.skipValue();
                    }
                }
                // If no "coordinates" key was present, the payload still comes back with both
                // values at 0.0.
                in.endObject();

                return payload;

            } catch (Exception exception){
                ExceptionsHandler.handle(exception);
                return null;
            }
        }

        @Override
        public void write(final JsonWriter out, final GeoPointCondensedGsonPayload model) throws IOException {
            throw new IOException("Not implemented yet !");
        }
}
