/*
 * Bridges Dagger's Factory interface to RepositoryModule.provideBikeStationRepository. On each
 * get() the stored preferences provider is resolved first, and its value is passed with the module
 * to the provide method, whose result must not be null.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideBikeStationRepositoryFactory implements Factory<BikeStationRepository> {
  public final RepositoryModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public RepositoryModule_ProvideBikeStationRepositoryFactory(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public BikeStationRepository get() {
    return provideInstance(module, prefsProvider);
  }

  public static BikeStationRepository provideInstance(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    // prefsProvider.get() is evaluated before the module method runs, so any failure in building
    // the preferences dependency surfaces here, ahead of the repository constructor.
    return proxyProvideBikeStationRepository(module, prefsProvider.get());
  }

  public static RepositoryModule_ProvideBikeStationRepositoryFactory create(
      RepositoryModule module, Provider<SharedPreferencesRepository> prefsProvider) {
    return new RepositoryModule_ProvideBikeStationRepositoryFactory(module, prefsProvider);
  }

  /**
   * Static form usable with a dependency already in hand; it wraps the module call in
   * checkNotNull.
   */
  public static BikeStationRepository proxyProvideBikeStationRepository(RepositoryModule instance,
      SharedPreferencesRepository prefs) {
    return Preconditions.checkNotNull(instance.provideBikeStationRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
