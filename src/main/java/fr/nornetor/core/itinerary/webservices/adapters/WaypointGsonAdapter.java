/*
 * Converts Waypoint to and from JSON one object at a time with read and write, and as arrays with
 * readList and writeList, which the request adapters in this package use for their waypoint lists.
 * read starts from new Waypoint(null, 0d, 0d), so a missing coordinate reads as 0.0. The list
 * methods catch nothing themselves. Each element goes through read or write, which report their
 * own failures to ExceptionsHandler.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.GsonAdapterUtils;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A waypoint as {"title": ..., "latitude": ..., "longitude": ...}; the title may be null.
 */
public class WaypointGsonAdapter extends TypeAdapter<Waypoint> {

    /**
     * Created on the first getInstance call and shared by every caller of it.
     */
    public static WaypointGsonAdapter instance;

    public static WaypointGsonAdapter getInstance() {
        if (instance == null) {
            instance = new WaypointGsonAdapter();
        }
        return instance;
    }

    private WaypointGsonAdapter() {
    }

    @Override
    public Waypoint read(final JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // Example: {"latitude": 48.85} gives title null, latitude 48.85 and longitude 0.0.
            final Waypoint result = new Waypoint(null, 0d, 0d);
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "title":
                        result.title = GsonAdapterUtils.getString(in);
                        break;
                    case "latitude":
                        result.latitude = GsonAdapterUtils.getDouble(in);
                        break;
                    case "longitude":
                        result.longitude = GsonAdapterUtils.getDouble(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return result;
        } catch (Exception exception) {
            // A waypoint that fails reads as null; inside readList that null is added to the list
            // like any other element.
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final Waypoint model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("title").value(model.title);
            // JsonWriter refuses NaN or infinite doubles unless lenient, and that error lands in
            // the catch below.
            out.name("latitude").value(model.latitude);
            out.name("longitude").value(model.longitude);
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }

    /**
     * Reads an array of waypoints; JSON null gives null.
     */
    public List<Waypoint> readList(final JsonReader in) throws IOException {
        // There is no try block here, so a value that is neither null nor an array makes
        // beginArray throw to the caller.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        List<Waypoint> waypoints = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            waypoints.add(read(in));
        }
        in.endArray();
        return waypoints;
    }

    /**
     * A null list writes JSON null, and a null element writes null inside the array.
     */
    public void writeList(final JsonWriter out, final List<Waypoint> waypoints) throws IOException {
        if (waypoints == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (Waypoint waypoint : waypoints) {
            write(out, waypoint);
        }
        out.endArray();
    }
}
