/*
 * Supplies a BikeParkingClient by passing an AppBus, a Retrofit instance and a
 * BikeParkingRepository to WebServicesModule.provideParkingsClient. Creating the factory only
 * records the module and providers. get resolves those providers via provideInstance, and
 * proxyProvideParkingsClient builds the client through the module while rejecting a null result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.BikeParkingClient;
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
public final class WebServicesModule_ProvideParkingsClientFactory implements Factory<BikeParkingClient> {
  public final WebServicesModule module;

  public final Provider<AppBus> busProvider;

  public final Provider<Retrofit> restAdapterProvider;

  public final Provider<BikeParkingRepository> bikeParkingRepositoryProvider;

  // No argument is validated; a null provider leads to a NullPointerException only once get runs.
  public WebServicesModule_ProvideParkingsClientFactory(WebServicesModule module,
      Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider,
      Provider<BikeParkingRepository> bikeParkingRepositoryProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.restAdapterProvider = restAdapterProvider;
    this.bikeParkingRepositoryProvider = bikeParkingRepositoryProvider;
  }

  @Override
  public BikeParkingClient get() {
    return provideInstance(module, busProvider, restAdapterProvider, bikeParkingRepositoryProvider);
  }

  // Left-to-right evaluation resolves the bus, then Retrofit, then the parking repository on every
  // call. The module is invoked again each time because this class holds no cached client.
  public static BikeParkingClient provideInstance(WebServicesModule module,
      Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider,
      Provider<BikeParkingRepository> bikeParkingRepositoryProvider) {
    return proxyProvideParkingsClient(module, busProvider.get(), restAdapterProvider.get(), bikeParkingRepositoryProvider.get());
  }

  public static WebServicesModule_ProvideParkingsClientFactory create(WebServicesModule module,
      Provider<AppBus> busProvider, Provider<Retrofit> restAdapterProvider,
      Provider<BikeParkingRepository> bikeParkingRepositoryProvider) {
    return new WebServicesModule_ProvideParkingsClientFactory(module, busProvider, restAdapterProvider, bikeParkingRepositoryProvider);
  }

  // Named after provideParkingsClient while returning BikeParkingClient; callers holding the three
  // values can use it to skip the providers.
  public static BikeParkingClient proxyProvideParkingsClient(WebServicesModule instance, AppBus bus,
      Retrofit restAdapter, BikeParkingRepository bikeParkingRepository) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideParkingsClient(bus, restAdapter, bikeParkingRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
