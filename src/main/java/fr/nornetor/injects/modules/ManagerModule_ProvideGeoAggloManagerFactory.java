/*
 * Supplies GeoAggloManager for Dagger by calling ManagerModule.provideGeoAggloManager with
 * preferences, a client and a repository. The object keeps the module and three providers. get()
 * passes them to provideInstance, which resolves each and calls proxyProvideGeoAggloManager, where
 * the module call happens and a null result is rejected. No instance is cached here.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.geoagglos.managers.GeoAggloManager;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideGeoAggloManagerFactory implements Factory<GeoAggloManager> {
  public final ManagerModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<GeoAggloClient> clientProvider;

  public final Provider<GeoAggloRepository> repositoryProvider;

  /**
   * Construction records references and resolves nothing.
   */
  public ManagerModule_ProvideGeoAggloManagerFactory(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<GeoAggloClient> clientProvider,
      Provider<GeoAggloRepository> repositoryProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Routes through the static provideInstance, so both entry points resolve dependencies the same
   * way.
   */
  @Override
  public GeoAggloManager get() {
    return provideInstance(module, prefsProvider, clientProvider, repositoryProvider);
  }

  public static GeoAggloManager provideInstance(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<GeoAggloClient> clientProvider,
      Provider<GeoAggloRepository> repositoryProvider) {
    // Resolves prefs, then client, then repository. A throw from one provider prevents the later
    // ones and the module call.
    return proxyProvideGeoAggloManager(module, prefsProvider.get(), clientProvider.get(), repositoryProvider.get());
  }

  public static ManagerModule_ProvideGeoAggloManagerFactory create(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<GeoAggloClient> clientProvider,
      Provider<GeoAggloRepository> repositoryProvider) {
    return new ManagerModule_ProvideGeoAggloManagerFactory(module, prefsProvider, clientProvider, repositoryProvider);
  }

  public static GeoAggloManager proxyProvideGeoAggloManager(ManagerModule instance,
      SharedPreferencesRepository prefs, GeoAggloClient client, GeoAggloRepository repository) {
    // Never returns null: a null from the module raises NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(instance.provideGeoAggloManager(prefs, client, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
