/*
 * Builds BikeParkingManager instances for Dagger by calling
 * ManagerModule.provideBikeParkingManager with preferences, a client and a repository. get()
 * routes through the static provideInstance, which resolves the three providers and passes the
 * results to proxyProvideBikeParkingManager for the module call and the null check. No instance is
 * kept, so each get() yields whatever the module returns on that call.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.BikeParkingClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideBikeParkingManagerFactory implements Factory<BikeParkingManager> {
  public final ManagerModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<BikeParkingClient> clientProvider;

  public final Provider<BikeParkingRepository> repositoryProvider;

  /**
   * Stores references only; no provider is queried during construction.
   */
  public ManagerModule_ProvideBikeParkingManagerFactory(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<BikeParkingClient> clientProvider,
      Provider<BikeParkingRepository> repositoryProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BikeParkingManager get() {
    return provideInstance(module, prefsProvider, clientProvider, repositoryProvider);
  }

  public static BikeParkingManager provideInstance(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<BikeParkingClient> clientProvider,
      Provider<BikeParkingRepository> repositoryProvider) {
    // Resolves prefs, then client, then repository. An exception from one provider stops the rest
    // and skips the module call.
    return proxyProvideBikeParkingManager(module, prefsProvider.get(), clientProvider.get(), repositoryProvider.get());
  }

  public static ManagerModule_ProvideBikeParkingManagerFactory create(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<BikeParkingClient> clientProvider,
      Provider<BikeParkingRepository> repositoryProvider) {
    return new ManagerModule_ProvideBikeParkingManagerFactory(module, prefsProvider, clientProvider, repositoryProvider);
  }

  public static BikeParkingManager proxyProvideBikeParkingManager(ManagerModule instance,
      SharedPreferencesRepository prefs, BikeParkingClient client,
      BikeParkingRepository repository) {
    // A null from the module becomes a NullPointerException here rather than a null manager.
    return Preconditions.checkNotNull(instance.provideBikeParkingManager(prefs, client, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
