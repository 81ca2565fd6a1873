/*
 * Produces ReportSourceRepository objects for injection by calling
 * RepositoryModule.provideReportSourceRepository with a preferences repository. The factory stores
 * the module and the preferences provider at creation and resolves the provider only inside get.
 * Every get repeats the lookup and the module call, and no instance is retained.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.reports.repositories.ReportSourceRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideReportSourceRepositoryFactory
        implements Factory<ReportSourceRepository> {
    public final RepositoryModule module;

    // The single dependency, resolved lazily so that building this factory does not require a
    // preferences repository to exist yet.
    public final Provider<SharedPreferencesRepository> prefsProvider;

    public RepositoryModule_ProvideReportSourceRepositoryFactory(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public ReportSourceRepository get() {
        return provideInstance(module, prefsProvider);
    }

    public static ReportSourceRepository provideInstance(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        // The provider's get runs once per request, never at construction time.
        return proxyProvideReportSourceRepository(module, prefsProvider.get());
    }

    public static RepositoryModule_ProvideReportSourceRepositoryFactory create(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        return new RepositoryModule_ProvideReportSourceRepositoryFactory(module, prefsProvider);
    }

    public static ReportSourceRepository proxyProvideReportSourceRepository(RepositoryModule instance,
            SharedPreferencesRepository prefs) {
        // Null from the module method fails here with NullPointerException and the given message.
        return Preconditions.checkNotNull(instance.provideReportSourceRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
    }
}
