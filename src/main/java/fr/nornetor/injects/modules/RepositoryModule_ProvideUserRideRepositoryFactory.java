/*
 * Creates UserRideRepository objects through RepositoryModule.provideUserRideRepository, passing
 * in the preferences repository. The factory records the module and a preferences provider, then
 * on each get resolves that provider and calls the module method. Nothing is stored between calls,
 * so every get produces a new call to the module.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.rides.repositories.UserRideRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideUserRideRepositoryFactory
        implements Factory<UserRideRepository> {
    public final RepositoryModule module;

    // Source of the preferences repository, consulted once per get.
    public final Provider<SharedPreferencesRepository> prefsProvider;

    public RepositoryModule_ProvideUserRideRepositoryFactory(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public UserRideRepository get() {
        return provideInstance(module, prefsProvider);
    }

    public static UserRideRepository provideInstance(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        // Unwrapping happens here rather than at construction, so the preferences dependency only
        // has to be available when a repository is requested.
        return proxyProvideUserRideRepository(module, prefsProvider.get());
    }

    public static RepositoryModule_ProvideUserRideRepositoryFactory create(
            RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        return new RepositoryModule_ProvideUserRideRepositoryFactory(module, prefsProvider);
    }

    public static UserRideRepository proxyProvideUserRideRepository(RepositoryModule instance,
            SharedPreferencesRepository prefs) {
        // Throws NullPointerException with this message when provideUserRideRepository returns
        // null.
        return Preconditions.checkNotNull(instance.provideUserRideRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
    }
}
