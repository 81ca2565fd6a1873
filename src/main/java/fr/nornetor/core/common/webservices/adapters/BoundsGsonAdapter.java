/*
 * Gson adapter mapping a Bounds to and from a four-number JSON array in the order west, south,
 * east, north; one lazily created instance is shared through getInstance.
 */
package fr.nornetor.core.common.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

public class BoundsGsonAdapter extends TypeAdapter<Bounds> {

    public static BoundsGsonAdapter instance;

    public static BoundsGsonAdapter getInstance(){
        if(instance == null){
            instance = new BoundsGsonAdapter();
        }
        return instance;
    }

    private BoundsGsonAdapter(){

    }

    @Override
    public Bounds read(final JsonReader in) throws IOException {
        // Any failure while reading, such as a short array, is passed to ExceptionsHandler and
        // yields null instead of an exception.
        try {

            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            in.beginArray();
            final double west = GsonAdapterUtils.getDouble(in);
            final double south = GsonAdapterUtils.getDouble(in);
            final double east = GsonAdapterUtils.getDouble(in);
            final double north = GsonAdapterUtils.getDouble(in);
            in.endArray();

            // The constructor takes the values in a different order from the JSON: [1, 2, 3, 4]
            // becomes west 1, east 3, north 4, south 2.
            return new Bounds(west, east, north, south);

        } catch (Exception exception){
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final Bounds model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            // Written in the same order read() expects, so a written value reads back unchanged.
            out.beginArray();
            out.value(model.west);
            out.value(model.south);
            out.value(model.east);
            out.value(model.north);
            out.endArray();

        } catch (Exception exception){
            ExceptionsHandler.handle(exception);
        }
    }
}
