/*
 * Maps weather alert operations onto HTTP paths. Listing and creating sit under a saved itinerary,
 * while update and delete reach the alert by its own id under the user, with no itinerary in the
 * path.
 */
package fr.nornetor.core.itinerary.webservices;

import fr.nornetor.core.itinerary.SavedItineraryWeatherAlert;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Retrofit description of the weather alert API, per user.
 */
public interface SavedItineraryWeatherAlertContract {

    /**
     * Long ids are placed in the path in decimal form.
     */
    @GET("api/v2/users/{userId}/routes/{savedItineraryId}/weatheralerts")
    Call<List<SavedItineraryWeatherAlert>> getWeatherAlerts(@Path("userId") String userId, @Path("savedItineraryId") long savedItineraryId);

    @POST("api/v2/users/{userId}/routes/{savedItineraryId}/weatheralerts")
    Call<SavedItineraryWeatherAlert> createWeatherAlert(@Path("userId") String userId, @Path("savedItineraryId") long savedItineraryId,
                                                        @Body SavedItineraryWeatherAlert weatherAlert);

    @PUT("api/v2/users/{userId}/weatheralerts/{id}")
    Call<SavedItineraryWeatherAlert> updateWeatherAlert(@Path("userId") String userId, @Path("id") long id, @Body SavedItineraryWeatherAlert weatherAlert);

    /**
     * The delete response is converted to an alert, like the create and update responses.
     */
    @DELETE("api/v2/users/{userId}/weatheralerts/{id}")
    Call<SavedItineraryWeatherAlert> deleteWeatherAlert(@Path("userId") String userId, @Path("id") long id);
}
