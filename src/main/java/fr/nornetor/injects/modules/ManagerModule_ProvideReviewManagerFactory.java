/*
 * Supplies a ReviewManager by resolving the preferences repository, review client and review
 * repository from providers and passing them to ManagerModule.provideReviewManager. Control runs
 * from get() through provideInstance to proxyProvideReviewManager. The static create() method
 * assembles the factory, and no result is kept between calls.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.reports.managers.ReviewManager;
import fr.nornetor.core.reports.repositories.ReviewRepository;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideReviewManagerFactory implements Factory<ReviewManager> {
  /**
   * Used on every get(). If it is null, the call instance.provideReviewManager in the proxy throws
   * a NullPointerException.
   */
  public final ManagerModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<ReviewClient> clientProvider;

  public final Provider<ReviewRepository> repositoryProvider;

  /**
   * Keeps the providers unresolved until get() is invoked.
   */
  public ManagerModule_ProvideReviewManagerFactory(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<ReviewClient> clientProvider,
      Provider<ReviewRepository> repositoryProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReviewManager get() {
    return provideInstance(module, prefsProvider, clientProvider, repositoryProvider);
  }

  public static ReviewManager provideInstance(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<ReviewClient> clientProvider,
      Provider<ReviewRepository> repositoryProvider) {
    // Each provider's get() runs once per call, in argument order, before the module method runs.
    // A failure in any of them stops the chain there.
    return proxyProvideReviewManager(module, prefsProvider.get(), clientProvider.get(), repositoryProvider.get());
  }

  public static ManagerModule_ProvideReviewManagerFactory create(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<ReviewClient> clientProvider,
      Provider<ReviewRepository> repositoryProvider) {
    return new ManagerModule_ProvideReviewManagerFactory(module, prefsProvider, clientProvider, repositoryProvider);
  }

  public static ReviewManager proxyProvideReviewManager(ManagerModule instance,
      SharedPreferencesRepository prefs, ReviewClient client, ReviewRepository repository) {
    // When provideReviewManager returns null, this throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.provideReviewManager(prefs, client, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
