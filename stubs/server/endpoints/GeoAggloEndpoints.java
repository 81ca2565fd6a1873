package server.endpoints;

import server.Endpoints;
import server.StandInServer;
import server.StandInServer.Response;

/**
 * Stands in for the backend's metropolitan areas ("geoagglos").
 */
public class GeoAggloEndpoints implements Endpoints {

    @Override
    public void register(StandInServer server) {
        server.route("GET", "api/v2/geoagglos", request -> Response.json(200, server.data.all("geoagglos")));
    }
}
