/*
 * Dagger factory that supplies a UserTraceRepository by calling
 * RepositoryModule.provideUserTraceRepository with a UserTraceLogger taken from the injected
 * provider. The static create and provideInstance helpers let component code build the factory or
 * call the module directly, and the proxy method rejects a null result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserTraceRepositoryFactory implements Factory<UserTraceRepository> {
  public final RepositoryModule module;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public RepositoryModule_ProvideUserTraceRepositoryFactory(RepositoryModule module,
      Provider<UserTraceLogger> userTraceLoggerProvider) {
    this.module = module;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
  }

  @Override
  public UserTraceRepository get() {
    // Each call asks the provider for a logger and calls the module again; this factory caches
    // nothing, so any reuse comes from the component's scoping.
    return provideInstance(module, userTraceLoggerProvider);
  }

  public static UserTraceRepository provideInstance(RepositoryModule module,
      Provider<UserTraceLogger> userTraceLoggerProvider) {
    return proxyProvideUserTraceRepository(module, userTraceLoggerProvider.get());
  }

  public static RepositoryModule_ProvideUserTraceRepositoryFactory create(RepositoryModule module,
      Provider<UserTraceLogger> userTraceLoggerProvider) {
    return new RepositoryModule_ProvideUserTraceRepositoryFactory(module, userTraceLoggerProvider);
  }

  public static UserTraceRepository proxyProvideUserTraceRepository(RepositoryModule instance,
      UserTraceLogger userTraceLogger) {
    // A null from the module method throws here with this message instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(instance.provideUserTraceRepository(userTraceLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
