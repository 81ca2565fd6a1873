/*
 * Turns RepositoryModule.provideLocationEventRepository into a Dagger Factory with three
 * dependencies: a UserTraceLogger, the NornetorRoomDatabase, and an Executor. get() resolves all
 * three from their providers, passes them with the module to the provide method, and rejects a
 * null result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.common.repositories.room.NornetorRoomDatabase;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLocationEventRepositoryFactory implements Factory<LocationEventRepository> {
  public final RepositoryModule module;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public final Provider<NornetorRoomDatabase> databaseProvider;

  public final Provider<Executor> executorProvider;

  /**
   * Stores the module and the three providers without resolving them. Nothing is built until get()
   * runs.
   */
  public RepositoryModule_ProvideLocationEventRepositoryFactory(RepositoryModule module,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<NornetorRoomDatabase> databaseProvider, Provider<Executor> executorProvider) {
    this.module = module;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
    this.databaseProvider = databaseProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public LocationEventRepository get() {
    return provideInstance(module, userTraceLoggerProvider, databaseProvider, executorProvider);
  }

  public static LocationEventRepository provideInstance(RepositoryModule module,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<NornetorRoomDatabase> databaseProvider, Provider<Executor> executorProvider) {
    // Java evaluates these arguments left to right, so the logger provider is queried first, then
    // the database, then the executor. The order matches the module method's signature, and an
    // exception from an earlier provider stops the later ones from being called.
    return proxyProvideLocationEventRepository(module, userTraceLoggerProvider.get(), databaseProvider.get(), executorProvider.get());
  }

  /**
   * Static creation entry point. Its parameter order, logger, database, executor, must stay in
   * step with the constructor and with provideLocationEventRepository.
   */
  public static RepositoryModule_ProvideLocationEventRepositoryFactory create(
      RepositoryModule module, Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<NornetorRoomDatabase> databaseProvider, Provider<Executor> executorProvider) {
    return new RepositoryModule_ProvideLocationEventRepositoryFactory(module, userTraceLoggerProvider, databaseProvider, executorProvider);
  }

  /**
   * Calls the module with already-resolved arguments and wraps the result in checkNotNull, which
   * throws a NullPointerException with this message on null.
   */
  public static LocationEventRepository proxyProvideLocationEventRepository(RepositoryModule instance,
      UserTraceLogger userTraceLogger, NornetorRoomDatabase database, Executor executor) {
    return Preconditions.checkNotNull(instance.provideLocationEventRepository(userTraceLogger, database, executor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
