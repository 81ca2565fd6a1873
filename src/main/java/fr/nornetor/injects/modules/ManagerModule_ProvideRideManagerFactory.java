/*
 * Produces a RideManager from five collaborators: the preferences repository, ride client, ride
 * repository, ride theme repository and saved itinerary client. It fetches them from providers and
 * passes them to ManagerModule.provideRideManager. A call to get() forwards the stored providers
 * to the static provideInstance, which unwraps them and calls proxyProvideRideManager. The static
 * create() method builds the factory from a module and the five providers. Nothing is cached here,
 * so every get() resolves all five dependencies and calls the module method again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideRideManagerFactory implements Factory<RideManager> {
  public final ManagerModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<RideClient> clientProvider;

  public final Provider<RideRepository> rideRepositoryProvider;

  public final Provider<RideThemeRepository> rideThemeRepositoryProvider;

  /**
   * The client type comes from the itinerary package, not the rides package, so building a
   * RideManager also needs a SavedItineraryClient binding in the graph.
   */
  public final Provider<SavedItineraryClient> savedItineraryClientProvider;

  /**
   * Assigns the six references without touching the providers, so creating the factory triggers no
   * construction.
   */
  public ManagerModule_ProvideRideManagerFactory(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<RideClient> clientProvider,
      Provider<RideRepository> rideRepositoryProvider,
      Provider<RideThemeRepository> rideThemeRepositoryProvider,
      Provider<SavedItineraryClient> savedItineraryClientProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.clientProvider = clientProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.rideThemeRepositoryProvider = rideThemeRepositoryProvider;
    this.savedItineraryClientProvider = savedItineraryClientProvider;
  }

  @Override
  public RideManager get() {
    // Passes the fields in the same order that provideInstance declares its parameters.
    return provideInstance(module, prefsProvider, clientProvider, rideRepositoryProvider, rideThemeRepositoryProvider, savedItineraryClientProvider);
  }

  public static RideManager provideInstance(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<RideClient> clientProvider,
      Provider<RideRepository> rideRepositoryProvider,
      Provider<RideThemeRepository> rideThemeRepositoryProvider,
      Provider<SavedItineraryClient> savedItineraryClientProvider) {
    // The five get() calls run left to right in parameter order. An exception from any provider
    // leaves the later providers unqueried and provideRideManager uncalled.
    return proxyProvideRideManager(module, prefsProvider.get(), clientProvider.get(), rideRepositoryProvider.get(), rideThemeRepositoryProvider.get(), savedItineraryClientProvider.get());
  }

  public static ManagerModule_ProvideRideManagerFactory create(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<RideClient> clientProvider,
      Provider<RideRepository> rideRepositoryProvider,
      Provider<RideThemeRepository> rideThemeRepositoryProvider,
      Provider<SavedItineraryClient> savedItineraryClientProvider) {
    return new ManagerModule_ProvideRideManagerFactory(module, prefsProvider, clientProvider, rideRepositoryProvider, rideThemeRepositoryProvider, savedItineraryClientProvider);
  }

  public static RideManager proxyProvideRideManager(ManagerModule instance,
      SharedPreferencesRepository prefs, RideClient client, RideRepository rideRepository,
      RideThemeRepository rideThemeRepository, SavedItineraryClient savedItineraryClient) {
    // A null RideManager from the module becomes a NullPointerException with this message, so
    // callers never see null.
    return Preconditions.checkNotNull(instance.provideRideManager(prefs, client, rideRepository, rideThemeRepository, savedItineraryClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
