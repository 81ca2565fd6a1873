package server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Endpoints;
import server.StandInServer;
import server.StandInServer.Response;

/**
 * Stands in for the backend's bike parking endpoints ("parkings"): the list gives each parking
 * condensed (id and position), the details give all of it.
 */
public class BikeParkingEndpoints implements Endpoints {

    @Override
    public void register(StandInServer server) {
        server.route("GET", "api/v2/parkings", request -> {
            JsonArray condensed = new JsonArray();
            for (JsonElement parking : server.data.all("parkings")) {
                JsonObject item = new JsonObject();
                for (String name : new String[]{"id", "latitude", "longitude"}) {
                    item.add(name, parking.getAsJsonObject().get(name));
                }
                condensed.add(item);
            }
            return Response.json(200, condensed);
        });

        server.route("GET", "api/v2/parkings/{id}", request -> {
            JsonObject parking = server.data.get("parkings", request.pathParameters.get("id"));
            return parking == null ? Response.notFound() : Response.json(200, parking);
        });
    }
}
