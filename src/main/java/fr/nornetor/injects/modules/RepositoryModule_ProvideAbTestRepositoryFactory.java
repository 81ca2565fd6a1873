/*
 * Adapts RepositoryModule.provideAbTestRepository to Dagger's Factory interface. get() pulls a
 * SharedPreferencesRepository from its provider at call time, passes it to the module method, and
 * rejects a null result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.abtesting.repositories.AbTestingRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAbTestRepositoryFactory implements Factory<AbTestingRepository> {
  public final RepositoryModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public RepositoryModule_ProvideAbTestRepositoryFactory(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AbTestingRepository get() {
    return provideInstance(module, prefsProvider);
  }

  public static AbTestingRepository provideInstance(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    // The preferences provider is queried on every call, so the repository receives whatever
    // instance that provider hands out at that moment.
    return proxyProvideAbTestRepository(module, prefsProvider.get());
  }

  public static RepositoryModule_ProvideAbTestRepositoryFactory create(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return new RepositoryModule_ProvideAbTestRepositoryFactory(module, prefsProvider);
  }

  /**
   * Static entry point that calls the module with an already-resolved dependency. checkNotNull
   * throws a NullPointerException with the given message if the module returns null.
   */
  public static AbTestingRepository proxyProvideAbTestRepository(RepositoryModule instance,
      SharedPreferencesRepository prefs) {
    return Preconditions.checkNotNull(instance.provideAbTestRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
