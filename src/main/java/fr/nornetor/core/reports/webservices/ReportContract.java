/*
 * Declares the report endpoints for Retrofit; ReportClientRetrofit creates the implementation from
 * it and calls each one.
 */
package fr.nornetor.core.reports.webservices;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportSource;
import fr.nornetor.core.reports.ReportType;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit description of the report endpoints.
 */
public interface ReportContract {

    @GET("api/v2/reports/types")
    Call<List<ReportType>> getReportTypes();

    @GET("api/v2/reports/sources")
    Call<List<ReportSource>> getReportSources();

    /**
     * bbox is "west,south,east,north".
     */
    @GET("api/v3/reports")
    Call<List<Report>> inBounds(@Query("bbox") String bbox);

    /**
     * The points go in the request body, serialized by Retrofit's converter, not in the query.
     */
    @POST("api/v2/reports/near")
    Call<List<Report>> nearGeometry(@Body List<GeoPoint> geometry);

    /**
     * user is the id of the connected user who made the report, null for none.
     */
    @POST("api/v2/reports")
    Call<Report> createReport(@Query("user") String userId, @Body Report report);

    @Multipart
    @POST("api/v2/reports")
    Call<Report> createReportWithPhoto(@Query("user") String userId, @Part("report") Report report, @Part MultipartBody.Part photo);
}
