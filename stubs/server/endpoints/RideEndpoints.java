package server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.Endpoints;
import server.StandInData;
import server.StandInServer;
import server.StandInServer.Response;

/**
 * Stands in for the backend's ride endpoints: rides, their themes and ride sets from the seed data
 * (collections "rides", "ride_themes", "ride_sets"), and the rides each user saved ("user_rides",
 * items {id: "userId:rideId", user_id, ride_id}). A user's data answers only that user's token.
 */
public class RideEndpoints implements Endpoints {

    @Override
    public void register(StandInServer server) {
        StandInData data = server.data;
        server.route("GET", "api/v2/rides/themes", request -> Response.json(200, data.all("ride_themes")));
        server.route("GET", "api/v2/rides/nearby", request -> {
            double latitude = Double.parseDouble(request.queryParameters.get("latitude"));
            double longitude = Double.parseDouble(request.queryParameters.get("longitude"));
            List<JsonObject> rides = objects(data.all("rides"));
            rides.sort(Comparator.comparingDouble(ride -> distanceToStart(ride, latitude, longitude)));
            return Response.json(200, array(rides));
        });
        server.route("GET", "api/v2/rides/autocomplete", request -> Response.json(200, array(search(data, request.queryParameters))));
        server.route("GET", "api/v2/rides/{rideId}", request -> {
            JsonObject ride = data.get("rides", request.pathParameters.get("rideId"));
            return ride == null ? Response.notFound() : Response.json(200, ride);
        });
        server.route("GET", "api/v2/rides", request -> Response.json(200, data.all("rides")));
        server.route("GET", "api/v2/ridesets", request -> Response.json(200, data.all("ride_sets")));

        server.route("GET", "api/v2/users/{userId}/rides", owned(server, request ->
                Response.json(200, array(ofUser(data.all("user_rides"), request.pathParameters.get("userId"))))));
        server.route("POST", "api/v2/users/{userId}/rides", owned(server, request -> {
            String userId = request.pathParameters.get("userId");
            JsonObject userRide = request.json().getAsJsonObject();
            if (!userRide.has("ride_id") || data.get("rides", userRide.get("ride_id").getAsString()) == null) {
                return Response.json(400, error("unknown ride"));
            }
            userRide.addProperty("id", userId + ":" + userRide.get("ride_id").getAsString());
            userRide.addProperty("user_id", userId);
            return Response.json(201, data.put("user_rides", userRide));
        }));
        server.route("DELETE", "api/v2/users/{userId}/rides/{rideId}", owned(server, request -> {
            boolean removed = data.remove("user_rides", request.pathParameters.get("userId") + ":" + request.pathParameters.get("rideId"));
            return removed ? new Response(204, null) : Response.notFound();
        }));
    }

    /**
     * Rides whose title holds the asked text (any case), whose distance is within the asked
     * bounds and which have one of the asked themes; nearest start first when a point is given.
     */
    private static List<JsonObject> search(StandInData data, Map<String, String> parameters) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject ride : objects(data.all("rides"))) {
            String title = parameters.get("title");
            if (title != null && !string(ride, "title").toLowerCase().contains(title.toLowerCase())) {
                continue;
            }
            long distance = ride.has("distance") ? ride.get("distance").getAsLong() : 0;
            if (parameters.containsKey("min_length") && distance < Long.parseLong(parameters.get("min_length"))) {
                continue;
            }
            if (parameters.containsKey("max_length") && distance > Long.parseLong(parameters.get("max_length"))) {
                continue;
            }
            String themes = parameters.get("themes");
            if (themes != null && !hasTheme(ride, themes.split(","))) {
                continue;
            }
            result.add(ride);
        }
        if (parameters.containsKey("latitude") && parameters.containsKey("longitude")) {
            double latitude = Double.parseDouble(parameters.get("latitude"));
            double longitude = Double.parseDouble(parameters.get("longitude"));
            result.sort(Comparator.comparingDouble(ride -> distanceToStart(ride, latitude, longitude)));
        }
        return result;
    }

    private static boolean hasTheme(JsonObject ride, String[] themeIds) {
        if (!ride.has("themes") || !ride.get("themes").isJsonArray()) {
            return false;
        }
        for (JsonElement theme : ride.getAsJsonArray("themes")) {
            for (String themeId : themeIds) {
                if (theme.getAsString().equals(themeId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Metres from the ride's start (a GeoJSON point, [longitude, latitude]) to the point; rides
     * without a start come last.
     */
    static double distanceToStart(JsonObject ride, double latitude, double longitude) {
        if (!ride.has("geo_point_a") || !ride.get("geo_point_a").isJsonObject()) {
            return Double.MAX_VALUE;
        }
        JsonArray coordinates = ride.getAsJsonObject("geo_point_a").getAsJsonArray("coordinates");
        return haversine(coordinates.get(1).getAsDouble(), coordinates.get(0).getAsDouble(), latitude, longitude);
    }

    static double haversine(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLatitude = Math.toRadians(latitude2 - latitude1);
        double dLongitude = Math.toRadians(longitude2 - longitude1);
        double a = Math.pow(Math.sin(dLatitude / 2), 2)
                + Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2)) * Math.pow(Math.sin(dLongitude / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : array) {
            result.add(element.getAsJsonObject());
        }
        return result;
    }

    static JsonArray array(List<JsonObject> objects) {
        JsonArray array = new JsonArray();
        objects.forEach(array::add);
        return array;
    }

    /**
     * The items of a user's collection that belong to that user.
     */
    static List<JsonObject> ofUser(JsonArray items, String userId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : objects(items)) {
            if (userId.equals(string(item, "user_id"))) {
                result.add(item);
            }
        }
        return result;
    }

    static String string(JsonObject item, String name) {
        return item.has(name) && !item.get(name).isJsonNull() ? item.get(name).getAsString() : "";
    }

    /**
     * Answers only the owner of the path's {userId}: 401 without a valid token, 403 for another
     * user (the token check is the account endpoints').
     */
    static StandInServer.Handler owned(StandInServer server, StandInServer.Handler handler) {
        return request -> {
            JsonObject user = AccountEndpoints.userOf(server, request);
            if (user == null) {
                return Response.json(401, error("invalid token"));
            }
            if (!request.pathParameters.get("userId").equals(user.get("id").getAsString())) {
                return Response.json(403, error("not this user"));
            }
            return handler.handle(request);
        };
    }

    static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }
}
