/*
 * Registers the account routes on the server and keeps users, tokens, devices, logs and test
 * assignments in the server's data collections. Registration and login store a new random token of
 * 40 hex digits that points at the user's id. withUser finds the user through that token and
 * refuses a path id that belongs to another user before it runs the handler. Stored users keep a
 * SHA-256 hex digest of the password, which publicUser drops from the copy it returns.
 */
package server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Endpoints;
import server.StandInServer;
import server.StandInServer.Request;
import server.StandInServer.Response;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stands in for the backend's accounts: e-mail/password registration and login issuing a token, the
 * token check ("Authorization: Token ..."), the user read, updated and removed with its options and
 * parameters, logs and data export, the device's push token, and the A-B tests assigned to devices.
 * Sign-in with another provider is refused (not rebuilt).
 * <p>
 * Collections: "users" (with a password digest that never leaves the server), "tokens" (id = token),
 * "devices", "user_logs", "abtests" (seed: code and the share of devices put in the test, "ratio")
 * and "abtest_assignments". Other endpoints find the user of a request with {@link #userOf}.
 */
public class AccountEndpoints implements Endpoints {

    public static final SecureRandom random = new SecureRandom();

    public StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("POST", "api/v2/registration", this::register)
                .route("POST", "api/v2/login", this::login)
                .route("POST", "api/v2/login/{provider}", request -> error(400, "sign-in with " + request.pathParameters.get("provider") + " is not available"))
                .route("POST", "api/v2/logout", this::logout)
                .route("GET", "api/v2/users/{id}", request -> withUser(request, user -> Response.json(200, publicUser(user))))
                .route("PUT", "api/v2/users/{id}", this::updateUser)
                .route("DELETE", "api/v2/users/{id}", this::deleteUser)
                .route("PUT", "api/v2/users/{id}/options", request -> updatePart(request, "options"))
                .route("PUT", "api/v2/users/{id}/parameters", request -> updatePart(request, "parameters"))
                .route("POST", "api/v2/users/{id}/logs", this::addLogs)
                .route("GET", "api/v2/users/{id}/data", this::userData)
                .route("POST", "api/v2/users/{id}/abtests", this::bindAbTests)
                .route("POST", "api/v2/devices", this::addDevice)
                .route("GET", "api/v2/abtests", this::assignAbTests);
    }

    /**
     * The user whose token the request's Authorization header carries, or null.
     */
    public static JsonObject userOf(StandInServer server, Request request) {
        List<String> values = request.headers.get("Authorization");
        if (values == null) {
            return null;
        }
        for (String value : values) {
            // The header value is accepted with or without a leading "Token ", and the rest is
            // looked up as the id of a token item.
            JsonObject token = server.data.get("tokens", value.replaceFirst("^Token\\s+", "").trim());
            if (token != null) {
                return server.data.get("users", token.get("user").getAsString());
            }
        }
        return null;
    }

    public interface UserHandler {
        Response handle(JsonObject user) throws Exception;
    }

    /**
     * 401 without a valid token, 403 when the path's user is another one.
     */
    public Response withUser(Request request, UserHandler handler) throws Exception {
        JsonObject user = userOf(server, request);
        if (user == null) {
            return error(401, "invalid token");
        }
        String id = request.pathParameters.get("id");
        if (id != null && !id.equals(user.get("id").getAsString())) {
            return error(403, "not this user");
        }
        return handler.handle(user);
    }

    public Response register(Request request) throws Exception {
        JsonObject body = request.json().getAsJsonObject();
        String email = string(body, "email");
        String password = string(body, "password");
        if (email.isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || password.isEmpty()) {
            return error(400, "invalid e-mail or password");
        }
        if (findByEmail(email) != null) {
            return error(409, "e-mail already taken");
        }

        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("username", email.substring(0, email.indexOf('@')));
        user.addProperty("password", digest(password));
        JsonObject options = new JsonObject();
        for (String name : new String[]{"automatic_recalcul", "vocal_guide", "vibrations", "notifications", "save_traces"}) {
            options.addProperty(name, true);
        }
        options.addProperty("activity_detection", false);
        options.addProperty("receive_newsletters", false);
        options.addProperty("receive_activity_emails", false);
        user.add("options", options);
        // The parameters a new account starts with are the app's defaults: the onboarding's bike
        // profile (MEDIAN) at its speed, and the language that the app asks for.
        JsonObject parameters = new JsonObject();
        parameters.addProperty("profile", "MEDIAN");
        parameters.addProperty("bike_type", "TRADITIONAL");
        parameters.addProperty("average_speed", 15);
        parameters.addProperty("e_bike", false);
        List<String> languages = request.headers.get("Accept-Language");
        parameters.addProperty("language", languages != null && !languages.isEmpty() ? languages.get(0) : "en");
        user.add("parameters", parameters);
        JsonObject stats = new JsonObject();
        stats.addProperty("total_distance", 0);
        stats.addProperty("total_traces", 0);
        user.add("stats", stats);

        return Response.json(201, signedIn(server.data.put("users", user), true));
    }

    public Response login(Request request) throws Exception {
        JsonObject body = request.json().getAsJsonObject();
        JsonObject user = findByEmail(string(body, "email"));
        if (user == null || !user.get("password").getAsString().equals(digest(string(body, "password")))) {
            return error(400, "wrong e-mail or password");
        }
        return Response.json(200, signedIn(user, false));
    }

    public Response logout(Request request) {
        List<String> values = request.headers.get("Authorization");
        if (values != null) {
            for (String value : values) {
                server.data.remove("tokens", value.replaceFirst("^Token\\s+", "").trim());
            }
        }
        return new Response(204, null);
    }

    public Response updateUser(Request request) throws Exception {
        return withUser(request, user -> {
            JsonObject body = request.json().getAsJsonObject();
            for (String name : new String[]{"username", "options", "parameters"}) {
                if (body.has(name) && !body.get(name).isJsonNull()) {
                    // Only these three fields are replaced; an email, password, stats or id in the
                    // body is ignored.
                    user.add(name, body.get(name));
                }
            }
            return Response.json(200, publicUser(server.data.put("users", user)));
        });
    }

    public Response updatePart(Request request, String part) throws Exception {
        return withUser(request, user -> {
            JsonElement body = request.json();
            if (!body.isJsonObject()) {
                return error(400, part + " expected");
            }
            user.add(part, body);
            return Response.json(200, server.data.put("users", user).get(part));
        });
    }

    public Response deleteUser(Request request) throws Exception {
        return withUser(request, user -> {
            String id = user.get("id").getAsString();
            server.data.remove("users", id);
            for (String collection : new String[]{"tokens", "devices", "user_logs", "user_communities"}) {
                for (JsonElement item : server.data.all(collection)) {
                    if (item.getAsJsonObject().get("user").getAsString().equals(id)) {
                        server.data.remove(collection, item.getAsJsonObject().get("id").getAsString());
                    }
                }
            }
            return new Response(204, null);
        });
    }

    public Response addLogs(Request request) throws Exception {
        return withUser(request, user -> {
            JsonObject logs = request.json().getAsJsonObject();
            logs.remove("id");
            logs.add("user", user.get("id"));
            server.data.put("user_logs", logs);
            return new Response(201, null);
        });
    }

    public Response userData(Request request) throws Exception {
        return withUser(request, user -> {
            JsonObject data = new JsonObject();
            data.add("user", publicUser(user));
            for (String collection : new String[]{"user_logs", "user_communities", "devices"}) {
                data.add(collection, ofUser(collection, user));
            }
            return Response.json(200, data);
        });
    }

    public Response addDevice(Request request) throws Exception {
        return withUser(request, user -> {
            String token = string(request.json().getAsJsonObject(), "token");
            if (token.isEmpty()) {
                return error(400, "token expected");
            }
            JsonObject device = new JsonObject();
            device.addProperty("id", token);
            device.add("user", user.get("id"));
            return Response.json(201, server.data.put("devices", device));
        });
    }

    /**
     * Puts the asking device in or out of each test, at random with the test's ratio.
     */
    public Response assignAbTests(Request request) {
        JsonArray assignments = new JsonArray();
        for (JsonElement test : server.data.all("abtests")) {
            JsonObject assignment = new JsonObject();
            assignment.addProperty("id", UUID.randomUUID().toString());
            assignment.add("code", test.getAsJsonObject().get("code"));
            // A ratio of 0.25 enables the test for about a quarter of calls. Each call stores new
            // assignments with fresh ids, and bindAbTests later attaches the caller's user to the
            // ids the app sends back.
            assignment.addProperty("enabled", random.nextDouble() < test.getAsJsonObject().get("ratio").getAsDouble());
            server.data.put("abtest_assignments", assignment);
            assignments.add(assignment);
        }
        return Response.json(200, assignments);
    }

    public Response bindAbTests(Request request) throws Exception {
        return withUser(request, user -> {
            for (JsonElement sent : request.json().getAsJsonArray()) {
                JsonObject assignment = server.data.get("abtest_assignments", string(sent.getAsJsonObject(), "id"));
                if (assignment != null) {
                    assignment.add("user", user.get("id"));
                    server.data.put("abtest_assignments", assignment);
                }
            }
            JsonArray bound = ofUser("abtest_assignments", user);
            for (JsonElement assignment : bound) {
                assignment.getAsJsonObject().remove("user");
            }
            return Response.json(200, bound);
        });
    }

    public JsonObject signedIn(JsonObject user, boolean justRegistered) {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        JsonObject token = new JsonObject();
        token.addProperty("id", hex(bytes));
        token.add("user", user.get("id"));
        server.data.put("tokens", token);

        JsonObject answer = publicUser(user);
        answer.add("token", token.get("id"));
        answer.addProperty("just_registered", justRegistered);
        return answer;
    }

    public JsonObject findByEmail(String email) {
        for (JsonElement user : server.data.all("users")) {
            if (string(user.getAsJsonObject(), "email").equalsIgnoreCase(email)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonArray ofUser(String collection, JsonObject user) {
        JsonArray items = new JsonArray();
        for (JsonElement item : server.data.all(collection)) {
            JsonElement owner = item.getAsJsonObject().get("user");
            if (owner != null && !owner.isJsonNull() && owner.getAsString().equals(user.get("id").getAsString())) {
                items.add(item);
            }
        }
        return items;
    }

    public static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    public static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static Response error(int status, String message) {
        return Response.json(status, Collections.singletonMap("error", message));
    }

    public static String digest(String password) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)));
    }

    public static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
