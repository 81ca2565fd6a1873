package server.endpoints;

import com.google.gson.JsonObject;

import server.Endpoints;
import server.StandInData;
import server.StandInServer;
import server.StandInServer.Response;

/**
 * Stands in for the backend's endpoints of a user's saved places (collection "user_places", each
 * item with the user_id of its owner). A new place gets the next free id.
 */
public class UserPlaceEndpoints implements Endpoints {

    @Override
    public void register(StandInServer server) {
        StandInData data = server.data;
        server.route("GET", "api/v2/users/{userId}/places", RideEndpoints.owned(server, request ->
                Response.json(200, RideEndpoints.array(RideEndpoints.ofUser(data.all("user_places"), request.pathParameters.get("userId"))))));
        server.route("POST", "api/v2/users/{userId}/places", RideEndpoints.owned(server, request -> {
            JsonObject place = request.json().getAsJsonObject();
            place.remove("id");
            place.addProperty("user_id", request.pathParameters.get("userId"));
            return Response.json(201, data.put("user_places", place));
        }));
        server.route("PUT", "api/v2/users/{userId}/places/{placeId}", RideEndpoints.owned(server, request -> {
            if (find(data, request.pathParameters.get("userId"), request.pathParameters.get("placeId")) == null) {
                return Response.notFound();
            }
            JsonObject place = request.json().getAsJsonObject();
            place.addProperty("id", Long.parseLong(request.pathParameters.get("placeId")));
            place.addProperty("user_id", request.pathParameters.get("userId"));
            return Response.json(200, data.put("user_places", place));
        }));
        server.route("DELETE", "api/v2/users/{userId}/places/{placeId}", RideEndpoints.owned(server, request -> {
            if (find(data, request.pathParameters.get("userId"), request.pathParameters.get("placeId")) == null) {
                return Response.notFound();
            }
            data.remove("user_places", request.pathParameters.get("placeId"));
            return new Response(204, null);
        }));
    }

    /**
     * The place of that id if it belongs to the user, else null.
     */
    private static JsonObject find(StandInData data, String userId, String placeId) {
        JsonObject place = data.get("user_places", placeId);
        return place != null && userId.equals(RideEndpoints.string(place, "user_id")) ? place : null;
    }
}
