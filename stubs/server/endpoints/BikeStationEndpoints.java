package server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import server.Endpoints;
import server.StandInServer;
import server.StandInServer.Response;

/**
 * Stands in for the backend's bike sharing endpoints: providers ("bss_providers"), stations
 * ("bss_stations", each served with its availability from "bss_availabilities", keyed by the
 * station id) and users' favourite stations ("user_bss"). An availability is dated when it is set:
 * those of the seed without a date at the server's start, one changed with a PUT then, so that the
 * app shows how long ago it was updated and the next refresh shows the new counts.
 */
public class BikeStationEndpoints implements Endpoints {

    @Override
    public void register(StandInServer server) {
        String start = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
        for (JsonElement availability : server.data.all("bss_availabilities")) {
            if (!availability.getAsJsonObject().has("updated")) {
                availability.getAsJsonObject().addProperty("updated", start);
                server.data.put("bss_availabilities", availability.getAsJsonObject());
            }
        }

        server.route("GET", "api/v2/bss/providers", request -> Response.json(200, server.data.all("bss_providers")));

        server.route("GET", "api/v2/bss/stations", request -> {
            JsonArray stations = server.data.all("bss_stations");
            for (JsonElement station : stations) {
                JsonObject availability = availability(server, station.getAsJsonObject().get("id").getAsString());
                if (availability != null) {
                    for (String name : availability.keySet()) {
                        station.getAsJsonObject().add(name, availability.get(name));
                    }
                }
            }
            return Response.json(200, stations);
        });

        // The body is the list of station ids.
        server.route("POST", "api/v2/bss/availabilities", request -> {
            JsonArray availabilities = new JsonArray();
            for (JsonElement id : request.json().getAsJsonArray()) {
                JsonObject availability = availability(server, id.getAsString());
                if (availability != null) {
                    availabilities.add(availability);
                }
            }
            return Response.json(200, availabilities);
        });

        server.route("GET", "api/v2/bss/stations/{id}/availability", request -> {
            JsonObject availability = availability(server, request.pathParameters.get("id"));
            return availability == null ? Response.notFound() : Response.json(200, availability);
        });

        server.route("PUT", "api/v2/bss/stations/{id}/availability", request -> {
            String id = request.pathParameters.get("id");
            if (server.data.get("bss_stations", id) == null) {
                return Response.notFound();
            }
            JsonObject availability = request.json().getAsJsonObject();
            availability.addProperty("id", Long.parseLong(id));
            availability.addProperty("updated", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
            return Response.json(200, server.data.put("bss_availabilities", availability));
        });

        server.route("GET", "api/v2/users/{userId}/bss", request -> {
            JsonArray favourites = new JsonArray();
            for (JsonElement item : server.data.all("user_bss")) {
                if (item.getAsJsonObject().get("user").getAsString().equals(request.pathParameters.get("userId"))) {
                    favourites.add(favourite(item.getAsJsonObject()));
                }
            }
            return Response.json(200, favourites);
        });

        server.route("POST", "api/v2/users/{userId}/bss", request -> {
            String userId = request.pathParameters.get("userId");
            long bikeStationId = request.json().getAsJsonObject().get("bikeStation").getAsLong();
            if (server.data.get("bss_stations", String.valueOf(bikeStationId)) == null) {
                return Response.notFound();
            }
            JsonObject stored = find(server, userId, bikeStationId);
            if (stored == null) {
                JsonObject item = new JsonObject();
                item.addProperty("user", userId);
                item.addProperty("bikeStation", bikeStationId);
                stored = server.data.put("user_bss", item);
            }
            return Response.json(201, favourite(stored));
        });

        server.route("DELETE", "api/v2/users/{userId}/bss/{bikeStationId}", request -> {
            JsonObject stored = find(server, request.pathParameters.get("userId"), Long.parseLong(request.pathParameters.get("bikeStationId")));
            if (stored == null) {
                return Response.notFound();
            }
            server.data.remove("user_bss", stored.get("id").getAsString());
            return new Response(204, null);
        });
    }

    /**
     * The stored availability of a station, or null.
     */
    private static JsonObject availability(StandInServer server, String stationId) {
        return server.data.get("bss_availabilities", stationId);
    }

    /**
     * A user's favourite of that station, or null.
     */
    private static JsonObject find(StandInServer server, String userId, long bikeStationId) {
        for (JsonElement item : server.data.all("user_bss")) {
            JsonObject favourite = item.getAsJsonObject();
            if (favourite.get("user").getAsString().equals(userId) && favourite.get("bikeStation").getAsLong() == bikeStationId) {
                return favourite;
            }
        }
        return null;
    }

    /**
     * A favourite as its user sees it: its id and its station's.
     */
    private static JsonObject favourite(JsonObject stored) {
        JsonObject favourite = new JsonObject();
        favourite.add("id", stored.get("id"));
        favourite.add("bikeStation", stored.get("bikeStation"));
        return favourite;
    }
}
