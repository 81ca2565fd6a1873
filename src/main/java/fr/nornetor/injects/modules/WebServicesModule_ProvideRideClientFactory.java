/*
 * Produces a RideClient from the bus, Retrofit instance, ride and ride-theme repositories and a
 * SavedItineraryClient, all resolved from providers and passed to
 * WebServicesModule.provideRideClient. Unlike most of the client factories beside it, it takes no
 * AccountManager. Control runs get → provideInstance → proxyProvideRideClient, where the module
 * builds the client and a null result is rejected. The stored providers are shared by every get,
 * and no client is kept between calls.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideRideClientFactory
  implements Factory<RideClient>
{
  public final WebServicesModule module;
  public final Provider<AppBus> busProvider;
  public final Provider<Retrofit> restAdapterProvider;
  public final Provider<RideRepository> rideRepositoryProvider;
  public final Provider<RideThemeRepository> rideThemeRepositoryProvider;
  /**
   * The SavedItineraryClient comes through a provider, so it is resolved at get time together with
   * the other dependencies, not at construction.
   */
  public final Provider<SavedItineraryClient> savedItineraryClientProvider;

  public WebServicesModule_ProvideRideClientFactory(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider, Provider<RideRepository> rideRepositoryProvider, Provider<RideThemeRepository> rideThemeRepositoryProvider, Provider<SavedItineraryClient> savedItineraryClientProvider)
  {
    this.module = module;
    this.busProvider = busProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.rideThemeRepositoryProvider = rideThemeRepositoryProvider;
    this.savedItineraryClientProvider = savedItineraryClientProvider;
  }

  @Override
  public RideClient get()
  {
    // Hands over the stored fields unchanged; the static provideInstance does all resolution.
    return provideInstance(this.module, this.busProvider, this.restAdapterProvider, this.rideRepositoryProvider, this.rideThemeRepositoryProvider, this.savedItineraryClientProvider);
  }

  public static RideClient provideInstance(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider, Provider<RideRepository> rideRepositoryProvider, Provider<RideThemeRepository> rideThemeRepositoryProvider, Provider<SavedItineraryClient> savedItineraryClientProvider) {
    // Arguments are evaluated left to right: bus, Retrofit, ride repository, theme repository,
    // then the SavedItineraryClient; the first provider to throw stops the rest and skips the
    // module call.
    return proxyProvideRideClient(module, busProvider.get(), restAdapterProvider.get(), rideRepositoryProvider.get(), rideThemeRepositoryProvider.get(), savedItineraryClientProvider.get());
  }

  public static WebServicesModule_ProvideRideClientFactory create(WebServicesModule module, Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider, Provider<RideRepository> rideRepositoryProvider, Provider<RideThemeRepository> rideThemeRepositoryProvider, Provider<SavedItineraryClient> savedItineraryClientProvider) {
    // Static construction path equivalent to the public constructor, with no checks of its own.
    return new WebServicesModule_ProvideRideClientFactory(module, busProvider, restAdapterProvider, rideRepositoryProvider, rideThemeRepositoryProvider, savedItineraryClientProvider);
  }

  public static RideClient proxyProvideRideClient(WebServicesModule instance, AppBus bus, Retrofit restAdapter, RideRepository rideRepository, RideThemeRepository rideThemeRepository, SavedItineraryClient savedItineraryClient) {
    // checkNotNull raises a NullPointerException with this message if provideRideClient returns
    // null, so get never yields null.
    return Preconditions.checkNotNull(instance.provideRideClient(bus, restAdapter, rideRepository, rideThemeRepository, savedItineraryClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
