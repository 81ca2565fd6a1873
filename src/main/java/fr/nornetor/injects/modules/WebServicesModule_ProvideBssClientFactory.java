/*
 * Supplies a BikeStationClient built from an AppBus, a Retrofit instance, a BikeStationRepository
 * and a BikeStationProviderRepository. create or the constructor records the module and the four
 * providers without resolving them. On each get, provideInstance pulls one value from every
 * provider and passes them to proxyProvideBssClient. That method calls
 * WebServicesModule.provideBssClient and refuses a null result. Nothing in the class caches the
 * client, so repeated get calls invoke the module each time.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} generated from WebServicesModule.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServicesModule_ProvideBssClientFactory implements Factory<BikeStationClient> {
  public final WebServicesModule module;

  public final Provider<AppBus> busProvider;

  public final Provider<Retrofit> restAdapterProvider;

  public final Provider<BikeStationRepository> bikeStationRepositoryProvider;

  // Kept separate from the station repository provider; the two are resolved independently and
  // passed as distinct arguments.
  public final Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider;

  // Stores the references as given; a null provider is not detected until get dereferences it and
  // throws a NullPointerException.
  public WebServicesModule_ProvideBssClientFactory(WebServicesModule module,
      Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider,
      Provider<BikeStationRepository> bikeStationRepositoryProvider,
      Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
    this.bikeStationProviderRepositoryProvider = bikeStationProviderRepositoryProvider;
  }

  @Override
  public BikeStationClient get() {
    return provideInstance(module, busProvider, restAdapterProvider, bikeStationRepositoryProvider, bikeStationProviderRepositoryProvider);
  }

  // Resolution order follows Java's left-to-right argument evaluation: bus, Retrofit, station
  // repository, then provider repository. An exception from one provider prevents the later ones
  // from being called.
  public static BikeStationClient provideInstance(WebServicesModule module,
      Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider,
      Provider<BikeStationRepository> bikeStationRepositoryProvider,
      Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider) {
    return proxyProvideBssClient(module, busProvider.get(), restAdapterProvider.get(), bikeStationRepositoryProvider.get(), bikeStationProviderRepositoryProvider.get());
  }

  public static WebServicesModule_ProvideBssClientFactory create(WebServicesModule module,
      Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider,
      Provider<BikeStationRepository> bikeStationRepositoryProvider,
      Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider) {
    return new WebServicesModule_ProvideBssClientFactory(module, busProvider, restAdapterProvider, bikeStationRepositoryProvider, bikeStationProviderRepositoryProvider);
  }

  // The name uses Bss while the module method is provideBssClient and the result type is
  // BikeStationClient; the static helper lets callers build the client from values they already
  // hold.
  public static BikeStationClient proxyProvideBssClient(WebServicesModule instance, AppBus bus,
      Retrofit restAdapter, BikeStationRepository bikeStationRepository,
      BikeStationProviderRepository bikeStationProviderRepository) {
    // A null returned by provideBssClient becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBssClient(bus, restAdapter, bikeStationRepository, bikeStationProviderRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
