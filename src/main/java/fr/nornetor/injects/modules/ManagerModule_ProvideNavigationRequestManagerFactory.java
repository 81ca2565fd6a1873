/*
 * Supplies NavigationRequestManager for Dagger through
 * ManagerModule.provideNavigationRequestManager, which needs no dependencies; the factory stores
 * only the module, and get() runs provideInstance and then the null-checked module call, keeping
 * no instance between calls.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.navigation.NavigationRequestManager;

public final class ManagerModule_ProvideNavigationRequestManagerFactory implements Factory<NavigationRequestManager> {
  public final ManagerModule module;

  public ManagerModule_ProvideNavigationRequestManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public NavigationRequestManager get() {
    return provideInstance(module);
  }

  public static NavigationRequestManager provideInstance(ManagerModule module) {
    return proxyProvideNavigationRequestManager(module);
  }

  public static ManagerModule_ProvideNavigationRequestManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvideNavigationRequestManagerFactory(module);
  }

  public static NavigationRequestManager proxyProvideNavigationRequestManager(ManagerModule instance) {
    // If the module returns null, checkNotNull throws NullPointerException with the given message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.provideNavigationRequestManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
