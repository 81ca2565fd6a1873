/*
 * Represents a stored itinerary record as a DBFlow model, keeping summary fields next to the full
 * route held as a JSON string. getItinerary parses that string on each call instead of keeping a
 * parsed copy.
 */
package fr.nornetor.core.itinerary;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.webservices.adapters.GsonWebservices;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.lang.reflect.Type;

public class SavedItinerary extends BaseModel {
    public String id;

    public SavedItineraryType type;

    public String description;

    public Waypoint start;

    public Waypoint end;

    public int distance;
    public int duration;

    public String computedRoutedId;

    public String itinerary_json;

    /**
     * Parses itinerary_json with the shared Gson instance from GsonWebservices. Any exception
     * during parsing goes to ExceptionsHandler and null is returned, so callers must check for
     * null.
     */
    public Itinerary getItinerary() {
        try {
            final Type type = new TypeToken<Itinerary>() {}.getType();

            final Gson gson = GsonWebservices.getInstance();

            return gson.fromJson(this.itinerary_json, type);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);

            return null;
        }
    }

    @Override
    public String toString() {
        return "SavedItinerary{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", description='" + description + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", distance=" + distance +
                ", duration=" + duration +
                ", computedRoutedId=" + computedRoutedId +
                ", itinerary_json='" + itinerary_json + '\'' +
                '}';
    }
}
