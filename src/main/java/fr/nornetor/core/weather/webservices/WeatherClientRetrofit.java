/*
 * Sends weather-on-route requests through a WeatherContract proxy that Retrofit builds once in the
 * constructor. Each response is passed to the caller's NornetorCallback through
 * CommonRetrofitCallback.
 */
package fr.nornetor.core.weather.webservices;

import android.content.Context;

import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.weather.WeatherOnRoute;
import fr.nornetor.core.weather.WeatherOnRouteRequest;

import retrofit2.Retrofit;

/**
 * WeatherClient on the shared Retrofit adapter.
 */
public class WeatherClientRetrofit implements WeatherClient {

    public Context context;
    public WeatherContract client;

    public WeatherClientRetrofit(Context context, Retrofit restAdapter) {
        this.context = context;
        this.client = restAdapter.create(WeatherContract.class);
    }

    @Override
    public void getWeatherOnRoute(WeatherOnRouteRequest request, NornetorCallback<WeatherOnRoute> callback) {
        // enqueue returns at once and runs the call asynchronously. The caller's callback is
        // reached only through the CommonRetrofitCallback wrapper.
        client.getWeatherOnRoute(request).enqueue(new CommonRetrofitCallback<WeatherOnRoute>(context, callback));
    }
}
