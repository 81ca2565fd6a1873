/*
 * Supplies GeoAggloClient to a Dagger graph by passing an AppBus, a Retrofit instance and a
 * GeoAggloRepository to WebServicesModule.provideGeoAggloClient. The repository comes through its
 * own Provider, so this factory relies on whatever binding supplies GeoAggloRepository in the
 * graph. get() resolves the three Providers via provideInstance and builds through
 * proxyProvideGeoAggloClient, which refuses null; nothing is kept between calls.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClient;
import fr.nornetor.injects.bus.AppBus;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class WebServicesModule_ProvideGeoAggloClientFactory implements Factory<GeoAggloClient> {
  public final WebServicesModule module;

  public final Provider<AppBus> appBusProvider;

  public final Provider<Retrofit> restAdapterProvider;

  /**
   * Resolved only inside get(), so a repository is fetched from the graph each time a client is
   * built.
   */
  public final Provider<GeoAggloRepository> geoAggloRepositoryProvider;

  public WebServicesModule_ProvideGeoAggloClientFactory(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<Retrofit> restAdapterProvider,
      Provider<GeoAggloRepository> geoAggloRepositoryProvider) {
    this.module = module;
    this.appBusProvider = appBusProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.geoAggloRepositoryProvider = geoAggloRepositoryProvider;
  }

  @Override
  public GeoAggloClient get() {
    return provideInstance(module, appBusProvider, restAdapterProvider, geoAggloRepositoryProvider);
  }

  public static GeoAggloClient provideInstance(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<Retrofit> restAdapterProvider,
      Provider<GeoAggloRepository> geoAggloRepositoryProvider) {
    // Resolution order is bus, Retrofit, repository; an exception from an earlier Provider stops
    // the later ones and the module call.
    return proxyProvideGeoAggloClient(module, appBusProvider.get(), restAdapterProvider.get(), geoAggloRepositoryProvider.get());
  }

  public static WebServicesModule_ProvideGeoAggloClientFactory create(WebServicesModule module,
      Provider<AppBus> appBusProvider, Provider<Retrofit> restAdapterProvider,
      Provider<GeoAggloRepository> geoAggloRepositoryProvider) {
    return new WebServicesModule_ProvideGeoAggloClientFactory(module, appBusProvider, restAdapterProvider, geoAggloRepositoryProvider);
  }

  public static GeoAggloClient proxyProvideGeoAggloClient(WebServicesModule instance, AppBus appBus,
      Retrofit restAdapter, GeoAggloRepository geoAggloRepository) {
    // A null client from the module is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGeoAggloClient(appBus, restAdapter, geoAggloRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
