/*
 * Dagger factory that supplies a UserTripRepository by calling
 * RepositoryModule.provideUserTripRepository, which takes no dependencies, so the factory holds
 * only the module.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.usertrips.repositories.UserTripRepository;

public final class RepositoryModule_ProvideUserTripRepositoryFactory implements Factory<UserTripRepository> {
  public final RepositoryModule module;

  public RepositoryModule_ProvideUserTripRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public UserTripRepository get() {
    // Each get() calls the module again, and no instance is cached here.
    return provideInstance(module);
  }

  public static UserTripRepository provideInstance(RepositoryModule module) {
    return proxyProvideUserTripRepository(module);
  }

  public static RepositoryModule_ProvideUserTripRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideUserTripRepositoryFactory(module);
  }

  public static UserTripRepository proxyProvideUserTripRepository(RepositoryModule instance) {
    // A null from the module method throws with this message rather than being injected.
    return Preconditions.checkNotNull(instance.provideUserTripRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
