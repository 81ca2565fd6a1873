/*
 * Supplies NornetorRoomDatabase to a Dagger graph by calling RepositoryModule.provideRoomDatabase
 * with no arguments; get() passes through provideInstance to proxyProvideRoomDatabase. The factory
 * holds no database itself, so each get() triggers another module call.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.common.repositories.room.NornetorRoomDatabase;

public final class RepositoryModule_ProvideRoomDatabaseFactory implements Factory<NornetorRoomDatabase> {
  public final RepositoryModule module;

  public RepositoryModule_ProvideRoomDatabaseFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public NornetorRoomDatabase get() {
    return provideInstance(module);
  }

  public static NornetorRoomDatabase provideInstance(RepositoryModule module) {
    return proxyProvideRoomDatabase(module);
  }

  public static RepositoryModule_ProvideRoomDatabaseFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideRoomDatabaseFactory(module);
  }

  public static NornetorRoomDatabase proxyProvideRoomDatabase(RepositoryModule instance) {
    // A null database from the module surfaces here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRoomDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
