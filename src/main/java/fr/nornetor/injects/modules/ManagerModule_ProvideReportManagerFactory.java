/*
 * Builds a ReportManager by taking the preferences repository, report client, report repository
 * and report type repository from their providers and passing them to
 * ManagerModule.provideReportManager. A call to get() goes to the static provideInstance, which
 * unwraps each provider and then calls proxyProvideReportManager. The static create() method
 * builds the factory from a module and its four providers. The class caches nothing, so each get()
 * runs the whole chain again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideReportManagerFactory implements Factory<ReportManager> {
  /**
   * The module that does the construction. It is kept for the factory's lifetime and dereferenced
   * on every get(), so it must not be null.
   */
  public final ManagerModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<ReportClient> clientProvider;

  public final Provider<ReportRepository> repositoryProvider;

  public final Provider<ReportTypeRepository> typeRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved before the
   * first get().
   */
  public ManagerModule_ProvideReportManagerFactory(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<ReportClient> clientProvider,
      Provider<ReportRepository> repositoryProvider,
      Provider<ReportTypeRepository> typeRepositoryProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
    this.typeRepositoryProvider = typeRepositoryProvider;
  }

  @Override
  public ReportManager get() {
    // Goes through the static path so that instance callers and static callers build the manager
    // the same way.
    return provideInstance(module, prefsProvider, clientProvider, repositoryProvider, typeRepositoryProvider);
  }

  public static ReportManager provideInstance(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<ReportClient> clientProvider,
      Provider<ReportRepository> repositoryProvider,
      Provider<ReportTypeRepository> typeRepositoryProvider) {
    // Java evaluates arguments left to right, so the providers are queried as prefs, client,
    // repository, type repository. If one of them throws, the later ones and provideReportManager
    // are never reached.
    return proxyProvideReportManager(module, prefsProvider.get(), clientProvider.get(), repositoryProvider.get(), typeRepositoryProvider.get());
  }

  public static ManagerModule_ProvideReportManagerFactory create(ManagerModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<ReportClient> clientProvider,
      Provider<ReportRepository> repositoryProvider,
      Provider<ReportTypeRepository> typeRepositoryProvider) {
    return new ManagerModule_ProvideReportManagerFactory(module, prefsProvider, clientProvider, repositoryProvider, typeRepositoryProvider);
  }

  public static ReportManager proxyProvideReportManager(ManagerModule instance,
      SharedPreferencesRepository prefs, ReportClient client, ReportRepository repository,
      ReportTypeRepository typeRepository) {
    // Dagger's checkNotNull throws a NullPointerException with this message when
    // provideReportManager returns null, so get() never hands out null.
    return Preconditions.checkNotNull(instance.provideReportManager(prefs, client, repository, typeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
