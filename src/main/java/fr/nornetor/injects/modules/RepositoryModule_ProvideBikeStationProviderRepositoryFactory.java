/*
 * Exposes RepositoryModule.provideBikeStationProviderRepository as a Dagger Factory. The binding
 * has no dependencies, so the factory holds only the module and forwards each get() straight to
 * it, null-checking the result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;

public final class RepositoryModule_ProvideBikeStationProviderRepositoryFactory implements Factory<BikeStationProviderRepository> {
  public final RepositoryModule module;

  public RepositoryModule_ProvideBikeStationProviderRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public BikeStationProviderRepository get() {
    // The factory itself does not cache; each call builds a new repository through the module.
    return provideInstance(module);
  }

  public static BikeStationProviderRepository provideInstance(RepositoryModule module) {
    return proxyProvideBikeStationProviderRepository(module);
  }

  public static RepositoryModule_ProvideBikeStationProviderRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideBikeStationProviderRepositoryFactory(module);
  }

  /**
   * Fails with a NullPointerException and the given message if the module method returns null.
   */
  public static BikeStationProviderRepository proxyProvideBikeStationProviderRepository(
      RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideBikeStationProviderRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
