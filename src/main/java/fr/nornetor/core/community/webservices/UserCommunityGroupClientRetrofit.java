/*
 * Retrofit implementation of UserCommunityGroupClient for the signed-in user. Each call first asks
 * userId for the current user's id. Without a signed-in user the callback gets an UNAUTHORIZED
 * failure at once and no request is built. Otherwise the call fills a payload where one is needed,
 * calls the contract method under api/v2/users/{id}/, and enqueues it with a
 * CommonRetrofitCallback around the caller's callback. The account manager is read on every call,
 * so a sign-in or sign-out takes effect on the next request.
 */
package fr.nornetor.core.community.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.community.CommunityGroup;
import fr.nornetor.core.community.CommunityGroupChallenge;
import fr.nornetor.core.community.CommunityGroupChallengeUserProgress;
import fr.nornetor.core.community.UserCommunityGroup;
import fr.nornetor.core.community.UserCommunityGroupList;
import fr.nornetor.core.community.webservices.payloads.UserGroupChallengeJoinPayload;
import fr.nornetor.core.community.webservices.payloads.UserGroupJoinPayload;
import fr.nornetor.core.community.webservices.payloads.UserGroupUpdatePayload;
import fr.nornetor.injects.bus.AppBus;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public class UserCommunityGroupClientRetrofit implements UserCommunityGroupClient {

    public Context context;
    public AppBus bus;
    public UserCommunityGroupContract client;
    /**
     * Consulted on every call rather than caching a user id.
     */
    public AccountManager accountManager;

    public UserCommunityGroupClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager) {
        this.context = context;
        this.bus = bus;
        // The proxy is built once here and reused for each request.
        this.client = restAdapter.create(UserCommunityGroupContract.class);
        this.accountManager = accountManager;
    }

    @Override
    public void getUserCommunityGroups(NornetorCallback<UserCommunityGroupList> callback) {
        // A null id means the callback has already been failed, so nothing else is done.
        String userId = userId(callback);
        if (userId != null) {
            client.getUserCommunityGroups(userId).enqueue(new CommonRetrofitCallback<>(context, callback));
        }
    }

    @Override
    public void joinCommunityGroup(CommunityGroup group, String invitationCode, NornetorCallback<UserCommunityGroup> callback) {
        String userId = userId(callback);
        if (userId != null) {
            UserGroupJoinPayload payload = new UserGroupJoinPayload();
            payload.groupId = group.id;
            payload.invitationCode = invitationCode;
            // Joining always opts in to the group's challenges; updateCommunityGroup can turn this
            // off afterwards.
            payload.automaticallyJoinChallenges = true;
            client.joinCommunityGroup(userId, payload).enqueue(new CommonRetrofitCallback<>(context, callback));
        }
    }

    @Override
    public void updateCommunityGroup(CommunityGroup group, UserCommunityGroup userGroup, NornetorCallback<UserCommunityGroup> callback) {
        String userId = userId(callback);
        if (userId != null) {
            UserGroupUpdatePayload payload = new UserGroupUpdatePayload();
            // Only this setting is sent; the other fields of userGroup are ignored.
            payload.automaticallyJoinChallenges = userGroup.automaticallyJoinChallenges;
            // The group's id comes from group, not from userGroup, so the two arguments must refer
            // to the same group.
            client.updateCommunityGroup(userId, group.id, payload).enqueue(new CommonRetrofitCallback<>(context, callback));
        }
    }

    @Override
    public void leaveCommunityGroup(CommunityGroup group, NornetorCallback<ResponseBody> callback) {
        String userId = userId(callback);
        if (userId != null) {
            // The raw ResponseBody is returned because the answer carries no model to convert.
            client.leaveCommunityGroup(userId, group.id).enqueue(new CommonRetrofitCallback<>(context, callback));
        }
    }

    @Override
    public void joinChallenge(CommunityGroupChallenge challenge, NornetorCallback<CommunityGroupChallengeUserProgress> callback) {
        String userId = userId(callback);
        if (userId != null) {
            UserGroupChallengeJoinPayload payload = new UserGroupChallengeJoinPayload();
            // The challenge id goes in the body while its group id goes in the path.
            payload.challengeId = challenge.id;
            client.joinChallenge(userId, challenge.groupId, payload).enqueue(new CommonRetrofitCallback<>(context, callback));
        }
    }

    /**
     * The signed-in user's id, or null after failing the callback.
     */
    public String userId(NornetorCallback<?> callback) {
        // isUserConnected is checked first so that getUser is only used when a user is signed in.
        if (accountManager.isUserConnected()) {
            return accountManager.getUser().getId();
        }
        // With a null callback the missing user goes unreported and the caller's method simply
        // returns.
        if (callback != null) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED, "no user signed in"));
        }
        return null;
    }

    public interface UserCommunityGroupContract {

        /**
         * The user id is a string path segment, unlike the long group ids.
         */
        @GET("api/v2/users/{id}/communities/")
        Call<UserCommunityGroupList> getUserCommunityGroups(@Path("id") String userId);

        /**
         * Joining posts to the membership collection; the group is named in the payload, not the
         * path.
         */
        @POST("api/v2/users/{id}/communities/")
        Call<UserCommunityGroup> joinCommunityGroup(@Path("id") String userId, @Body UserGroupJoinPayload payload);

        @PUT("api/v2/users/{id}/communities/{groupId}/")
        Call<UserCommunityGroup> updateCommunityGroup(@Path("id") String userId, @Path("groupId") long groupId, @Body UserGroupUpdatePayload payload);

        /**
         * Leaving is a DELETE on the membership, addressed by user and group.
         */
        @DELETE("api/v2/users/{id}/communities/{groupId}/")
        Call<ResponseBody> leaveCommunityGroup(@Path("id") String userId, @Path("groupId") long groupId);

        /**
         * Joining a challenge answers with the user's progress in it.
         */
        @POST("api/v2/users/{id}/communities/{groupId}/challenges/")
        Call<CommunityGroupChallengeUserProgress> joinChallenge(@Path("id") String userId, @Path("groupId") long groupId,
                                                               @Body UserGroupChallengeJoinPayload payload);
    }
}
