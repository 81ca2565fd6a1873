/*
 * Provides SavedItineraryRepository objects by calling
 * RepositoryModule.provideSavedItineraryRepository, which takes no arguments. Only the module is
 * stored, and each get call invokes the module method again with no caching.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvideSavedItineraryRepositoryFactory
        implements Factory<SavedItineraryRepository> {
    public final RepositoryModule module;

    // Only the module is needed because the provide method has no dependencies.
    public RepositoryModule_ProvideSavedItineraryRepositoryFactory(RepositoryModule module) {
        this.module = module;
    }

    @Override
    public SavedItineraryRepository get() {
        return provideInstance(module);
    }

    public static SavedItineraryRepository provideInstance(RepositoryModule module) {
        // With nothing to resolve, this just forwards the module to the proxy method.
        return proxyProvideSavedItineraryRepository(module);
    }

    public static RepositoryModule_ProvideSavedItineraryRepositoryFactory create(
            RepositoryModule module) {
        return new RepositoryModule_ProvideSavedItineraryRepositoryFactory(module);
    }

    public static SavedItineraryRepository proxyProvideSavedItineraryRepository(
            RepositoryModule instance) {
        // A null from the module raises NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(instance.provideSavedItineraryRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
