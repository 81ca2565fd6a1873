/*
 * Declares the Retrofit routes of the user API, each keyed by the user id in the path. For
 * example, user "42" maps to api/v2/users/42/ and its options to api/v2/users/42/options/. Each
 * method returns an unexecuted Call that the caller must run.
 */
package fr.nornetor.core.user.webservices;

import fr.nornetor.core.user.User;
import fr.nornetor.core.user.UserLogs;
import fr.nornetor.core.user.UserOptions;
import fr.nornetor.core.user.UserParameters;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Retrofit routes of the user API.
 */
public interface UserContract {

    @GET("api/v2/users/{id}/")
    Call<User> getUser(@Path("id") String userId);

    @PUT("api/v2/users/{id}/")
    Call<User> updateUser(@Path("id") String userId, @Body User user);

    @PUT("api/v2/users/{id}/parameters/")
    Call<UserParameters> updateUserParameters(@Path("id") String userId, @Body UserParameters parameters);

    @PUT("api/v2/users/{id}/options/")
    Call<UserOptions> updateUserOptions(@Path("id") String userId, @Body UserOptions options);

    /**
     * The routes typed ResponseBody hand back the raw body without parsing it into a model.
     */
    @DELETE("api/v2/users/{id}/")
    Call<ResponseBody> deleteAccount(@Path("id") String userId);

    @POST("api/v2/users/{id}/logs/")
    Call<ResponseBody> sendUserLogs(@Path("id") String userId, @Body UserLogs logs);

    @GET("api/v2/users/{id}/data/")
    Call<ResponseBody> downloadUserData(@Path("id") String userId);
}
