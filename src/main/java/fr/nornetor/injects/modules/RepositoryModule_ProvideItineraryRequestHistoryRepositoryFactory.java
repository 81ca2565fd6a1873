/*
 * Supplies ItineraryRequestHistoryRepository to a Dagger graph from
 * RepositoryModule.provideItineraryRequestHistoryRepository, a module method with no dependencies.
 * get(), provideInstance and proxyProvideItineraryRequestHistoryRepository form one chain that
 * ends in the module call. The factory stores nothing beyond the module, so each get() asks the
 * module anew.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;

public final class RepositoryModule_ProvideItineraryRequestHistoryRepositoryFactory implements Factory<ItineraryRequestHistoryRepository> {
  public final RepositoryModule module;

  public RepositoryModule_ProvideItineraryRequestHistoryRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ItineraryRequestHistoryRepository get() {
    return provideInstance(module);
  }

  public static ItineraryRequestHistoryRepository provideInstance(RepositoryModule module) {
    return proxyProvideItineraryRequestHistoryRepository(module);
  }

  public static RepositoryModule_ProvideItineraryRequestHistoryRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideItineraryRequestHistoryRepositoryFactory(module);
  }

  public static ItineraryRequestHistoryRepository proxyProvideItineraryRequestHistoryRepository(RepositoryModule instance) {
    // checkNotNull turns a null result into a NullPointerException carrying this message, so the
    // repository handed out is never null.
    return Preconditions.checkNotNull(instance.provideItineraryRequestHistoryRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
