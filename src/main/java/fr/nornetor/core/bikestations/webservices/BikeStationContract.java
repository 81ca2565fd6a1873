/*
 * Declares the four bike sharing HTTP calls that Retrofit turns into Call objects. Paths are
 * relative to the Retrofit base URL.
 */
package fr.nornetor.core.bikestations.webservices;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.common.IdList;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit description of the bike sharing endpoints.
 */
public interface BikeStationContract {

    @GET("api/v2/bss/providers")
    Call<List<BikeStationProvider>> getProviders();

    @GET("api/v2/bss/stations")
    Call<List<BikeStation>> getStations();

    /**
     * POST is used because the station ids travel in the request body as an IdList, not in the
     * URL.
     */
    @POST("api/v2/bss/availabilities")
    Call<List<BikeStationAvailability>> getAvailabilities(@Body IdList bikeStationIds);

    /**
     * The station id fills the {id} segment of the path.
     */
    @GET("api/v2/bss/stations/{id}/availability")
    Call<BikeStationAvailability> getAvailability(@Path("id") long bikeStationId);
}
