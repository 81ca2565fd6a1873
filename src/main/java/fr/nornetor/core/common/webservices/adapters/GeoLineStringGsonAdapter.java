/*
 * Gson adapter between a GeoLineString and a GeoJSON-style object whose "coordinates" array holds
 * [longitude, latitude] pairs. Reading and writing swap between that longitude-first JSON order
 * and GeoPoint's latitude-first constructor, and failures are reported to ExceptionsHandler
 * instead of thrown.
 */
package fr.nornetor.core.common.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

public class GeoLineStringGsonAdapter extends TypeAdapter<GeoLineString> {

    public static GeoLineStringGsonAdapter instance;

    public static GeoLineStringGsonAdapter getInstance(){
        if(instance == null){
            instance = new GeoLineStringGsonAdapter();
        }
        return instance;
    }

    private GeoLineStringGsonAdapter(){

    }

    @Override
    public GeoLineString read(final JsonReader in) throws IOException {
        try {

            // A JSON null is consumed and mapped to null so the reader stays positioned after it.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final GeoLineString geoLineString = new GeoLineString();

            // Keys other than "coordinates", including "type", are skipped, so an object without
            // coordinates yields an empty line string.
            in.beginObject();

            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "coordinates":
                        in.beginArray();
                        while (in.hasNext()) {
                            in.beginArray();
                            // Each pair is read longitude first, then passed as GeoPoint(lat,
                            // lng): [2.35, 48.85] becomes latitude 48.85, longitude 2.35.
                            final double lng = GsonAdapterUtils.getDouble(in);
                            final double lat = GsonAdapterUtils.getDouble(in);
                            geoLineString.add(new GeoPoint(lat, lng));
                            in.endArray();
                        }
                        in.endArray();
                        break;
                    default:
                        in.skipValue();
                }
            }

            in.endObject();

            return geoLineString;

        } catch (Exception exception){
            // Malformed input, such as a pair given as an object, ends here and the whole line
            // string is discarded as null.
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final GeoLineString model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();

            // Written with a fixed "type" of "LineString" even though read() ignores that key.
            out.name("type").value("LineString");
            out.name("coordinates");
            out.beginArray();
            for (GeoPoint geoPoint : model) {
                out.beginArray();
                out.value(geoPoint.getLongitude());
                out.value(geoPoint.getLatitude());
                out.endArray();
            }
            out.endArray();

            out.endObject();

        } catch (Exception exception){
            ExceptionsHandler.handle(exception);
        }
    }
}
