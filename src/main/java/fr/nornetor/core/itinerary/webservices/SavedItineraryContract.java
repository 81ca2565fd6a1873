/*
 * Declares the HTTP endpoints that Retrofit turns into calls for a user's saved itineraries: list,
 * fetch one, create, update and delete, plus a reorder request answered with waypoints. Ids here
 * are strings and go into the path as given.
 */
package fr.nornetor.core.itinerary.webservices;

import com.google.gson.JsonElement;

import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.RouteReorderRequest;
import fr.nornetor.core.itinerary.SavedItineraryRequest;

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
 * Retrofit description of the saved itinerary API. A saved itinerary comes as its itinerary's
 * JSON, read by SavedItineraryPayload.fromJson.
 */
public interface SavedItineraryContract {

    /**
     * Returns one raw JSON element for each of that user's saved itineraries.
     */
    @GET("api/v2/users/{userId}/routes")
    Call<List<JsonElement>> getUserSavedItineraries(@Path("userId") String userId);

    /**
     * Fetches by route id alone, with no user in the path.
     */
    @GET("api/v2/routes/{id}")
    Call<JsonElement> getSavedItinerary(@Path("id") String id);

    @POST("api/v2/users/{userId}/routes")
    Call<JsonElement> save(@Path("userId") String userId, @Body SavedItineraryRequest request);

    @PUT("api/v2/users/{userId}/routes/{id}")
    Call<JsonElement> update(@Path("userId") String userId, @Path("id") String id, @Body SavedItineraryRequest request);

    /**
     * Returns the raw ResponseBody, so the body is not converted.
     */
    @DELETE("api/v2/users/{userId}/routes/{id}")
    Call<ResponseBody> remove(@Path("userId") String userId, @Path("id") String id);

    @POST("api/v2/routes/reorder")
    Call<List<Waypoint>> routeReorder(@Body RouteReorderRequest request);
}
