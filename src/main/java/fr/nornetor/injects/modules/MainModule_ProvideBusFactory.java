/*
 * Provides the AppBus binding: get() and provideInstance both end in proxyProvideBus, which calls
 * MainModule.provideBus and throws NullPointerException with the given message if it returns null.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.injects.bus.AppBus;

public final class MainModule_ProvideBusFactory implements Factory<AppBus> {
  public final MainModule module;

  public MainModule_ProvideBusFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public AppBus get() {
    return provideInstance(module);
  }

  public static AppBus provideInstance(MainModule module) {
    return proxyProvideBus(module);
  }

  /**
   * create() only wraps the module; nothing is built until get().
   */
  public static MainModule_ProvideBusFactory create(MainModule module) {
    return new MainModule_ProvideBusFactory(module);
  }

  public static AppBus proxyProvideBus(MainModule instance) {
    return Preconditions.checkNotNull(instance.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
