/*
 * Supplies ReviewRepository to a Dagger graph by passing a SharedPreferencesRepository to
 * RepositoryModule.provideReviewRepository. get() forwards the stored module and Provider to
 * provideInstance, which resolves the preferences once per call. It then passes them to
 * proxyProvideReviewRepository, which calls the module and refuses a null result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.reports.repositories.ReviewRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideReviewRepositoryFactory implements Factory<ReviewRepository> {
  public final RepositoryModule module;

  /**
   * Resolved on each get(), not at construction, so the preferences object need not exist when
   * this factory is built.
   */
  public final Provider<SharedPreferencesRepository> prefsProvider;

  public RepositoryModule_ProvideReviewRepositoryFactory(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ReviewRepository get() {
    return provideInstance(module, prefsProvider);
  }

  public static ReviewRepository provideInstance(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return proxyProvideReviewRepository(module, prefsProvider.get());
  }

  public static RepositoryModule_ProvideReviewRepositoryFactory create(RepositoryModule module,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return new RepositoryModule_ProvideReviewRepositoryFactory(module, prefsProvider);
  }

  public static ReviewRepository proxyProvideReviewRepository(RepositoryModule instance,
      SharedPreferencesRepository prefs) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideReviewRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
