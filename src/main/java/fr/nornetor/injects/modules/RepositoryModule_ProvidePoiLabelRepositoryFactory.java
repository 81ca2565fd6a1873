/*
 * Wraps RepositoryModule.providePoiLabelRepository as a Dagger Factory. get() takes the current
 * SharedPreferencesRepository from its provider, calls the module method with it, and rejects a
 * null result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePoiLabelRepositoryFactory implements Factory<PoiLabelRepository> {
  public final RepositoryModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public RepositoryModule_ProvidePoiLabelRepositoryFactory(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PoiLabelRepository get() {
    return provideInstance(module, prefsProvider);
  }

  public static PoiLabelRepository provideInstance(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    // The preferences dependency is resolved before the module call, and nothing is cached here
    // between calls.
    return proxyProvidePoiLabelRepository(module, prefsProvider.get());
  }

  public static RepositoryModule_ProvidePoiLabelRepositoryFactory create(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return new RepositoryModule_ProvidePoiLabelRepositoryFactory(module, prefsProvider);
  }

  /**
   * checkNotNull throws a NullPointerException with this message if the module returns null.
   */
  public static PoiLabelRepository proxyProvidePoiLabelRepository(RepositoryModule instance,
      SharedPreferencesRepository prefs) {
    return Preconditions.checkNotNull(instance.providePoiLabelRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
