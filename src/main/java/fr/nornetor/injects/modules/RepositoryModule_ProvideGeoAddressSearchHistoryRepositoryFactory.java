/*
 * Factory for the SearchHistoryRepository binding, which calls
 * RepositoryModule.provideGeoAddressSearchHistoryRepository. Its class and proxy names follow that
 * method name rather than the return type. get() resolves a SharedPreferencesRepository, hands it
 * to the module, and rejects a null result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.search.repositories.SearchHistoryRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideGeoAddressSearchHistoryRepositoryFactory implements Factory<SearchHistoryRepository> {
  public final RepositoryModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public RepositoryModule_ProvideGeoAddressSearchHistoryRepositoryFactory(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    return provideInstance(module, prefsProvider);
  }

  public static SearchHistoryRepository provideInstance(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    // Resolves the preferences dependency at call time and forwards it. No instance is kept
    // between calls.
    return proxyProvideGeoAddressSearchHistoryRepository(module, prefsProvider.get());
  }

  public static RepositoryModule_ProvideGeoAddressSearchHistoryRepositoryFactory create(
      RepositoryModule module, Provider<SharedPreferencesRepository> prefsProvider) {
    return new RepositoryModule_ProvideGeoAddressSearchHistoryRepositoryFactory(module, prefsProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException with the given message.
   */
  public static SearchHistoryRepository proxyProvideGeoAddressSearchHistoryRepository(
      RepositoryModule instance, SharedPreferencesRepository prefs) {
    return Preconditions.checkNotNull(instance.provideGeoAddressSearchHistoryRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
