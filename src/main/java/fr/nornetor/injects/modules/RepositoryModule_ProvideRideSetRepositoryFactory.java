/*
 * Delivers RideSetRepository objects through RepositoryModule.provideRideSetRepository, feeding it
 * the preferences repository. The factory keeps the module and a preferences provider and does
 * nothing more until get is called. Each get resolves the provider and calls the module again,
 * with nothing cached between calls.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideRideSetRepositoryFactory
        implements Factory<RideSetRepository> {
    public final RepositoryModule module;

    // Preferences provider consulted on each request instead of at construction time.
    public final Provider<SharedPreferencesRepository> prefsProvider;

    public RepositoryModule_ProvideRideSetRepositoryFactory(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public RideSetRepository get() {
        return provideInstance(module, prefsProvider);
    }

    public static RideSetRepository provideInstance(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        // Static entry point that unwraps the provider and delegates; callers may use it with any
        // module and provider pair.
        return proxyProvideRideSetRepository(module, prefsProvider.get());
    }

    public static RepositoryModule_ProvideRideSetRepositoryFactory create(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        return new RepositoryModule_ProvideRideSetRepositoryFactory(module, prefsProvider);
    }

    public static RideSetRepository proxyProvideRideSetRepository(RepositoryModule instance,
            SharedPreferencesRepository prefs) {
        // A null from provideRideSetRepository becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideRideSetRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
    }
}
