package fr.nornetor.core.stats.webservices;

import fr.nornetor.core.stats.UserTraceStat;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit description of the server's endpoint of a user's stats.
 */
public interface StatsContract {

    @GET("api/v2/users/{userId}/stats")
    Call<UserTraceStat> getUserTraceStat(@Path("userId") String userId, @Query("period") ApiStatPeriod period);
}
