package fr.nornetor.core.geoagglos.webservices;

import fr.nornetor.core.geoagglos.GeoAgglo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit description of the metropolitan area endpoints.
 */
public interface GeoAggloContract {

    @GET("api/v2/geoagglos")
    Call<List<GeoAgglo>> getGeoAgglos();
}
