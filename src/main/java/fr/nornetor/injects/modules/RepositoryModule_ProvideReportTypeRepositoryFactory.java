/*
 * Yields ReportTypeRepository objects by passing a preferences repository to
 * RepositoryModule.provideReportTypeRepository. The constructor and create record the module and a
 * preferences provider without touching either. On each get, the provider is resolved and the
 * module method is invoked again, with no caching in this class.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideReportTypeRepositoryFactory implements Factory<ReportTypeRepository> {
    public final RepositoryModule module;

    // Resolved on every get call, so a provider that returns new objects yields a different
    // preferences instance each time.
    public final Provider<SharedPreferencesRepository> prefsProvider;

    public RepositoryModule_ProvideReportTypeRepositoryFactory(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public ReportTypeRepository get() {
        return provideInstance(module, prefsProvider);
    }

    public static ReportTypeRepository provideInstance(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        // Forwards the unwrapped preferences repository; a null module surfaces as
        // NullPointerException in the proxy method.
        return proxyProvideReportTypeRepository(module, prefsProvider.get());
    }

    public static RepositoryModule_ProvideReportTypeRepositoryFactory create(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        return new RepositoryModule_ProvideReportTypeRepositoryFactory(module, prefsProvider);
    }

    public static ReportTypeRepository proxyProvideReportTypeRepository(RepositoryModule instance,
            SharedPreferencesRepository prefs) {
        // checkNotNull rejects a null result with NullPointerException and this message, so
        // injection sites receive a non-null repository.
        return Preconditions.checkNotNull(instance.provideReportTypeRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
    }
}
