/*
 * One POST call: the path's {id} is filled from the computed route ID, the feedback object is the
 * body, and the response is read as an ItineraryFeedback.
 */
package fr.nornetor.core.itinerary.webservices;

import fr.nornetor.core.itinerary.ItineraryFeedback;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit description of the itinerary feedback API.
 */
public interface ItineraryFeedbackContract {

    @POST("api/v2/computedroutes/{id}/feedbacks")
    Call<ItineraryFeedback> sendFeedback(@Path("id") String computedRouteId, @Body ItineraryFeedback feedback);
}
