package server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.Endpoints;
import server.StandInServer;
import server.StandInServer.Request;
import server.StandInServer.Response;

/**
 * Stands in for the backend's itinerary, geocoding and saved-route services.
 * <ul>
 * <li>Routes: POST api/v2/computedroutes takes an itinerary request and answers one itinerary per
 * bike profile (the one asked, then the other standard ones when alternatives are on). No router:
 * the route goes straight from waypoint to waypoint, cut every 100 m at most; distances, durations
 * (from the profile's speed), a made-up relief (elevation, gain and loss), calories and one
 * instruction per waypoint (turns from the change of bearing) are computed from that line, in one
 * section per leg from a waypoint to the next. Each is kept under "computedroutes" (GET
 * api/v2/computedroutes/{id}); feedback on one is kept under "itinerary_feedbacks".</li>
 * <li>Weather: POST api/v2/weather/route computes the weather along a geometry from the seeded
 * "weather_forecasts" (per area and from an hour of the day: sky, temperature, wind, chance of
 * rain).</li>
 * <li>Geocoding over the seeded "places" ({name, street, postcode, city, country, latitude,
 * longitude}): autocomplete keeps the places whose name, street or city hold every typed word,
 * nearest first; reverse gives the nearest place within 1 km.</li>
 * <li>Saved itineraries ("saved_routes") and their weather alerts ("weather_alerts"), stored per
 * user (the user id of the path).</li>
 * </ul>
 */
public class ItineraryEndpoints implements Endpoints {

    static final double EARTH_RADIUS = 6371000;
    static final double MAX_STEP = 100;

    StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("POST", "api/v2/computedroutes", this::computeRoutes);
        server.route("GET", "api/v2/computedroutes/{id}", request -> found(server.data.get("computedroutes", request.pathParameters.get("id"))));
        server.route("POST", "api/v2/computedroutes/{id}/feedbacks", this::addFeedback);
        server.route("GET", "api/v2/geocoder/autocomplete", this::autocomplete);
        server.route("GET", "api/v2/geocoder/reverse", this::reverse);
        server.route("POST", "api/v2/routes/reorder", this::reorder);
        server.route("POST", "api/v2/weather/route", this::weatherOnRoute);
        server.route("GET", "api/v2/routes/{id}", request -> found(server.data.get("saved_routes", request.pathParameters.get("id"))));
        server.route("GET", "api/v2/users/{userId}/routes", request -> Response.json(200, owned("saved_routes", request.pathParameters.get("userId"), null)));
        server.route("POST", "api/v2/users/{userId}/routes", this::saveRoute);
        server.route("PUT", "api/v2/users/{userId}/routes/{id}", this::updateRoute);
        server.route("DELETE", "api/v2/users/{userId}/routes/{id}", request -> remove("saved_routes", request));
        server.route("GET", "api/v2/users/{userId}/routes/{id}/weatheralerts", request ->
                Response.json(200, owned("weather_alerts", request.pathParameters.get("userId"), request.pathParameters.get("id"))));
        server.route("POST", "api/v2/users/{userId}/routes/{id}/weatheralerts", this::addWeatherAlert);
        server.route("PUT", "api/v2/users/{userId}/weatheralerts/{id}", this::updateWeatherAlert);
        server.route("DELETE", "api/v2/users/{userId}/weatheralerts/{id}", request -> remove("weather_alerts", request));
    }

    // ------------------------------------------------------------------ routes

    Response computeRoutes(Request request) {
        JsonObject body = request.json().getAsJsonObject();
        List<double[]> points = new ArrayList<>();
        JsonArray waypoints = body.has("waypoints") && body.get("waypoints").isJsonArray() ? body.getAsJsonArray("waypoints") : new JsonArray();
        for (JsonElement waypoint : waypoints) {
            points.add(new double[]{waypoint.getAsJsonObject().get("latitude").getAsDouble(), waypoint.getAsJsonObject().get("longitude").getAsDouble()});
        }
        if (points.size() < 2) {
            return Response.json(400, error("at least two waypoints are needed"));
        }
        // Toward a geometry: to its nearest point.
        if (body.has("arrivalGeometry") && !body.get("arrivalGeometry").isJsonNull()) {
            points.set(points.size() - 1, nearest(decode(body.get("arrivalGeometry").getAsString()), points.get(0)));
        }
        JsonObject bike = object(body, "bikeDetails");
        JsonObject loop = object(body, "loopDetails");

        boolean walking = !strings(body, "transportModes").contains("BIKE");
        List<String> profiles = new ArrayList<>();
        profiles.add(walking ? "PEDESTRIAN" : string(bike, "bikeProfile", "MEDIAN"));
        if (!walking && bool(body, "alternatives") && loop == null) {
            for (String profile : Arrays.asList("MEDIAN", "BEGINNER", "EXPERT")) {
                if (!profiles.contains(profile)) {
                    profiles.add(profile);
                }
            }
        }

        // The waypoints keep their titles; one replaced by a point of the arrival geometry has none.
        List<JsonObject> marks = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            JsonObject waypoint = waypoints.get(i).getAsJsonObject();
            marks.add(point(waypoint)[0] == points.get(i)[0] && point(waypoint)[1] == points.get(i)[1] ? waypoint : waypoint(null, points.get(i)));
        }
        JsonArray itineraries = new JsonArray();
        for (String profile : profiles) {
            double speed = bike != null && bike.has("bikeAverageSpeed") && bike.get("bikeAverageSpeed").getAsInt() > 0 && !walking
                    ? bike.get("bikeAverageSpeed").getAsInt() : speedOf(profile);
            List<double[]> stops = points;
            List<JsonObject> stopMarks = marks;
            // A loop: a square of the length ridden in its duration.
            if (loop != null && loop.has("duration")) {
                stops = square(points.get(0), speed / 3.6 * loop.get("duration").getAsInt());
                stopMarks = new ArrayList<>(Arrays.asList(marks.get(0), null, null, null, marks.get(0)));
            }
            itineraries.add(server.data.put("computedroutes", itinerary(stops, stopMarks, profile, speed, walking, bike)));
        }
        return Response.json(200, itineraries);
    }

    /**
     * The itinerary through the stops; marks holds the waypoint at each stop (null at a turn that is
     * no waypoint). It has one section per leg from a waypoint to the next, as a router gives them.
     */
    JsonObject itinerary(List<double[]> stops, List<JsonObject> marks, String profile, double speedKmh, boolean walking, JsonObject bike) {
        // The line, cut every MAX_STEP metres at most, and where each stop lies on it.
        List<double[]> geometry = new ArrayList<>();
        int[] stopIndices = new int[stops.size()];
        geometry.add(stops.get(0));
        for (int i = 1; i < stops.size(); i++) {
            double[] from = stops.get(i - 1), to = stops.get(i);
            int cuts = Math.max(1, (int) Math.ceil(distance(from, to) / MAX_STEP));
            for (int k = 1; k <= cuts; k++) {
                geometry.add(new double[]{from[0] + (to[0] - from[0]) * k / cuts, from[1] + (to[1] - from[1]) * k / cuts});
            }
            stopIndices[i] = geometry.size() - 1;
        }
        double[] along = new double[geometry.size()];
        for (int i = 1; i < geometry.size(); i++) {
            along[i] = along[i - 1] + distance(geometry.get(i - 1), geometry.get(i));
        }
        double metresPerSecond = speedKmh / 3.6;
        String roadType = walking ? "PEDESTRIAN" : roadTypeOf(profile);

        JsonArray sections = new JsonArray();
        JsonArray itineraryWaypoints = new JsonArray();
        Instant departure = Instant.now(), arrival = departure;
        int total = 0;
        for (int first = 0, last = 1; last < stops.size(); last++) {
            if (marks.get(last) == null) {
                continue;
            }
            JsonObject section = section(geometry, along, stops, stopIndices, marks, first, last, metresPerSecond, roadType, walking, profile, bike);
            section.addProperty("estimatedDateOfDeparture", arrival.toString());
            arrival = arrival.plusSeconds(section.get("duration").getAsInt());
            section.addProperty("estimatedDateOfArrival", arrival.toString());
            sections.add(section);
            total += section.getAsJsonObject(walking ? "pedestrianDetails" : "bikeDetails").getAsJsonObject("distances").get("total").getAsInt();
            if (first == 0) {
                itineraryWaypoints.add(marks.get(0));
            }
            itineraryWaypoints.add(marks.get(last));
            first = last;
        }

        JsonObject itinerary = new JsonObject();
        itinerary.addProperty("type", typeOf(profile));
        itinerary.addProperty("estimatedDateOfDeparture", departure.toString());
        itinerary.addProperty("estimatedDateOfArrival", arrival.toString());
        itinerary.addProperty("duration", (int) (arrival.getEpochSecond() - departure.getEpochSecond()));
        itinerary.add("distances", distances(total, roadType));
        itinerary.add("waypoints", itineraryWaypoints);
        itinerary.add("bounds", bounds(geometry));
        itinerary.add("sections", sections);
        itinerary.addProperty("id", "route-" + Long.toString(System.nanoTime(), 36));
        return itinerary;
    }

    /**
     * The section of the leg from the stop first to the stop last (both waypoints): its own part of
     * the line, its relief and one instruction per stop (the last one reaching a step or the
     * destination), indices and distances counted from its start.
     */
    JsonObject section(List<double[]> line, double[] lineAlong, List<double[]> stops, int[] stopIndices, List<JsonObject> marks,
                       int first, int last, double metresPerSecond, String roadType, boolean walking, String profile, JsonObject bike) {
        int start = stopIndices[first];
        List<double[]> geometry = line.subList(start, stopIndices[last] + 1);
        double[] along = new double[geometry.size()];
        for (int i = 0; i < along.length; i++) {
            along[i] = lineAlong[start + i] - lineAlong[start];
        }
        int total = (int) Math.round(along[along.length - 1]);
        int duration = (int) Math.ceil(total / metresPerSecond);

        JsonArray elevations = new JsonArray();
        int gain = 0, loss = 0;
        for (int i = 0; i < geometry.size(); i++) {
            double elevation = relief(geometry.get(i));
            if (i > 0) {
                double delta = elevation - relief(geometry.get(i - 1));
                gain += delta > 0 ? delta : 0;
                loss += delta < 0 ? -delta : 0;
            }
            JsonObject sample = new JsonObject();
            sample.addProperty("distanceFromSectionStart", (int) Math.round(along[i]));
            sample.addProperty("elevation", Math.round(elevation * 10) / 10.0);
            sample.addProperty("indexInGeometry", i);
            elevations.add(sample);
        }

        JsonArray instructions = new JsonArray();
        for (int s = first; s <= last; s++) {
            int index = stopIndices[s] - start;
            JsonObject instruction = new JsonObject();
            if (s == first) {
                instruction.addProperty("type", "TAKE_ORIENTATION");
                instruction.addProperty("cardinalDirection", cardinal(bearing(geometry.get(0), geometry.get(1))));
            } else if (s == last) {
                instruction.addProperty("type", last == stops.size() - 1 ? "REACHED_YOUR_DESTINATION" : "REACH_VIA_LOCATION");
            } else {
                instruction.addProperty("type", turn(bearing(geometry.get(index - 1), geometry.get(index)), bearing(geometry.get(index), geometry.get(index + 1))));
            }
            int previous = s > first ? stopIndices[s - 1] - start : 0;
            int next = s < last ? stopIndices[s + 1] - start : index;
            int fromPrevious = (int) Math.round(along[index] - along[previous]);
            int toNext = (int) Math.round(along[next] - along[index]);
            instruction.addProperty("distanceFromPreviousInstruction", fromPrevious);
            instruction.addProperty("distanceToNextInstruction", toNext);
            instruction.addProperty("durationFromPreviousInstruction", (int) Math.ceil(fromPrevious / metresPerSecond));
            instruction.addProperty("durationToNextInstruction", (int) Math.ceil(toNext / metresPerSecond));
            instruction.addProperty("roadType", s < last ? roadType : "NONE");
            instruction.addProperty("indexInGeometry", index);
            instructions.add(instruction);
        }

        JsonObject details = new JsonObject();
        details.add("distances", distances(total, roadType));
        details.add("elevations", elevations);
        details.add("instructions", instructions);
        details.addProperty("averageSpeed", (int) Math.round(metresPerSecond * 3.6));
        details.addProperty("verticalGain", gain);
        details.addProperty("verticalLoss", loss);
        // About 25 kcal per km ridden (50 walked), plus 1 kcal per metre climbed.
        int calories = (int) Math.round(total / 1000.0 * (walking ? 50 : 25) + gain);
        if (!walking) {
            details.addProperty("bikeType", string(bike, "bikeType", "TRADITIONAL"));
            details.addProperty("bikeProfile", profile);
            details.addProperty("calories", calories);
            details.addProperty("isElectricAdapted", true);
        }

        // Each waypoint is listed once, in the section that it ends (the departure in the first).
        JsonArray waypoints = new JsonArray();
        JsonArray indices = new JsonArray();
        if (first == 0) {
            waypoints.add(marks.get(0));
            indices.add(0);
        }
        waypoints.add(marks.get(last));
        indices.add(geometry.size() - 1);
        JsonObject section = new JsonObject();
        section.addProperty("transportMode", walking ? "PEDESTRIAN" : "BIKE");
        section.addProperty("duration", duration);
        section.addProperty("geometry", encode(geometry));
        section.add("waypoints", waypoints);
        section.add("indicesOfWaypointsInGeometry", indices);
        section.add(walking ? "pedestrianDetails" : "bikeDetails", details);
        section.addProperty("calories", calories);
        return section;
    }

    static JsonObject distances(int total, String roadType) {
        JsonObject distances = new JsonObject();
        distances.addProperty("recommendedRoads", "PRIMARY".equals(roadType) ? 0 : total);
        distances.addProperty("normalRoads", 0);
        distances.addProperty("discouragedRoads", "PRIMARY".equals(roadType) ? total : 0);
        distances.addProperty("total", total);
        return distances;
    }

    Response addFeedback(Request request) {
        if (server.data.get("computedroutes", request.pathParameters.get("id")) == null) {
            return Response.notFound();
        }
        JsonObject feedback = request.json().getAsJsonObject();
        feedback.remove("id");
        feedback.addProperty("computedRouteId", request.pathParameters.get("id"));
        return Response.json(201, server.data.put("itinerary_feedbacks", feedback));
    }

    // ------------------------------------------------------------------ geocoding

    Response autocomplete(Request request) {
        List<String> words = Arrays.asList(normalize(request.queryParameters.getOrDefault("input", "")).split("[\\s,]+"));
        int size = Integer.parseInt(request.queryParameters.getOrDefault("result_size", "5"));
        double[] around = request.queryParameters.containsKey("latitude") && request.queryParameters.containsKey("longitude")
                ? new double[]{Double.parseDouble(request.queryParameters.get("latitude")), Double.parseDouble(request.queryParameters.get("longitude"))} : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.data.all("places")) {
            JsonObject place = element.getAsJsonObject();
            String text = normalize(string(place, "name", "") + " " + string(place, "street", "") + " " + string(place, "city", ""));
            if (words.stream().allMatch(word -> text.contains(word))) {
                found.add(place);
            }
        }
        if (around != null) {
            found.sort((a, b) -> Double.compare(distance(around, point(a)), distance(around, point(b))));
        }
        JsonArray results = new JsonArray();
        for (JsonObject place : found.subList(0, Math.min(size, found.size()))) {
            JsonObject result = new JsonObject();
            result.addProperty("distance", around != null ? Math.round(distance(around, point(place))) : 0);
            result.addProperty("main_text", string(place, "name", ""));
            result.addProperty("secondary_text", string(place, "street", "") + ",\n" + string(place, "postcode", "") + " "
                    + string(place, "city", "") + ",\n" + string(place, "country", ""));
            JsonArray location = new JsonArray();
            location.add(point(place)[0]);
            location.add(point(place)[1]);
            result.add("location", location);
            results.add(result);
        }
        return Response.json(200, results);
    }

    Response reverse(Request request) {
        double[] at = {Double.parseDouble(request.queryParameters.get("latitude")), Double.parseDouble(request.queryParameters.get("longitude"))};
        JsonObject nearest = null;
        for (JsonElement element : server.data.all("places")) {
            JsonObject place = element.getAsJsonObject();
            if (distance(at, point(place)) < 1000 && (nearest == null || distance(at, point(place)) < distance(at, point(nearest)))) {
                nearest = place;
            }
        }
        JsonObject result = new JsonObject();
        if (nearest != null) {
            String street = string(nearest, "street", "");
            String number = street.matches("\\d+\\D.*") ? street.split("\\s", 2)[0] : null;
            result.addProperty("title", string(nearest, "name", null));
            result.addProperty("address", street + ", " + string(nearest, "city", ""));
            result.addProperty("streetNumber", number);
            result.addProperty("streetName", number != null ? street.split("\\s", 2)[1] : street);
            result.addProperty("city", string(nearest, "city", null));
            result.addProperty("country", string(nearest, "country", null));
        }
        return Response.json(200, result);
    }

    // ------------------------------------------------------------------ weather

    /**
     * The weather along the geometry of the request (one point for a forecast where the user is),
     * now: at each point, the temperature, wind and chance of rain of the seeded areas'
     * "weather_forecasts" of the hour, weighted by the inverse square of their distance, and the
     * sky of the nearest area. The message gives the skies met in the route's order, the range of
     * temperatures, the strongest wind and the highest chance of rain, one line each.
     */
    Response weatherOnRoute(Request request) {
        List<double[]> points = decode(string(request.json().getAsJsonObject(), "geometry", ""));
        int hour = ZonedDateTime.now().getHour();
        // Each area's forecast for the hour: the one of the latest slot started by then.
        Map<String, JsonObject> forecasts = new LinkedHashMap<>();
        for (JsonElement element : server.data.all("weather_forecasts")) {
            JsonObject forecast = element.getAsJsonObject();
            JsonObject kept = forecasts.get(string(forecast, "area", ""));
            int from = forecast.get("fromHour").getAsInt();
            if (from <= hour && (kept == null || kept.get("fromHour").getAsInt() < from)) {
                forecasts.put(string(forecast, "area", ""), forecast);
            }
        }
        if (points.isEmpty() || forecasts.isEmpty()) {
            return Response.notFound();
        }
        List<String> skies = new ArrayList<>();
        double coldest = Double.MAX_VALUE, warmest = -Double.MAX_VALUE, wind = -1, windFrom = 0, rain = 0;
        for (double[] point : points) {
            double weights = 0, temperature = 0, windSpeed = 0, rainProbability = 0;
            JsonObject nearest = null;
            for (JsonObject forecast : forecasts.values()) {
                double weight = 1 / Math.pow(Math.max(distance(point, point(forecast)), 1), 2);
                weights += weight;
                temperature += weight * forecast.get("temperature").getAsDouble();
                windSpeed += weight * forecast.get("windSpeed").getAsDouble();
                rainProbability += weight * forecast.get("rainProbability").getAsDouble();
                if (nearest == null || distance(point, point(forecast)) < distance(point, point(nearest))) {
                    nearest = forecast;
                }
            }
            if (!skies.contains(string(nearest, "sky", ""))) {
                skies.add(string(nearest, "sky", ""));
            }
            coldest = Math.min(coldest, temperature / weights);
            warmest = Math.max(warmest, temperature / weights);
            if (windSpeed / weights > wind) {
                wind = windSpeed / weights;
                windFrom = nearest.get("windDirection").getAsDouble();
            }
            rain = Math.max(rain, rainProbability / weights);
        }
        String sky = String.join(", then ", skies).toLowerCase(Locale.ROOT);
        String message = Character.toUpperCase(sky.charAt(0)) + sky.substring(1) + "\n"
                + (Math.round(coldest) == Math.round(warmest) ? Math.round(coldest) + "°C" : Math.round(coldest) + "°C to " + Math.round(warmest) + "°C") + "\n"
                + "Wind " + Math.round(wind) + " km/h from the " + cardinal(windFrom).toLowerCase(Locale.ROOT).replace('_', '-') + "\n"
                + "Chance of rain " + Math.round(rain) + "%";
        JsonObject weather = new JsonObject();
        weather.addProperty("message", message);
        return Response.json(200, weather);
    }

    // ------------------------------------------------------------------ saved routes and alerts

    Response saveRoute(Request request) {
        JsonObject body = request.json().getAsJsonObject();
        JsonObject computed = server.data.get("computedroutes", string(body, "computedRouteId", ""));
        if (computed == null) {
            return Response.notFound();
        }
        computed.remove("id");
        computed.addProperty("user_id", request.pathParameters.get("userId"));
        computed.addProperty("type", "USER");
        computed.addProperty("description", string(body, "description", null));
        computed.addProperty("computedRouteId", string(body, "computedRouteId", null));
        if (body.has("waypoints") && body.get("waypoints").isJsonArray()) {
            computed.add("waypoints", body.get("waypoints"));
        }
        return Response.json(201, server.data.put("saved_routes", computed));
    }

    Response updateRoute(Request request) {
        JsonObject saved = server.data.get("saved_routes", request.pathParameters.get("id"));
        if (saved == null || !request.pathParameters.get("userId").equals(string(saved, "user_id", null))) {
            return Response.notFound();
        }
        saved.addProperty("description", string(request.json().getAsJsonObject(), "description", null));
        return Response.json(200, server.data.put("saved_routes", saved));
    }

    Response reorder(Request request) {
        JsonObject body = request.json().getAsJsonObject();
        List<JsonObject> steps = new ArrayList<>();
        for (JsonElement step : body.has("steps") && body.get("steps").isJsonArray() ? body.getAsJsonArray("steps") : new JsonArray()) {
            steps.add(step.getAsJsonObject());
        }
        // Nearest step next, from the start.
        JsonArray ordered = new JsonArray();
        JsonObject current = body.getAsJsonObject("start");
        ordered.add(current);
        while (!steps.isEmpty()) {
            final double[] from = {current.get("latitude").getAsDouble(), current.get("longitude").getAsDouble()};
            steps.sort((a, b) -> Double.compare(distance(from, point(a)), distance(from, point(b))));
            current = steps.remove(0);
            ordered.add(current);
        }
        ordered.add(body.get("end"));
        return Response.json(200, ordered);
    }

    Response addWeatherAlert(Request request) {
        JsonObject saved = server.data.get("saved_routes", request.pathParameters.get("id"));
        if (saved == null || !request.pathParameters.get("userId").equals(string(saved, "user_id", null))) {
            return Response.notFound();
        }
        JsonObject alert = request.json().getAsJsonObject();
        alert.remove("id");
        alert.addProperty("savedItineraryId", Long.parseLong(request.pathParameters.get("id")));
        alert.addProperty("user_id", request.pathParameters.get("userId"));
        return Response.json(201, server.data.put("weather_alerts", alert));
    }

    Response updateWeatherAlert(Request request) {
        JsonObject alert = server.data.get("weather_alerts", request.pathParameters.get("id"));
        if (alert == null || !request.pathParameters.get("userId").equals(string(alert, "user_id", null))) {
            return Response.notFound();
        }
        JsonObject update = request.json().getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : update.entrySet()) {
            if (!entry.getKey().equals("id") && !entry.getKey().equals("user_id") && !entry.getKey().equals("savedItineraryId")) {
                alert.add(entry.getKey(), entry.getValue());
            }
        }
        return Response.json(200, server.data.put("weather_alerts", alert));
    }

    /**
     * The items of a collection that belong to the user (and to the saved route, when given).
     */
    JsonArray owned(String collection, String userId, String savedItineraryId) {
        JsonArray items = new JsonArray();
        for (JsonElement item : server.data.all(collection)) {
            JsonObject object = item.getAsJsonObject();
            if (userId.equals(string(object, "user_id", null))
                    && (savedItineraryId == null || savedItineraryId.equals(string(object, "savedItineraryId", null)))) {
                items.add(object);
            }
        }
        return items;
    }

    Response remove(String collection, Request request) {
        JsonObject item = server.data.get(collection, request.pathParameters.get("id"));
        if (item == null || !request.pathParameters.get("userId").equals(string(item, "user_id", null))) {
            return Response.notFound();
        }
        server.data.remove(collection, request.pathParameters.get("id"));
        return Response.json(200, item);
    }

    // ------------------------------------------------------------------ helpers

    static Response found(JsonObject item) {
        return item != null ? Response.json(200, item) : Response.notFound();
    }

    static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    static double speedOf(String profile) {
        switch (profile) {
            case "PEDESTRIAN":
                return 5;
            case "BEGINNER":
            case "RIDE":
                return 12;
            case "EXPERT":
                return 20;
            default:
                return 15;
        }
    }

    static String typeOf(String profile) {
        switch (profile) {
            case "BEGINNER":
                return "SAFER";
            case "EXPERT":
                return "FASTER";
            case "RIDE":
                return "RIDE";
            default:
                return "RECOMMENDED";
        }
    }

    static String roadTypeOf(String profile) {
        switch (profile) {
            case "BEGINNER":
                return "CYCLEWAY";
            case "EXPERT":
                return "PRIMARY";
            case "RIDE":
                return "GREENWAY";
            default:
                return "LANE";
        }
    }

    /**
     * The turn from one bearing to the next: straight under 20 degrees, slight under 60, plain
     * under 135, sharp under 170, else a U-turn; right when clockwise.
     */
    static String turn(double bearingIn, double bearingOut) {
        double delta = ((bearingOut - bearingIn) % 360 + 540) % 360 - 180;
        double angle = Math.abs(delta);
        String side = delta > 0 ? "RIGHT" : "LEFT";
        if (angle < 20) {
            return "GO_STRAIGHT";
        } else if (angle < 60) {
            return "TURN_SLIGHT_" + side;
        } else if (angle < 135) {
            return "TURN_" + side;
        } else if (angle < 170) {
            return "TURN_SHARP_" + side;
        }
        return "U_TURN";
    }

    static String cardinal(double bearing) {
        String[] names = {"NORTH", "NORTH_EAST", "EAST", "SOUTH_EAST", "SOUTH", "SOUTH_WEST", "WEST", "NORTH_WEST"};
        return names[(int) Math.round(((bearing % 360) + 360) % 360 / 45) % 8];
    }

    /**
     * Made-up relief, in metres: gentle hills of about 2 km.
     */
    static double relief(double[] point) {
        return 40 + 15 * Math.sin(point[0] * 300) + 10 * Math.cos(point[1] * 200);
    }

    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }

    static double bearing(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]), lat2 = Math.toRadians(b[0]), dLng = Math.toRadians(b[1] - a[1]);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    static double[] nearest(List<double[]> points, double[] to) {
        double[] nearest = points.get(0);
        for (double[] point : points) {
            if (distance(point, to) < distance(nearest, to)) {
                nearest = point;
            }
        }
        return nearest;
    }

    /**
     * A square loop from the start, north then east, south and back, of that length.
     */
    static List<double[]> square(double[] start, double length) {
        double side = length / 4;
        double dLat = Math.toDegrees(side / EARTH_RADIUS);
        double dLng = Math.toDegrees(side / (EARTH_RADIUS * Math.cos(Math.toRadians(start[0]))));
        return Arrays.asList(start, new double[]{start[0] + dLat, start[1]}, new double[]{start[0] + dLat, start[1] + dLng},
                new double[]{start[0], start[1] + dLng}, start);
    }

    static JsonArray bounds(List<double[]> points) {
        double west = 180, south = 90, east = -180, north = -90;
        for (double[] point : points) {
            west = Math.min(west, point[1]);
            east = Math.max(east, point[1]);
            south = Math.min(south, point[0]);
            north = Math.max(north, point[0]);
        }
        JsonArray bounds = new JsonArray();
        bounds.add(west);
        bounds.add(south);
        bounds.add(east);
        bounds.add(north);
        return bounds;
    }

    /**
     * Polyline with 6 decimals, as the app's PolylineUtils reads it.
     */
    static String encode(List<double[]> points) {
        StringBuilder result = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e6), lng = Math.round(point[1] * 1e6);
            for (long value : new long[]{lat - lastLat, lng - lastLng}) {
                long shifted = value < 0 ? ~(value << 1) : value << 1;
                while (shifted >= 0x20) {
                    result.append((char) ((0x20 | (shifted & 0x1f)) + 63));
                    shifted >>= 5;
                }
                result.append((char) (shifted + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return result.toString();
    }

    static List<double[]> decode(String encoded) {
        List<double[]> points = new ArrayList<>();
        int index = 0;
        long lat = 0, lng = 0;
        while (index < encoded.length()) {
            long[] deltas = new long[2];
            for (int k = 0; k < 2; k++) {
                long result = 0;
                int shift = 0, b;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (long) (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                deltas[k] = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            }
            lat += deltas[0];
            lng += deltas[1];
            points.add(new double[]{lat / 1e6, lng / 1e6});
        }
        return points;
    }

    static JsonObject waypoint(String title, double[] point) {
        JsonObject waypoint = new JsonObject();
        waypoint.add("title", title != null ? new com.google.gson.JsonPrimitive(title) : JsonNull.INSTANCE);
        waypoint.addProperty("latitude", point[0]);
        waypoint.addProperty("longitude", point[1]);
        return waypoint;
    }

    static double[] point(JsonObject item) {
        return new double[]{item.get("latitude").getAsDouble(), item.get("longitude").getAsDouble()};
    }

    static JsonObject object(JsonObject json, String name) {
        return json.has(name) && json.get(name).isJsonObject() ? json.getAsJsonObject(name) : null;
    }

    static String string(JsonObject json, String name, String otherwise) {
        return json != null && json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : otherwise;
    }

    static boolean bool(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() && json.get(name).getAsBoolean();
    }

    static List<String> strings(JsonObject json, String name) {
        List<String> values = new ArrayList<>();
        if (json.has(name) && json.get(name).isJsonArray()) {
            for (JsonElement value : json.getAsJsonArray(name)) {
                values.add(value.getAsString());
            }
        }
        return values;
    }

    static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }
}
