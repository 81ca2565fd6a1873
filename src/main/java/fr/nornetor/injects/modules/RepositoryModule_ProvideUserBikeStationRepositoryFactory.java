/*
 * Supplies UserBikeStationRepository objects by giving a preferences repository to
 * RepositoryModule.provideUserBikeStationRepository. The module and a preferences provider are
 * stored when the factory is built, and neither is used until get. Each get resolves the provider
 * and repeats the module call, and the factory keeps no instance of its own.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideUserBikeStationRepositoryFactory
        implements Factory<UserBikeStationRepository> {
    public final RepositoryModule module;

    // Read on every get, so the preferences repository is obtained fresh for each built
    // repository.
    public final Provider<SharedPreferencesRepository> prefsProvider;

    public RepositoryModule_ProvideUserBikeStationRepositoryFactory(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public UserBikeStationRepository get() {
        return provideInstance(module, prefsProvider);
    }

    public static UserBikeStationRepository provideInstance(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        // The provider is unwrapped before the module is dereferenced, so a failing provider
        // throws before the module method is reached.
        return proxyProvideUserBikeStationRepository(module, prefsProvider.get());
    }

    // Thin wrapper over the constructor that validates nothing.
    public static RepositoryModule_ProvideUserBikeStationRepositoryFactory create(
            RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        return new RepositoryModule_ProvideUserBikeStationRepositoryFactory(module, prefsProvider);
    }

    public static UserBikeStationRepository proxyProvideUserBikeStationRepository(
            RepositoryModule instance, SharedPreferencesRepository prefs) {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideUserBikeStationRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
    }
}
