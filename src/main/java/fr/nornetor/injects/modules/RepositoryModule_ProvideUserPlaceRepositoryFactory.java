/*
 * Returns UserPlaceRepository objects created by RepositoryModule.provideUserPlaceRepository from
 * a preferences repository. At creation it keeps the module and a preferences provider. On every
 * get it resolves the provider and calls the module method, returning whatever non-null object
 * comes back, without caching it.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideUserPlaceRepositoryFactory
        implements Factory<UserPlaceRepository> {
    public final RepositoryModule module;

    // Provider resolved lazily inside get rather than in the constructor.
    public final Provider<SharedPreferencesRepository> prefsProvider;

    public RepositoryModule_ProvideUserPlaceRepositoryFactory(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public UserPlaceRepository get() {
        return provideInstance(module, prefsProvider);
    }

    public static UserPlaceRepository provideInstance(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        // Delegates to the proxy method with an already-resolved preferences repository.
        return proxyProvideUserPlaceRepository(module, prefsProvider.get());
    }

    public static RepositoryModule_ProvideUserPlaceRepositoryFactory create(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider) {
        return new RepositoryModule_ProvideUserPlaceRepositoryFactory(module, prefsProvider);
    }

    public static UserPlaceRepository proxyProvideUserPlaceRepository(RepositoryModule instance,
            SharedPreferencesRepository prefs) {
        // A null result is rejected with NullPointerException carrying this message, so get never
        // yields null.
        return Preconditions.checkNotNull(instance.provideUserPlaceRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
    }
}
