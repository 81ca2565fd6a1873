package server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;

import server.Endpoints;
import server.StandInServer;
import server.StandInServer.Response;

/**
 * Stands in for the backend's report endpoints: report types and sources ("report_types",
 * "report_sources"), reports ("reports": listed in a box or along a line, created from JSON or from
 * a multipart form with a "report" part and a "photo" file, each kept with the id of the user who
 * made it) and their reviews ("reviews", each kept with its sender's id; the reviews of the report's
 * own creator are flagged isCreator).
 */
public class ReportEndpoints implements Endpoints {

    /**
     * How far from the line a report still counts as near it, in metres.
     */
    public static final double NEAR_DISTANCE = 100;

    @Override
    public void register(StandInServer server) {
        server.route("GET", "api/v2/reports/types", request -> Response.json(200, server.data.all("report_types")));
        server.route("GET", "api/v2/reports/sources", request -> Response.json(200, server.data.all("report_sources")));

        // bbox is "west,south,east,north".
        server.route("GET", "api/v3/reports", request -> {
            String[] bbox = request.queryParameters.getOrDefault("bbox", "").split(",");
            if (bbox.length != 4) {
                return Response.json(400, JsonParser.parseString("{\"error\":\"bbox\"}"));
            }
            double west = Double.parseDouble(bbox[0]), south = Double.parseDouble(bbox[1]);
            double east = Double.parseDouble(bbox[2]), north = Double.parseDouble(bbox[3]);
            JsonArray inside = new JsonArray();
            for (JsonElement report : server.data.all("reports")) {
                double latitude = report.getAsJsonObject().get("latitude").getAsDouble();
                double longitude = report.getAsJsonObject().get("longitude").getAsDouble();
                if (latitude >= south && latitude <= north && longitude >= west && longitude <= east) {
                    inside.add(report);
                }
            }
            return Response.json(200, inside);
        });

        // The body is the line's points, each a GeoJSON point.
        server.route("POST", "api/v2/reports/near", request -> {
            JsonArray line = request.json().getAsJsonArray();
            JsonArray near = new JsonArray();
            for (JsonElement report : server.data.all("reports")) {
                double latitude = report.getAsJsonObject().get("latitude").getAsDouble();
                double longitude = report.getAsJsonObject().get("longitude").getAsDouble();
                if (distanceToLine(latitude, longitude, line) <= NEAR_DISTANCE) {
                    near.add(report);
                }
            }
            return Response.json(200, near);
        });

        server.route("POST", "api/v2/reports", request -> {
            JsonObject report;
            boolean hasPhoto = false;
            String contentType = first(request.headers.get("Content-Type"));
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
                String reportPart = part(request.body, boundary, "report");
                if (reportPart == null) {
                    return Response.json(400, JsonParser.parseString("{\"error\":\"report part\"}"));
                }
                report = JsonParser.parseString(reportPart).getAsJsonObject();
                hasPhoto = part(request.body, boundary, "photo") != null;
            } else {
                report = request.json().getAsJsonObject();
            }
            report.remove("id");
            report.addProperty("user", request.queryParameters.get("user"));
            report.addProperty("created", now());
            report.addProperty("updated", now());
            report.addProperty("status", "OPEN");
            report.addProperty("publicationStatus", "PUBLISHED");
            JsonObject stored = server.data.put("reports", report);
            if (hasPhoto) {
                stored.addProperty("photo", server.getUrl() + "photos/reports/" + stored.get("id").getAsString() + ".jpg");
                stored = server.data.put("reports", stored);
            }
            return Response.json(201, stored);
        });

        server.route("GET", "api/v2/reports/{reportId}/reviews", request -> {
            JsonObject report = server.data.get("reports", request.pathParameters.get("reportId"));
            if (report == null) {
                return Response.notFound();
            }
            JsonArray reviews = new JsonArray();
            for (JsonElement item : server.data.all("reviews")) {
                JsonObject review = item.getAsJsonObject();
                if (review.get("report").getAsString().equals(request.pathParameters.get("reportId"))) {
                    reviews.add(shown(review, report));
                }
            }
            return Response.json(200, reviews);
        });

        server.route("POST", "api/v2/reports/{reportId}/reviews", request -> {
            String userId = request.queryParameters.get("user");
            if (userId == null || userId.isEmpty()) {
                return Response.json(401, JsonParser.parseString("{\"error\":\"user\"}"));
            }
            String reportId = request.pathParameters.get("reportId");
            JsonObject report = server.data.get("reports", reportId);
            if (report == null) {
                return Response.notFound();
            }
            JsonObject review = request.json().getAsJsonObject();
            review.remove("id");
            review.addProperty("report", Long.parseLong(reportId));
            review.addProperty("user", userId);
            review.addProperty("created", now());
            return Response.json(201, shown(server.data.put("reviews", review), report));
        });
    }

    /**
     * The review as it is shown: without its sender's id, flagged isCreator when the report's creator
     * sent it.
     */
    private static JsonObject shown(JsonObject review, JsonObject report) {
        JsonObject shown = review.deepCopy();
        shown.remove("user");
        JsonElement creator = report.get("user");
        shown.addProperty("isCreator", creator != null && !creator.isJsonNull() && creator.getAsString().equals(review.get("user").getAsString()));
        return shown;
    }

    /**
     * The content of the named part of a multipart body, or null.
     */
    private static String part(String body, String boundary, String name) {
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd >= 0 && part.substring(0, headersEnd).contains("name=\"" + name + "\"")) {
                String content = part.substring(headersEnd + 4);
                return content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
            }
        }
        return null;
    }

    /**
     * Distance in metres from a point to the nearest segment of the line (local flat projection).
     */
    private static double distanceToLine(double latitude, double longitude, JsonArray line) {
        double metresPerDegree = 111_320;
        double cos = Math.cos(Math.toRadians(latitude));
        double best = Double.MAX_VALUE;
        double[] previous = null;
        for (JsonElement point : line) {
            JsonArray coordinates = point.getAsJsonObject().getAsJsonArray("coordinates");
            double[] current = {(coordinates.get(0).getAsDouble() - longitude) * metresPerDegree * cos,
                    (coordinates.get(1).getAsDouble() - latitude) * metresPerDegree};
            double[] start = previous == null ? current : previous;
            double dx = current[0] - start[0], dy = current[1] - start[1];
            double lengthSquared = dx * dx + dy * dy;
            double t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, -(start[0] * dx + start[1] * dy) / lengthSquared));
            best = Math.min(best, Math.hypot(start[0] + t * dx, start[1] + t * dy));
            previous = current;
        }
        return best;
    }

    private static String first(List<String> values) {
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }
}
