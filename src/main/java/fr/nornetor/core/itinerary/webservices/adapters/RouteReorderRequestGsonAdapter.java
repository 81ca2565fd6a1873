/*
 * Converts a RouteReorderRequest to and from JSON and hands every waypoint to WaypointGsonAdapter.
 * Its read and write handle the single start and end, and its readList and writeList handle the
 * steps array. Keys may arrive in any order and unknown ones are skipped; write emits start, end
 * and steps in that order.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.itinerary.RouteReorderRequest;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;

/**
 * A request to put the steps of a route in the best order: {"start": waypoint, "end": waypoint,
 * "steps": [waypoint, ...]}.
 */
public class RouteReorderRequestGsonAdapter extends TypeAdapter<RouteReorderRequest> {

    /**
     * Shared instance, created on the first getInstance call.
     */
    public static RouteReorderRequestGsonAdapter instance;

    public static RouteReorderRequestGsonAdapter getInstance() {
        if (instance == null) {
            instance = new RouteReorderRequestGsonAdapter();
        }
        return instance;
    }

    private RouteReorderRequestGsonAdapter() {
    }

    @Override
    public RouteReorderRequest read(final JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            final RouteReorderRequest result = new RouteReorderRequest();
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "start":
                        // start and end each take one waypoint object; a JSON null gives null.
                        result.start = WaypointGsonAdapter.getInstance().read(in);
                        break;
                    case "end":
                        result.end = WaypointGsonAdapter.getInstance().read(in);
                        break;
                    case "steps":
                        // A JSON null for steps stays null, while [] gives an empty list.
                        result.steps = WaypointGsonAdapter.getInstance().readList(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return result;
        } catch (Exception exception) {
            // Waypoint errors are handled inside WaypointGsonAdapter.read, which returns null.
            // What reaches this catch are failures here, such as a request that is not an object
            // or steps that is not an array.
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    @Override
    public void write(final JsonWriter out, final RouteReorderRequest model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            out.name("start");
            WaypointGsonAdapter.getInstance().write(out, model.start);
            out.name("end");
            WaypointGsonAdapter.getInstance().write(out, model.end);
            out.name("steps");
            // A null steps list is written as JSON null.
            WaypointGsonAdapter.getInstance().writeList(out, model.steps);
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
