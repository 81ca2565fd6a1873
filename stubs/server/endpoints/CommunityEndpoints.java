package server.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Endpoints;
import server.StandInServer;
import server.StandInServer.Request;
import server.StandInServer.Response;

/**
 * Stands in for the backend's community groups: groups, challenges, rankings, news, activity and
 * invitations come from the seed data ("communities", "community_challenges", "community_ranks",
 * "community_news", "community_activities", "community_invitations"); the signed-in user's
 * memberships ("user_communities") and challenge entries ("community_challenge_members") are stored.
 * A group with "invitation_only" is joined only with one of its invitation codes.
 */
public class CommunityEndpoints implements Endpoints {

    public StandInServer server;
    public AccountEndpoints accounts = new AccountEndpoints();

    @Override
    public void register(StandInServer server) {
        this.server = server;
        this.accounts.server = server;
        server.route("GET", "api/v2/communities", request -> Response.json(200, server.data.all("communities")))
                .route("GET", "api/v2/communities/invites/{code}", this::invitation)
                .route("GET", "api/v2/communities/{groupId}/challenges", request -> Response.json(200,
                        filter("community_challenges", "group_id", request.pathParameters.get("groupId"))))
                .route("GET", "api/v2/communities/{groupId}/challenges/{challengeId}/ranks", this::ranks)
                .route("GET", "api/v2/communities/{groupId}/news", request -> Response.json(200,
                        filter("community_news", "group_id", request.pathParameters.get("groupId"))))
                .route("GET", "api/v2/communities/{groupId}/activity", this::activity)
                .route("GET", "api/v2/users/{id}/communities", request -> accounts.withUser(request, user -> {
                    JsonArray memberships = new JsonArray();
                    for (JsonElement membership : filter("user_communities", "user", user.get("id").getAsString())) {
                        memberships.add(membership(membership.getAsJsonObject()));
                    }
                    return Response.json(200, memberships);
                }))
                .route("POST", "api/v2/users/{id}/communities", this::join)
                .route("PUT", "api/v2/users/{id}/communities/{groupId}", this::update)
                .route("DELETE", "api/v2/users/{id}/communities/{groupId}", this::leave)
                .route("POST", "api/v2/users/{id}/communities/{groupId}/challenges", this::joinChallenge);
    }

    public Response invitation(Request request) {
        JsonObject invitation = server.data.get("community_invitations", request.pathParameters.get("code"));
        if (invitation == null) {
            return AccountEndpoints.error(404, "no such invitation");
        }
        JsonObject answer = new JsonObject();
        answer.add("code", invitation.get("id"));
        answer.add("group", server.data.get("communities", invitation.get("group_id").getAsString()));
        return Response.json(200, answer);
    }

    /**
     * The seed ranking, then the users who joined since, with no progress yet.
     */
    public Response ranks(Request request) {
        String challengeId = request.pathParameters.get("challengeId");
        JsonArray ranks = new JsonArray();
        for (JsonElement rank : filter("community_ranks", "challenge_id", challengeId)) {
            rank.getAsJsonObject().remove("id");
            rank.getAsJsonObject().remove("challenge_id");
            ranks.add(rank);
        }
        for (JsonElement member : filter("community_challenge_members", "challenge_id", challengeId)) {
            JsonObject user = server.data.get("users", member.getAsJsonObject().get("user").getAsString());
            if (user != null) {
                JsonObject rank = new JsonObject();
                rank.addProperty("rank", ranks.size() + 1);
                rank.add("username", user.get("username"));
                rank.addProperty("progress_value", 0);
                ranks.add(rank);
            }
        }
        return Response.json(200, ranks);
    }

    public Response activity(Request request) {
        String period = request.queryParameters.getOrDefault("period", "current_week");
        for (JsonElement activity : filter("community_activities", "group_id", request.pathParameters.get("groupId"))) {
            if (period.equals(AccountEndpoints.string(activity.getAsJsonObject(), "period"))) {
                return Response.json(200, activity);
            }
        }
        return AccountEndpoints.error(404, "no activity for " + period);
    }

    public Response join(Request request) throws Exception {
        return accounts.withUser(request, user -> {
            JsonObject body = request.json().getAsJsonObject();
            String groupId = AccountEndpoints.string(body, "group_id");
            JsonObject group = server.data.get("communities", groupId);
            if (group == null) {
                return AccountEndpoints.error(404, "no such group");
            }
            if (group.has("invitation_only") && group.get("invitation_only").getAsBoolean()) {
                JsonObject invitation = server.data.get("community_invitations", AccountEndpoints.string(body, "invitation_code"));
                if (invitation == null || !invitation.get("group_id").getAsString().equals(groupId)) {
                    return AccountEndpoints.error(403, "invitation needed");
                }
            }
            JsonObject membership = find(user, groupId);
            if (membership == null) {
                membership = new JsonObject();
                membership.add("user", user.get("id"));
                membership.add("group_id", group.get("id"));
                group.addProperty("total_members", group.get("total_members").getAsLong() + 1);
                server.data.put("communities", group);
            }
            membership.addProperty("joined_manually", true);
            membership.add("automatically_join_challenges", body.get("automatically_join_challenges"));
            return Response.json(201, membership(server.data.put("user_communities", membership)));
        });
    }

    public Response update(Request request) throws Exception {
        return accounts.withUser(request, user -> {
            JsonObject membership = find(user, request.pathParameters.get("groupId"));
            if (membership == null) {
                return AccountEndpoints.error(404, "not a member");
            }
            membership.add("automatically_join_challenges", request.json().getAsJsonObject().get("automatically_join_challenges"));
            return Response.json(200, membership(server.data.put("user_communities", membership)));
        });
    }

    public Response leave(Request request) throws Exception {
        return accounts.withUser(request, user -> {
            String groupId = request.pathParameters.get("groupId");
            JsonObject membership = find(user, groupId);
            if (membership == null) {
                return AccountEndpoints.error(404, "not a member");
            }
            server.data.remove("user_communities", membership.get("id").getAsString());
            JsonObject group = server.data.get("communities", groupId);
            group.addProperty("total_members", Math.max(0, group.get("total_members").getAsLong() - 1));
            server.data.put("communities", group);
            for (JsonElement entry : filter("community_challenge_members", "user", user.get("id").getAsString())) {
                if (AccountEndpoints.string(entry.getAsJsonObject(), "group_id").equals(groupId)) {
                    server.data.remove("community_challenge_members", entry.getAsJsonObject().get("id").getAsString());
                }
            }
            return new Response(204, null);
        });
    }

    public Response joinChallenge(Request request) throws Exception {
        return accounts.withUser(request, user -> {
            String groupId = request.pathParameters.get("groupId");
            JsonObject challenge = server.data.get("community_challenges", AccountEndpoints.string(request.json().getAsJsonObject(), "challenge_id"));
            if (challenge == null || !challenge.get("group_id").getAsString().equals(groupId)) {
                return AccountEndpoints.error(404, "no such challenge");
            }
            if (find(user, groupId) == null) {
                return AccountEndpoints.error(403, "not a member");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("id", user.get("id").getAsString() + "-" + challenge.get("id").getAsString());
            entry.add("user", user.get("id"));
            entry.add("group_id", challenge.get("group_id"));
            entry.add("challenge_id", challenge.get("id"));
            server.data.put("community_challenge_members", entry);

            JsonObject progress = new JsonObject();
            progress.addProperty("rank", filter("community_ranks", "challenge_id", challenge.get("id").getAsString()).size()
                    + filter("community_challenge_members", "challenge_id", challenge.get("id").getAsString()).size());
            progress.addProperty("progress_value", 0);
            progress.addProperty("current_bonus", 0);
            progress.add("challenge", challenge);
            return Response.json(201, progress);
        });
    }

    /**
     * A stored membership as the app reads it: the group itself in place of its id.
     */
    public JsonObject membership(JsonObject stored) {
        JsonObject answer = new JsonObject();
        answer.add("id", stored.get("id"));
        answer.add("group", server.data.get("communities", stored.get("group_id").getAsString()));
        answer.add("joined_manually", stored.get("joined_manually"));
        answer.add("automatically_join_challenges", stored.get("automatically_join_challenges"));
        return answer;
    }

    public JsonObject find(JsonObject user, String groupId) {
        for (JsonElement membership : filter("user_communities", "user", user.get("id").getAsString())) {
            if (AccountEndpoints.string(membership.getAsJsonObject(), "group_id").equals(groupId)) {
                return membership.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonArray filter(String collection, String field, String value) {
        JsonArray items = new JsonArray();
        for (JsonElement item : server.data.all(collection)) {
            if (AccountEndpoints.string(item.getAsJsonObject(), field).equals(value)) {
                items.add(item);
            }
        }
        return items;
    }
}
