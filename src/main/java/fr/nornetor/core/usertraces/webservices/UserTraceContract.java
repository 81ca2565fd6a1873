package fr.nornetor.core.usertraces.webservices;

import fr.nornetor.core.usertraces.UserTrace;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit description of the server's endpoint receiving a user's traces.
 */
public interface UserTraceContract {

    @POST("api/v2/users/{userId}/traces")
    Call<UserTrace> send(@Path("userId") String userId, @Body UserTrace userTrace);
}
