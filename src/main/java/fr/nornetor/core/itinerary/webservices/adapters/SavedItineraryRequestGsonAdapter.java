/*
 * Serves two request types through one TypeAdapter<Object>. read first parses the whole value into
 * a JsonObject tree, so the choice of type can rest on one key wherever it appears. The private
 * helpers string, bool and waypoints then read fields from that tree, treating an absent key and
 * JSON null alike as null. write picks the layout from the model's runtime type. Nested values go
 * through their own adapters' fromJsonTree on read and write on output, and any exception is
 * handed to ExceptionsHandler.
 */
package fr.nornetor.core.itinerary.webservices.adapters;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import fr.nornetor.core.common.webservices.adapters.DateGsonAdapter;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.SavedItineraryRequest;
import fr.nornetor.core.itinerary.webservices.utils.PolylineUtils;
import fr.nornetor.core.utils.ExceptionsHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The requests sent with waypoints, as GsonWebservices registers it for both of them:
 * <ul>
 * <li>a SavedItineraryRequest, {"description", "computedRouteId", "waypoints"}, to save a computed
 * route;</li>
 * <li>an ItineraryRequest, the body of a route computation: its flags, dates, waypoints, the
 * arrival geometry as a polyline, transport modes and bike, navigation and loop details.</li>
 * </ul>
 * An object with "transportModes" reads as an ItineraryRequest (null when the builder refuses it),
 * any other as a SavedItineraryRequest.
 */
public class SavedItineraryRequestGsonAdapter extends TypeAdapter<Object> {

    public static SavedItineraryRequestGsonAdapter instance;

    public static SavedItineraryRequestGsonAdapter getInstance() {
        if (instance == null) {
            instance = new SavedItineraryRequestGsonAdapter();
        }
        return instance;
    }

    private SavedItineraryRequestGsonAdapter() {
    }

    @Override
    public Object read(final JsonReader in) throws IOException {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }

            // parseReader consumes the whole value; getAsJsonObject throws for an array or
            // primitive, which ends in the catch below with a null result.
            final JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
            // Only the key's presence counts, so "transportModes": null also takes this branch;
            // getAsJsonArray then fails and the read returns null.
            if (json.has("transportModes")) {
                return readItineraryRequest(json);
            }

            final SavedItineraryRequest result = new SavedItineraryRequest();
            result.description = string(json, "description");
            result.computedRouteId = string(json, "computedRouteId");
            result.waypoints = waypoints(json);
            return result;
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
            return null;
        }
    }

    /**
     * Declared to throw so that failures here, including those from build(), reach read's catch.
     */
    private ItineraryRequest readItineraryRequest(JsonObject json) throws Exception {
        final ItineraryRequest.Builder builder = new ItineraryRequest.Builder();
        List<String> transportModes = new ArrayList<>();
        // Each mode must be a primitive: getAsString turns 2 into "2", and an object entry throws.
        for (JsonElement transportMode : json.getAsJsonArray("transportModes")) {
            transportModes.add(transportMode.getAsString());
        }
        builder.transportModes(transportModes);
        // The five flags use bool, so an absent or null key leaves the builder field null rather
        // than false.
        builder.instructions = bool(json, "instructions");
        builder.elevations = bool(json, "elevations");
        builder.geometry = bool(json, "geometry");
        builder.alternatives = bool(json, "alternatives");
        builder.energy = bool(json, "energy");
        // A present key is passed to DateGsonAdapter as it is, JSON null included; only an absent
        // key short-circuits to null.
        builder.dateOfArrival = json.has("dateOfArrival") ? DateGsonAdapter.getInstance().fromJsonTree(json.get("dateOfArrival")) : null;
        builder.dateOfDeparture = json.has("dateOfDeparture") ? DateGsonAdapter.getInstance().fromJsonTree(json.get("dateOfDeparture")) : null;
        builder.waypoints(waypoints(json));
        // string gives null for an absent or null key, and that null goes to PolylineUtils.decode
        // as it is.
        builder.arrivalGeometry = PolylineUtils.decode(string(json, "arrivalGeometry"));
        // The three detail objects are set only when their key is present; otherwise the builder
        // fields are left untouched.
        if (json.has("bikeDetails")) {
            builder.bikeDetails = ItineraryRequestBikeDetailsGsonAdapter.getInstance().fromJsonTree(json.get("bikeDetails"));
        }
        if (json.has("navigationDetails")) {
            builder.navigationDetails = ItineraryRequestNavigationDetailsGsonAdapter.getInstance().fromJsonTree(json.get("navigationDetails"));
        }
        if (json.has("loopDetails")) {
            builder.loopDetails = ItineraryRequestLoopDetailsGsonAdapter.getInstance().fromJsonTree(json.get("loopDetails"));
        }
        return builder.build();
    }

    /**
     * Absent or null waypoints give null, [] gives an empty list, and a non-array value makes
     * getAsJsonArray throw. Each element goes through WaypointGsonAdapter.fromJsonTree.
     */
    private static List<Waypoint> waypoints(JsonObject json) {
        if (!json.has("waypoints") || json.get("waypoints").isJsonNull()) {
            return null;
        }
        List<Waypoint> waypoints = new ArrayList<>();
        for (JsonElement waypoint : json.getAsJsonArray("waypoints")) {
            waypoints.add(WaypointGsonAdapter.getInstance().fromJsonTree(waypoint));
        }
        return waypoints;
    }

    /**
     * Reads a field as text: {"description": 5} gives "5", while an absent key or JSON null gives
     * null.
     */
    private static String string(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    /**
     * getAsBoolean on a primitive that is not a boolean parses its text: "true" gives true, but 1
     * gives false.
     */
    private static Boolean bool(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsBoolean() : null;
    }

    @Override
    public void write(final JsonWriter out, final Object model) throws IOException {
        try {
            if (model == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // The layout follows the runtime type. Any model that is not an ItineraryRequest is
            // cast to SavedItineraryRequest, so an unrelated type throws there, after beginObject
            // has been written.
            if (model instanceof ItineraryRequest) {
                final ItineraryRequest request = (ItineraryRequest) model;
                out.name("instructions").value(request.instructions);
                out.name("elevations").value(request.elevations);
                out.name("geometry").value(request.geometry);
                out.name("alternatives").value(request.alternatives);
                out.name("energy").value(request.energy);
                out.name("dateOfArrival");
                DateGsonAdapter.getInstance().write(out, request.dateOfArrival);
                out.name("dateOfDeparture");
                DateGsonAdapter.getInstance().write(out, request.dateOfDeparture);
                out.name("waypoints");
                WaypointGsonAdapter.getInstance().writeList(out, request.waypoints);
                // The arrival geometry is sent as an encoded polyline string, the form
                // readItineraryRequest decodes.
                out.name("arrivalGeometry").value(PolylineUtils.encode(request.arrivalGeometry));
                out.name("transportModes").beginArray();
                // transportModes is iterated without a null check, so it must be non-null here.
                for (String transportMode : request.transportModes) {
                    out.value(transportMode);
                }
                out.endArray();
                out.name("bikeDetails");
                ItineraryRequestBikeDetailsGsonAdapter.getInstance().write(out, request.bikeDetails);
                out.name("navigationDetails");
                ItineraryRequestNavigationDetailsGsonAdapter.getInstance().write(out, request.navigationDetails);
                out.name("loopDetails");
                ItineraryRequestLoopDetailsGsonAdapter.getInstance().write(out, request.loopDetails);
            } else {
                final SavedItineraryRequest request = (SavedItineraryRequest) model;
                out.name("description").value(request.description);
                out.name("computedRouteId").value(request.computedRouteId);
                out.name("waypoints");
                WaypointGsonAdapter.getInstance().writeList(out, request.waypoints);
            }
            out.endObject();
        } catch (Exception exception) {
            ExceptionsHandler.handle(exception);
        }
    }
}
