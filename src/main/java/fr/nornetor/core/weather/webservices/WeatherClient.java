package fr.nornetor.core.weather.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.weather.WeatherOnRoute;
import fr.nornetor.core.weather.WeatherOnRouteRequest;

/**
 * Asks the server for the weather along an itinerary.
 */
public interface WeatherClient {

    void getWeatherOnRoute(WeatherOnRouteRequest request, NornetorCallback<WeatherOnRoute> callback);
}
