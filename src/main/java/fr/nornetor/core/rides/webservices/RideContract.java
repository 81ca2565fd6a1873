package fr.nornetor.core.rides.webservices;

import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit description of the server's ride endpoints.
 */
public interface RideContract {

    @GET("api/v2/rides/themes")
    Call<List<RideTheme>> getRideThemes();

    @GET("api/v2/rides")
    Call<List<Ride>> getRides();

    @GET("api/v2/rides/{rideId}")
    Call<Ride> getRide(@Path("rideId") long rideId);

    @GET("api/v2/rides/nearby")
    Call<List<Ride>> getNearbyRides(@Query("latitude") double latitude, @Query("longitude") double longitude);

    /**
     * Parameters: title, min_length, max_length (m), themes (ids separated by ','), latitude and
     * longitude; each one optional.
     */
    @GET("api/v2/rides/autocomplete")
    Call<List<Ride>> autocompleteRides(@QueryMap Map<String, String> parameters);
}
