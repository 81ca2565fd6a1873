/*
 * Gson adapter between a GeoPoint and a GeoJSON Point object whose "coordinates" are [longitude,
 * latitude]. Unlike the other geometry adapters here, it does not hide failures: after
 * ExceptionsHandler sees an error, read() and write() rethrow it as an IOException, wrapping other
 * exception types, so Gson's caller sees the failure.
 */
package fr.nornetor.core.common.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

public class GeoPointGsonAdapter extends TypeAdapter<GeoPoint> {

    public static GeoPointGsonAdapter instance;

    public static GeoPointGsonAdapter getInstance(){
        if(instance == null){
            instance = new GeoPointGsonAdapter();
        }
        return instance;
    }

    private GeoPointGsonAdapter(){

    }

    @Override
    public GeoPoint read(final JsonReader in) throws IOException {
        try {

            if (in.peek() == JsonToken.NULL) {
               in.skipValue();
               return null;
            }

            in.beginObject();

            // Stays null if the object has no "coordinates" key, so an object with only a "type"
            // reads as null.
            GeoPoint geoPoint = null;

            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "type":
                        // for now we don't use this : the type is necessary to know when reading a ValueObject if it is a Point or MultiPoint etc...
                        in.nextString();
                        break;
                    case "coordinates":
                        in.beginArray();
                        // Longitude comes first in the array: [2.35, 48.85] becomes a GeoPoint
                        // with latitude 48.85 and longitude 2.35.
                        final double lng = GsonAdapterUtils.getDouble(in);
                        final double lat = GsonAdapterUtils.getDouble(in);
                        geoPoint = new GeoPoint(lat, lng);
                        in.endArray();
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();

            return geoPoint;

        } catch (Exception exception){
            ExceptionsHandler.handle(exception);
            // IOExceptions are rethrown as they are, and any other exception, such as an
            // IllegalStateException from an unexpected token, is wrapped so it fits the declared
            // IOException.
            throw exception instanceof IOException ? (IOException) exception : new IOException(exception);
        }
    }

    @Override
    public void write(final JsonWriter out, final GeoPoint model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();

            // The type is always written as "Point", while read() accepts any type string.
            out.name("type").value("Point");
            out.name("coordinates");
            out.beginArray();
            out.value(model.getLongitude());
            out.value(model.getLatitude());
            out.endArray();

            out.endObject();

        } catch (Exception exception){
            ExceptionsHandler.handle(exception);
            throw exception instanceof IOException ? (IOException) exception : new IOException(exception);
        }
    }
}
