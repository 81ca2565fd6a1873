/*
 * Supplies a WeatherClient to the Dagger graph by calling WebServicesModule.provideWeatherClient
 * with the Retrofit instance read from its provider on each get(). A null result from the module
 * is rejected with a NullPointerException, and no client is cached between calls.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.weather.webservices.WeatherClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideWeatherClientFactory implements Factory<WeatherClient> {
  public final WebServicesModule module;

  public final Provider<Retrofit> restAdapterProvider;

  public WebServicesModule_ProvideWeatherClientFactory(WebServicesModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public WeatherClient get() {  
    return provideInstance(module, restAdapterProvider);
  }

  public static WeatherClient provideInstance(WebServicesModule module,
      Provider<Retrofit> restAdapterProvider) {
    // The Retrofit provider is read on every call, so a new client is built each time.
    return proxyProvideWeatherClient(module, restAdapterProvider.get());
  }

  public static WebServicesModule_ProvideWeatherClientFactory create(WebServicesModule module,
      Provider<Retrofit> restAdapterProvider) {  
    return new WebServicesModule_ProvideWeatherClientFactory(module, restAdapterProvider);
  }

  public static WeatherClient proxyProvideWeatherClient(WebServicesModule instance,
      Retrofit restAdapter) {
    // Throws a NullPointerException with this message if provideWeatherClient returns null.
    return Preconditions.checkNotNull(
        instance.provideWeatherClient(restAdapter), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
