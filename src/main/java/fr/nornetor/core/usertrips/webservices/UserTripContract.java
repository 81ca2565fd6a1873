package fr.nornetor.core.usertrips.webservices;

import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.core.usertrips.UserTrip;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit description of the server's endpoints for a user's trips and their POI annotations.
 */
public interface UserTripContract {

    @GET("api/v2/users/{userId}/trips")
    Call<List<UserTrip>> getUserTrips(@Path("userId") String userId);

    @GET("api/v2/users/{userId}/trips/{userTripId}")
    Call<UserTrip> getUserTrip(@Path("userId") String userId, @Path("userTripId") long userTripId);

    /**
     * The annotations of one trip, or of all the user's trips when userTripId is null.
     */
    @GET("api/v2/users/{userId}/poi_annotations")
    Call<List<UserPoiAnnotation>> getPoiAnnotations(@Path("userId") String userId, @Query("user_trip_id") Long userTripId);
}
