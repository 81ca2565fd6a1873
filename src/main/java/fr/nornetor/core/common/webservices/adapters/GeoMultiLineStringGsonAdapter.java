/*
 * Gson adapter between a GeoMultiLineString and a GeoJSON-style object whose "coordinates" holds
 * an array of line strings, each an array of [longitude, latitude] pairs. read() walks the nested
 * arrays with a small state kept in currentLineString, while write() emits the same nesting with a
 * fixed "MultiLineString" type. Read failures yield null, and write failures are swallowed after
 * ExceptionsHandler sees them.
 */
package fr.nornetor.core.common.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.engine.GeoLineString;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

public class GeoMultiLineStringGsonAdapter extends TypeAdapter<GeoMultiLineString> {

    public static GeoMultiLineStringGsonAdapter instance;

    public static GeoMultiLineStringGsonAdapter getInstance(){
        if(instance == null){
            instance = new GeoMultiLineStringGsonAdapter();
        }
        return instance;
    }

    private GeoMultiLineStringGsonAdapter(){

    }

    @Override
    public GeoMultiLineString read(final JsonReader in) throws IOException {
        try {

            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final GeoMultiLineString geoMultiLineString = new GeoMultiLineString();

            in.beginObject();

            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "coordinates":
                        in.beginArray();

                        // Null between line strings, and the line string being filled while inside
                        // one.
                        GeoLineString currentLineString = null;

                        // The second condition keeps the loop alive when hasNext() is false only
                        // because the current inner array has ended, so that array still gets
                        // closed and added.
                        while (in.hasNext() || (in.peek() == JsonToken.END_ARRAY && currentLineString != null)) {
                            if(in.peek() == JsonToken.BEGIN_ARRAY && currentLineString == null) {
                                currentLineString = new GeoLineString();
                                in.beginArray();
                            }
                            else if (in.peek() == JsonToken.END_ARRAY) {
                                // Closing an inner array stores the finished line string; an empty
                                // inner array [] still adds an empty line string.
                                in.endArray();
                                geoMultiLineString.add(currentLineString);
                                currentLineString = null;
                            }
                            else {
                                // we are inside current line string
                                while (in.hasNext() && in.peek() != JsonToken.END_ARRAY) {
                                    // Reads every pair of the open line string up to its closing
                                    // bracket, longitude first as for GeoPoint(lat, lng); for
                                    // [[[1,2],[3,4]],[[5,6]]] both pairs of the first line are
                                    // read in one pass, then the outer loop closes and adds it
                                    // before opening the second.
                                    in.beginArray();
                                    final double lng = GsonAdapterUtils.getDouble(in);
                                    final double lat = GsonAdapterUtils.getDouble(in);
                                    currentLineString.add(new GeoPoint(lat, lng));
                                    in.endArray();
                                }
                            }
                        }

                        in.endArray();
                        break;
                    default:
                        in.skipValue();
                }
            }

            in.endObject();

            return geoMultiLineString;

        } catch (Exception exception){
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final GeoMultiLineString model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();

            out.name("type").value("MultiLineString");
            out.name("coordinates");
            out.beginArray();
            // Each sub line string becomes its own nested array, the shape read() expects.
            for (GeoLineString subGeoLineString : model) {

                out.beginArray();

                for (GeoPoint geoPoint : subGeoLineString) {
                    out.beginArray();
                    out.value(geoPoint.getLongitude());
                    out.value(geoPoint.getLatitude());
                    out.endArray();
                }

                out.endArray();
            }
            out.endArray();

            out.endObject();

        } catch (Exception exception){
            ExceptionsHandler.handle(exception);
        }
    }
}
