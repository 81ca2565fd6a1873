/*
 * Retrofit implementation of CommunityGroupClient. The constructor turns CommunityGroupContract
 * into a Retrofit proxy once. Each method then builds the matching GET Call and enqueues it with a
 * CommonRetrofitCallback that carries the context and the caller's callback. enqueue is
 * asynchronous, so every method returns before the answer arrives. Paths have no leading slash, so
 * Retrofit resolves them against the base URL of the Retrofit instance passed in.
 */
package fr.nornetor.core.community.webservices;

import android.content.Context;

import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.community.CommunityGroupActivity;
import fr.nornetor.core.community.CommunityGroupChallengeList;
import fr.nornetor.core.community.CommunityGroupChallengeRankList;
import fr.nornetor.core.community.CommunityGroupList;
import fr.nornetor.core.community.CommunityGroupNews;
import fr.nornetor.core.community.UserCommunityGroupInvitation;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class CommunityGroupClientRetrofit implements CommunityGroupClient {

    public Context context;
    public AppBus bus;
    /**
     * The proxy Retrofit generates from the contract; each of its methods returns a new Call per
     * invocation.
     */
    public CommunityGroupContract client;

    public CommunityGroupClientRetrofit(Context context, AppBus bus, Retrofit restAdapter) {
        this.context = context;
        this.bus = bus;
        // The Retrofit instance must already carry the base URL and the JSON converter used for
        // the result types.
        this.client = restAdapter.create(CommunityGroupContract.class);
    }

    @Override
    public void getCommunityGroups(NornetorCallback<CommunityGroupList> callback) {
        // CommonRetrofitCallback turns the Retrofit response into one onSuccess or onFailure call
        // on the given callback.
        client.getCommunityGroups().enqueue(new CommonRetrofitCallback<>(context, callback));
    }

    @Override
    public void getChallenges(long groupId, NornetorCallback<CommunityGroupChallengeList> callback) {
        client.getChallenges(groupId).enqueue(new CommonRetrofitCallback<>(context, callback));
    }

    @Override
    public void getChallengeRanks(long groupId, long challengeId, NornetorCallback<CommunityGroupChallengeRankList> callback) {
        client.getChallengeRanks(groupId, challengeId).enqueue(new CommonRetrofitCallback<>(context, callback));
    }

    @Override
    public void getNews(long groupId, NornetorCallback<List<CommunityGroupNews>> callback) {
        client.getNews(groupId).enqueue(new CommonRetrofitCallback<>(context, callback));
    }

    @Override
    public void getActivity(long groupId, String period, NornetorCallback<CommunityGroupActivity> callback) {
        // period goes into the query string; Retrofit leaves out a query parameter whose value is
        // null.
        client.getActivity(groupId, period).enqueue(new CommonRetrofitCallback<>(context, callback));
    }

    @Override
    public void getInvitation(String code, NornetorCallback<UserCommunityGroupInvitation> callback) {
        // Retrofit URL-encodes the code as a path segment, so characters such as a slash cannot
        // change the path.
        client.getInvitation(code).enqueue(new CommonRetrofitCallback<>(context, callback));
    }

    /**
     * Relative endpoint paths, each ending in a slash.
     */
    public interface CommunityGroupContract {

        @GET("api/v2/communities/")
        Call<CommunityGroupList> getCommunityGroups();

        @GET("api/v2/communities/{groupId}/challenges/")
        Call<CommunityGroupChallengeList> getChallenges(@Path("groupId") long groupId);

        /**
         * Both path values are long ids placed in the URL as decimal text.
         */
        @GET("api/v2/communities/{groupId}/challenges/{challengeId}/ranks/")
        Call<CommunityGroupChallengeRankList> getChallengeRanks(@Path("groupId") long groupId, @Path("challengeId") long challengeId);

        @GET("api/v2/communities/{groupId}/news/")
        Call<List<CommunityGroupNews>> getNews(@Path("groupId") long groupId);

        @GET("api/v2/communities/{groupId}/activity/")
        Call<CommunityGroupActivity> getActivity(@Path("groupId") long groupId, @Query("period") String period);

        @GET("api/v2/communities/invites/{code}/")
        Call<UserCommunityGroupInvitation> getInvitation(@Path("code") String code);
    }
}
