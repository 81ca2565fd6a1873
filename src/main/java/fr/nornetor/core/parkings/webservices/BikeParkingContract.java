/*
 * Declares the two GET requests Retrofit builds, with paths relative to its base URL; getParking
 * places the id inside the path.
 */
package fr.nornetor.core.parkings.webservices;

import fr.nornetor.core.parkings.BikeParking;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit description of the bike parking endpoints.
 */
public interface BikeParkingContract {

    @GET("api/v2/parkings")
    Call<List<BikeParking>> getParkings();

    @GET("api/v2/parkings/{id}")
    Call<BikeParking> getParking(@Path("id") Long id);
}
