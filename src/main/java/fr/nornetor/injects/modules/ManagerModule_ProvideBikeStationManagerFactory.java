/*
 * Builds BikeStationManager instances for Dagger from ManagerModule.provideBikeStationManager,
 * which takes a client, two repositories and preferences. The object keeps the module and four
 * providers. get() forwards them to provideInstance, which resolves each once and hands the
 * concrete objects to proxyProvideBikeStationManager. That final step makes the module call and
 * turns a null result into a NullPointerException. Nothing is cached between get() calls.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideBikeStationManagerFactory implements Factory<BikeStationManager> {
  public final ManagerModule module;

  public final Provider<BikeStationClient> clientProvider;

  public final Provider<BikeStationRepository> repositoryProvider;

  public final Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  /**
   * Keeps the providers unresolved, so creating the factory does not create a client or a
   * repository.
   */
  public ManagerModule_ProvideBikeStationManagerFactory(ManagerModule module,
      Provider<BikeStationClient> clientProvider,
      Provider<BikeStationRepository> repositoryProvider,
      Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
    this.bikeStationProviderRepositoryProvider = bikeStationProviderRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Each call builds through the module again, so repeated get() calls return different objects
   * whenever the module creates new ones.
   */
  @Override
  public BikeStationManager get() {
    return provideInstance(module, clientProvider, repositoryProvider, bikeStationProviderRepositoryProvider, prefsProvider);
  }

  public static BikeStationManager provideInstance(ManagerModule module,
      Provider<BikeStationClient> clientProvider,
      Provider<BikeStationRepository> repositoryProvider,
      Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    // Argument order fixes the resolution order: client, station repository, provider repository,
    // then preferences. A failure in one provider leaves the later providers untouched.
    return proxyProvideBikeStationManager(module, clientProvider.get(), repositoryProvider.get(), bikeStationProviderRepositoryProvider.get(), prefsProvider.get());
  }

  /**
   * Static factory method equivalent to the public constructor.
   */
  public static ManagerModule_ProvideBikeStationManagerFactory create(ManagerModule module,
      Provider<BikeStationClient> clientProvider,
      Provider<BikeStationRepository> repositoryProvider,
      Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return new ManagerModule_ProvideBikeStationManagerFactory(module, clientProvider, repositoryProvider, bikeStationProviderRepositoryProvider, prefsProvider);
  }

  public static BikeStationManager proxyProvideBikeStationManager(ManagerModule instance,
      BikeStationClient client, BikeStationRepository repository,
      BikeStationProviderRepository bikeStationProviderRepository,
      SharedPreferencesRepository prefs) {
    // Guarantees callers a non-null BikeStationManager, because the module result passes through
    // checkNotNull, which throws with the given message on null.
    return Preconditions.checkNotNull(instance.provideBikeStationManager(client, repository, bikeStationProviderRepository, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
