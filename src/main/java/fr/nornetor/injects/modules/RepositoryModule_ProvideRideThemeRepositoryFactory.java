/*
 * Obtains RideThemeRepository objects from RepositoryModule.provideRideThemeRepository, passing in
 * the preferences repository. Construction just stores the module and the preferences provider.
 * Each get call resolves that provider and runs the module method again, so repeated requests are
 * not deduplicated here.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideRideThemeRepositoryFactory
        implements Factory<RideThemeRepository> {
    public final RepositoryModule module;

    // Supplies the preferences repository when get runs, not before.
    public final Provider<SharedPreferencesRepository> prefsProvider;

    public RepositoryModule_ProvideRideThemeRepositoryFactory(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public RideThemeRepository get() {
        return provideInstance(module, prefsProvider);
    }

    // Because the provider is unwrapped here on each call, any scoping of the preferences
    // repository is decided by the provider, not by this factory.
    public static RideThemeRepository provideInstance(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        return proxyProvideRideThemeRepository(module, prefsProvider.get());
    }

    public static RepositoryModule_ProvideRideThemeRepositoryFactory create(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        return new RepositoryModule_ProvideRideThemeRepositoryFactory(module, prefsProvider);
    }

    public static RideThemeRepository proxyProvideRideThemeRepository(RepositoryModule instance,
            SharedPreferencesRepository prefs) {
        // Rejects a null module result with NullPointerException and the message shown.
        return Preconditions.checkNotNull(instance.provideRideThemeRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
    }
}
