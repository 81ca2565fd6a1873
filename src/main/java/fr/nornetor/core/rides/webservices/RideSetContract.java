package fr.nornetor.core.rides.webservices;

import fr.nornetor.core.rides.RideSet;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit description of the server's ride set endpoint.
 */
public interface RideSetContract {

    @GET("api/v2/ridesets")
    Call<List<RideSet>> getRideSets();
}
