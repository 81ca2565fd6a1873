/*
 * Declares the four saved-place calls that Retrofit turns into HTTP requests under
 * api/v2/users/{userId}/places. Listing and creating act on the collection; replacing and deleting
 * act on one place, chosen by its numeric id. Bodies and answers are UserPlace objects, except for
 * delete, whose raw body is returned unparsed.
 */
package fr.nornetor.core.userplaces.webservices;

import fr.nornetor.core.userplaces.UserPlace;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Retrofit description of the server's endpoints for a user's saved places.
 */
public interface UserPlaceContract {

    @GET("api/v2/users/{userId}/places")
    Call<List<UserPlace>> getUserPlaces(@Path("userId") String userId);

    @POST("api/v2/users/{userId}/places")
    Call<UserPlace> addUserPlace(@Path("userId") String userId, @Body UserPlace userPlace);

    @PUT("api/v2/users/{userId}/places/{placeId}")
    Call<UserPlace> updateUserPlace(@Path("userId") String userId, @Path("placeId") long placeId, @Body UserPlace userPlace);

    @DELETE("api/v2/users/{userId}/places/{placeId}")
    Call<ResponseBody> removeUserPlace(@Path("userId") String userId, @Path("placeId") long placeId);
}
