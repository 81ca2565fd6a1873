/*
 * Returns the ShortcutManager built by ManagerModule.provideShortcutManager, which needs no
 * injected arguments, so the factory stores only the module. Each get() calls the module method
 * again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.utils.shortcuts.ShortcutManager;

public final class ManagerModule_ProvideShortcutManagerFactory implements Factory<ShortcutManager> {
  public final ManagerModule module;

  public ManagerModule_ProvideShortcutManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public ShortcutManager get() {
    return provideInstance(module);
  }

  public static ShortcutManager provideInstance(ManagerModule module) {
    // With no providers to unwrap, this passes the module straight to the proxy.
    return proxyProvideShortcutManager(module);
  }

  public static ManagerModule_ProvideShortcutManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvideShortcutManagerFactory(module);
  }

  public static ShortcutManager proxyProvideShortcutManager(ManagerModule instance) {
    // Throws a NullPointerException with this message if provideShortcutManager returns null.
    return Preconditions.checkNotNull(instance.provideShortcutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
