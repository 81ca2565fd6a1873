/*
 * Obtains an Executor from MainModule.provideExecutor on every get(), and
 * Preconditions.checkNotNull rejects a null result.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class MainModule_ProvideExecutorFactory implements Factory<Executor> {
  public final MainModule module;

  public MainModule_ProvideExecutorFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    // This factory does no caching and the module method is unscoped, so each call yields a new
    // single-thread executor.
    return provideInstance(module);
  }

  public static Executor provideInstance(MainModule module) {
    return proxyProvideExecutor(module);
  }

  public static MainModule_ProvideExecutorFactory create(MainModule module) {
    return new MainModule_ProvideExecutorFactory(module);
  }

  public static Executor proxyProvideExecutor(MainModule instance) {
    return Preconditions.checkNotNull(instance.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
