package fr.nornetor.core.reports.webservices;

import fr.nornetor.core.reports.Review;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit description of the review endpoints; "user" is the id of the user who sends.
 */
public interface ReviewContract {

    @GET("api/v2/reports/{reportId}/reviews")
    Call<List<Review>> getReviews(@Path("reportId") String reportId);

    @POST("api/v2/reports/{reportId}/reviews")
    Call<Review> addReview(@Path("reportId") String reportId, @Query("user") String userId, @Body Review review);
}
