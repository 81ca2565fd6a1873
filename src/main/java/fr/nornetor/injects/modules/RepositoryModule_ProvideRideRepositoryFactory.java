/*
 * Hands out RideRepository objects by invoking RepositoryModule.provideRideRepository with the
 * preferences repository taken from a stored provider. Creation only keeps references, and the
 * provider is read on each get. Because no result is held, every get call reaches the module
 * method.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideRideRepositoryFactory implements Factory<RideRepository> {
    public final RepositoryModule module;

    // Deferred source of the preferences repository, read once per get.
    public final Provider<SharedPreferencesRepository> prefsProvider;

    public RepositoryModule_ProvideRideRepositoryFactory(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public RideRepository get() {
        return provideInstance(module, prefsProvider);
    }

    public static RideRepository provideInstance(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        return proxyProvideRideRepository(module, prefsProvider.get());
    }

    // Equivalent to the constructor; it performs no argument checks, so null module or provider
    // values are kept as given.
    public static RepositoryModule_ProvideRideRepositoryFactory create(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        return new RepositoryModule_ProvideRideRepositoryFactory(module, prefsProvider);
    }

    public static RideRepository proxyProvideRideRepository(RepositoryModule instance,
            SharedPreferencesRepository prefs) {
        // Throws NullPointerException with this message if provideRideRepository returns null.
        return Preconditions.checkNotNull(instance.provideRideRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
    }
}
