package server.endpoints;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.Endpoints;
import server.StandInData;
import server.StandInServer;
import server.StandInServer.Response;

/**
 * Stands in for the backend's endpoints of a user's trips (collection "user_trips", each trip with
 * its user_id and its steps) and of their POI annotations ("user_poi_annotations", each with the
 * user_trip_step_id of its step).
 */
public class UserTripEndpoints implements Endpoints {

    @Override
    public void register(StandInServer server) {
        StandInData data = server.data;
        server.route("GET", "api/v2/users/{userId}/trips", RideEndpoints.owned(server, request ->
                Response.json(200, RideEndpoints.array(RideEndpoints.ofUser(data.all("user_trips"), request.pathParameters.get("userId"))))));
        server.route("GET", "api/v2/users/{userId}/trips/{tripId}", RideEndpoints.owned(server, request -> {
            JsonObject trip = data.get("user_trips", request.pathParameters.get("tripId"));
            boolean owned = trip != null && request.pathParameters.get("userId").equals(RideEndpoints.string(trip, "user_id"));
            return owned ? Response.json(200, trip) : Response.notFound();
        }));
        server.route("GET", "api/v2/users/{userId}/poi_annotations", RideEndpoints.owned(server, request -> {
            String tripId = request.queryParameters.get("user_trip_id");
            Set<String> stepIds = new HashSet<>();
            for (JsonObject trip : RideEndpoints.ofUser(data.all("user_trips"), request.pathParameters.get("userId"))) {
                if ((tripId == null || tripId.equals(RideEndpoints.string(trip, "id"))) && trip.has("steps")) {
                    for (JsonElement step : trip.getAsJsonArray("steps")) {
                        stepIds.add(RideEndpoints.string(step.getAsJsonObject(), "id"));
                    }
                }
            }
            List<JsonObject> annotations = new ArrayList<>();
            for (JsonObject annotation : RideEndpoints.objects(data.all("user_poi_annotations"))) {
                if (stepIds.contains(RideEndpoints.string(annotation, "user_trip_step_id"))) {
                    annotations.add(annotation);
                }
            }
            return Response.json(200, RideEndpoints.array(annotations));
        }));
    }
}
