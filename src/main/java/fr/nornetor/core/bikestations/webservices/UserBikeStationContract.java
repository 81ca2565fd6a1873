/*
 * Each method maps to one HTTP call under api/v2/users/{userId}/bss, and the returned Call does
 * nothing until it is executed or enqueued.
 */
package fr.nornetor.core.bikestations.webservices;

import fr.nornetor.core.bikestations.UserBikeStation;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit description of a user's favourite bike stations.
 */
public interface UserBikeStationContract {

    @GET("api/v2/users/{userId}/bss")
    Call<List<UserBikeStation>> getUserBikeStations(@Path("userId") String userId);

    @POST("api/v2/users/{userId}/bss")
    Call<UserBikeStation> addUserBikeStation(@Path("userId") String userId, @Body UserBikeStation userBikeStation);

    /**
     * A deletion returns the raw ResponseBody rather than a parsed model, and bikeStationId fills
     * the second path segment.
     */
    @DELETE("api/v2/users/{userId}/bss/{bikeStationId}")
    Call<ResponseBody> removeUserBikeStation(@Path("userId") String userId, @Path("bikeStationId") long bikeStationId);
}
