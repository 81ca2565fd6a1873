/*
 * Declares the three requests on one user's saved rides, each keyed by the user id in the path.
 */
package fr.nornetor.core.rides.webservices;

import fr.nornetor.core.rides.UserRide;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit description of the server's endpoints for the rides a user saved.
 */
public interface UserRideContract {

    @GET("api/v2/users/{userId}/rides")
    Call<List<UserRide>> getUserRides(@Path("userId") String userId);

    @POST("api/v2/users/{userId}/rides")
    Call<UserRide> addUserRide(@Path("userId") String userId, @Body UserRide userRide);

    /**
     * Returns ResponseBody rather than a model; the caller only checks for success.
     */
    @DELETE("api/v2/users/{userId}/rides/{rideId}")
    Call<ResponseBody> removeUserRide(@Path("userId") String userId, @Path("rideId") long rideId);
}
