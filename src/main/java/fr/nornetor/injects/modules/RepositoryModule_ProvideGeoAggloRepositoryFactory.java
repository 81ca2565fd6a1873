/*
 * Supplies the GeoAggloRepository to a Dagger graph by calling
 * RepositoryModule.provideGeoAggloRepository, which takes no dependencies. get() goes through
 * provideInstance to proxyProvideGeoAggloRepository, and each call asks the module again rather
 * than reusing an earlier result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;

public final class RepositoryModule_ProvideGeoAggloRepositoryFactory implements Factory<GeoAggloRepository> {
  public final RepositoryModule module;

  public RepositoryModule_ProvideGeoAggloRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public GeoAggloRepository get() {
    return provideInstance(module);
  }

  public static GeoAggloRepository provideInstance(RepositoryModule module) {
    return proxyProvideGeoAggloRepository(module);
  }

  public static RepositoryModule_ProvideGeoAggloRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideGeoAggloRepositoryFactory(module);
  }

  public static GeoAggloRepository proxyProvideGeoAggloRepository(RepositoryModule instance) {
    // A null from the module becomes a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideGeoAggloRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
