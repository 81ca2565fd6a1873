/*
 * Connects Dagger's Factory interface to RepositoryModule.providePoiCategoryRepository. Each get()
 * resolves a SharedPreferencesRepository from the stored provider and passes it to the module
 * method, then checks that the returned repository is not null.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePoiCategoryRepositoryFactory implements Factory<PoiCategoryRepository> {
  public final RepositoryModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public RepositoryModule_ProvidePoiCategoryRepositoryFactory(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PoiCategoryRepository get() {
    return provideInstance(module, prefsProvider);
  }

  public static PoiCategoryRepository provideInstance(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    // Resolves the preferences provider on every call. Repeated get() calls on this factory
    // therefore build separate repositories.
    return proxyProvidePoiCategoryRepository(module, prefsProvider.get());
  }

  public static RepositoryModule_ProvidePoiCategoryRepositoryFactory create(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return new RepositoryModule_ProvidePoiCategoryRepositoryFactory(module, prefsProvider);
  }

  /**
   * Direct static path into the module method. checkNotNull rejects a null return with the given
   * message.
   */
  public static PoiCategoryRepository proxyProvidePoiCategoryRepository(RepositoryModule instance,
      SharedPreferencesRepository prefs) {
    return Preconditions.checkNotNull(instance.providePoiCategoryRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
