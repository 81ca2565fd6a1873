package server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.Map;
import java.util.TreeMap;

import server.Endpoints;
import server.StandInData;
import server.StandInServer;
import server.StandInServer.Response;

/**
 * Stands in for the backend's endpoints of a user's traces (collection "user_traces", each with
 * the user_id of its owner and the created date the server gave it) and of the stats summed from
 * them over the current week (from Monday), month or year, in the server's time zone.
 */
public class UserTraceEndpoints implements Endpoints {

    @Override
    public void register(StandInServer server) {
        StandInData data = server.data;
        server.route("GET", "api/v2/users/{userId}/traces", RideEndpoints.owned(server, request ->
                Response.json(200, RideEndpoints.array(RideEndpoints.ofUser(data.all("user_traces"), request.pathParameters.get("userId"))))));
        server.route("POST", "api/v2/users/{userId}/traces", RideEndpoints.owned(server, request -> {
            JsonObject trace = request.json().getAsJsonObject();
            if (!trace.has("start_datetime") || trace.get("start_datetime").isJsonNull()) {
                return Response.json(400, RideEndpoints.error("start_datetime missing"));
            }
            trace.remove("id");
            trace.addProperty("user_id", request.pathParameters.get("userId"));
            trace.addProperty("created", OffsetDateTime.now().toString());
            return Response.json(201, data.put("user_traces", trace));
        }));
        server.route("GET", "api/v2/users/{userId}/stats", RideEndpoints.owned(server, request -> {
            String period = request.queryParameters.get("period");
            LocalDate start = periodStart(period, LocalDate.now());
            if (start == null) {
                return Response.json(400, RideEndpoints.error("unknown period"));
            }
            ZoneId zone = ZoneId.systemDefault();
            long distance = 0;
            long duration = 0;
            int count = 0;
            Map<LocalDate, long[]> days = new TreeMap<>();
            for (JsonObject trace : RideEndpoints.ofUser(data.all("user_traces"), request.pathParameters.get("userId"))) {
                LocalDate day = OffsetDateTime.parse(trace.get("start_datetime").getAsString()).atZoneSameInstant(zone).toLocalDate();
                if (day.isBefore(start) || day.isAfter(LocalDate.now())) {
                    continue;
                }
                long traceDistance = trace.get("distance").getAsLong();
                long traceDuration = trace.get("duration").getAsLong();
                distance += traceDistance;
                duration += traceDuration;
                count++;
                long[] sums = days.computeIfAbsent(day, d -> new long[3]);
                sums[0] += traceDistance;
                sums[1] += traceDuration;
                sums[2]++;
            }
            JsonArray items = new JsonArray();
            for (Map.Entry<LocalDate, long[]> day : days.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("date", ZonedDateTime.of(day.getKey().atStartOfDay(), zone).toOffsetDateTime().toString());
                item.addProperty("distance", day.getValue()[0]);
                item.addProperty("duration", day.getValue()[1]);
                item.addProperty("nb_user_traces", day.getValue()[2]);
                items.add(item);
            }
            JsonObject stat = new JsonObject();
            stat.addProperty("period", period);
            stat.addProperty("distance", distance);
            stat.addProperty("duration", duration);
            stat.addProperty("nb_user_traces", count);
            stat.add("items", items);
            return Response.json(200, stat);
        }));
    }

    /**
     * First day of the period that holds today, or null for an unknown period.
     */
    static LocalDate periodStart(String period, LocalDate today) {
        if ("CURRENT_WEEK".equals(period)) {
            return today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        } else if ("CURRENT_MONTH".equals(period)) {
            return today.withDayOfMonth(1);
        } else if ("CURRENT_YEAR".equals(period)) {
            return today.withDayOfYear(1);
        }
        return null;
    }
}
