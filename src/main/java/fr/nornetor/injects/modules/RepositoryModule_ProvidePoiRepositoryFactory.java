/*
 * Supplies PoiRepository objects to the injection graph by handing work to
 * RepositoryModule.providePoiRepository. The module and two dependency providers are stored once,
 * through create or the constructor. Each get call then pulls a fresh value from both providers
 * and passes them to the module method. Nothing is cached here, so repeated get calls repeat the
 * module call, and any reuse of one instance must come from whatever wraps this factory.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidePoiRepositoryFactory implements Factory<PoiRepository> {
    // Holds the module whose providePoiRepository builds the result; a null module is accepted
    // here and only fails with NullPointerException once get dereferences it.
    public final RepositoryModule module;

    public final Provider<SharedPreferencesRepository> prefsProvider;

    public final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;

    public RepositoryModule_ProvidePoiRepositoryFactory(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider,
            Provider<PoiCategoryRepository> poiCategoryRepositoryProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
        this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    }

    @Override
    public PoiRepository get() {
        return provideInstance(module, prefsProvider, poiCategoryRepositoryProvider);
    }

    public static PoiRepository provideInstance(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider,
            Provider<PoiCategoryRepository> poiCategoryRepositoryProvider) {
        // Java evaluates arguments left to right, so the preferences provider is queried before
        // the category repository provider on every call.
        return proxyProvidePoiRepository(module, prefsProvider.get(), poiCategoryRepositoryProvider.get());
    }

    public static RepositoryModule_ProvidePoiRepositoryFactory create(RepositoryModule module,
            Provider<SharedPreferencesRepository> prefsProvider,
            Provider<PoiCategoryRepository> poiCategoryRepositoryProvider) {
        return new RepositoryModule_ProvidePoiRepositoryFactory(module, prefsProvider, poiCategoryRepositoryProvider);
    }

    public static PoiRepository proxyProvidePoiRepository(RepositoryModule instance,
            SharedPreferencesRepository prefs, PoiCategoryRepository poiCategoryRepository) {
        // If the module returns null, checkNotNull throws NullPointerException with this message,
        // so get never hands null to a consumer.
        return Preconditions.checkNotNull(instance.providePoiRepository(prefs, poiCategoryRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
