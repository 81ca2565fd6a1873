/*
 * Declares a single endpoint: a POST of a serialized WeatherOnRouteRequest, resolved against the
 * Retrofit base URL, whose reply is read as WeatherOnRoute.
 */
package fr.nornetor.core.weather.webservices;

import fr.nornetor.core.weather.WeatherOnRoute;
import fr.nornetor.core.weather.WeatherOnRouteRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit description of the weather API.
 */
public interface WeatherContract {

    @POST("api/v2/weather/route")
    Call<WeatherOnRoute> getWeatherOnRoute(@Body WeatherOnRouteRequest request);
}
