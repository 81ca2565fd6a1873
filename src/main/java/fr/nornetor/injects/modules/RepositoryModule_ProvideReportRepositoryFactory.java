/*
 * Builds ReportRepository objects for the injection graph through
 * RepositoryModule.provideReportRepository. Construction only stores the module, a preferences
 * provider and a report type repository provider. Dependency lookup waits until get is called, and
 * each get resolves both providers again before calling the module. The factory keeps no result
 * between calls, so every get reaches the module method anew.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

/**
 * Silences unchecked and raw-type warnings at compile time; runtime behavior is unaffected.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideReportRepositoryFactory
        implements Factory<ReportRepository> {
    public final RepositoryModule module;

    public final Provider<SharedPreferencesRepository> prefsProvider;

    // Queried on each get, after prefsProvider, to obtain the report type repository that the
    // module method needs.
    public final Provider<ReportTypeRepository> reportTypeRepositoryProvider;

    public RepositoryModule_ProvideReportRepositoryFactory(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider,
            Provider<ReportTypeRepository> reportTypeRepositoryProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
        this.reportTypeRepositoryProvider = reportTypeRepositoryProvider;
    }

    @Override
    public ReportRepository get() {
        return provideInstance(module, prefsProvider, reportTypeRepositoryProvider);
    }

    // Static so callers holding a module and providers can obtain a repository without creating a
    // factory object; it unwraps both providers in argument order.
    public static ReportRepository provideInstance(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider,
            Provider<ReportTypeRepository> reportTypeRepositoryProvider) {
        return proxyProvideReportRepository(module, prefsProvider.get(), reportTypeRepositoryProvider.get());
    }

    public static RepositoryModule_ProvideReportRepositoryFactory create(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider,
            Provider<ReportTypeRepository> reportTypeRepositoryProvider) {
        return new RepositoryModule_ProvideReportRepositoryFactory(module, prefsProvider, reportTypeRepositoryProvider);
    }

    public static ReportRepository proxyProvideReportRepository(RepositoryModule instance,
            SharedPreferencesRepository prefs, ReportTypeRepository reportTypeRepository) {
        // A null result from provideReportRepository is turned into a NullPointerException with
        // this message rather than being returned.
        return Preconditions.checkNotNull(instance.provideReportRepository(prefs, reportTypeRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
