/*
 * Builds a RideSetClient by resolving the bus, Retrofit instance and RideSetRepository from
 * providers and passing them to WebServicesModule.provideRideSetClient. get delegates to
 * provideInstance, which resolves the providers, then to proxyProvideRideSetClient, which makes
 * the module call and checks the result for null. The constructor only stores its arguments, and
 * every get repeats the module call without caching.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.webservices.RideSetClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideRideSetClientFactory
  implements Factory<RideSetClient>
{
  public final WebServicesModule module;
  public final Provider<AppBus> busProvider;
  public final Provider<Retrofit> restAdapterProvider;
  /**
   * Repository provider held alongside the bus and Retrofit providers; it is resolved last, so it
   * is only asked once those two have succeeded.
   */
  public final Provider<RideSetRepository> rideSetRepositoryProvider;

  public WebServicesModule_ProvideRideSetClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider, Provider<RideSetRepository> rideSetRepositoryProvider)
  {
    this.module = module;
    this.busProvider = busProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.rideSetRepositoryProvider = rideSetRepositoryProvider;
  }

  @Override
  public RideSetClient get()
  {
    return provideInstance(this.module, this.busProvider, this.restAdapterProvider, this.rideSetRepositoryProvider);
  }

  public static RideSetClient provideInstance(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider, Provider<RideSetRepository> rideSetRepositoryProvider) {
    // Resolves bus, Retrofit, then the repository in that order; a provider exception ends the
    // call before provideRideSetClient.
    return proxyProvideRideSetClient(module, busProvider.get(), restAdapterProvider.get(), rideSetRepositoryProvider.get());
  }

  public static WebServicesModule_ProvideRideSetClientFactory create(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider, Provider<RideSetRepository> rideSetRepositoryProvider) {
    return new WebServicesModule_ProvideRideSetClientFactory(module, busProvider, restAdapterProvider, rideSetRepositoryProvider);
  }

  public static RideSetClient proxyProvideRideSetClient(WebServicesModule instance, AppBus bus, Retrofit restAdapter, RideSetRepository rideSetRepository) {
    // A null RideSetClient from the module is turned into a NullPointerException with this message
    // rather than being returned.
    return Preconditions.checkNotNull(instance.provideRideSetClient(bus, restAdapter, rideSetRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
