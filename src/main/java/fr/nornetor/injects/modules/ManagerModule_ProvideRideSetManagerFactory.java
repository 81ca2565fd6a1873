/*
 * Creates a RideSetManager by resolving the preferences repository, ride set client and ride set
 * repository from providers and handing them to ManagerModule.provideRideSetManager. The chain
 * runs from get() through provideInstance to proxyProvideRideSetManager, and create() is the
 * static way to build the factory. Each get() repeats the chain, because the factory holds no
 * instance.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.webservices.RideSetClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideRideSetManagerFactory implements Factory<RideSetManager> {
  /**
   * Dereferenced in the proxy call, so a null module fails only when get() is first called, not
   * when the factory is built.
   */
  public final ManagerModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<RideSetClient> clientProvider;

  public final Provider<RideSetRepository> repositoryProvider;

  public ManagerModule_ProvideRideSetManagerFactory(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<RideSetClient> clientProvider,
      Provider<RideSetRepository> repositoryProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RideSetManager get() {
    return provideInstance(module, prefsProvider, clientProvider, repositoryProvider);
  }

  public static RideSetManager provideInstance(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<RideSetClient> clientProvider,
      Provider<RideSetRepository> repositoryProvider) {
    // Resolves the three providers in argument order. If one throws, the rest are skipped and the
    // module method is not called.
    return proxyProvideRideSetManager(module, prefsProvider.get(), clientProvider.get(), repositoryProvider.get());
  }

  public static ManagerModule_ProvideRideSetManagerFactory create(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<RideSetClient> clientProvider,
      Provider<RideSetRepository> repositoryProvider) {
    return new ManagerModule_ProvideRideSetManagerFactory(module, prefsProvider, clientProvider, repositoryProvider);
  }

  public static RideSetManager proxyProvideRideSetManager(ManagerModule instance,
      SharedPreferencesRepository prefs, RideSetClient client, RideSetRepository repository) {
    // Throws a NullPointerException with this message if provideRideSetManager returns null.
    return Preconditions.checkNotNull(instance.provideRideSetManager(prefs, client, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
