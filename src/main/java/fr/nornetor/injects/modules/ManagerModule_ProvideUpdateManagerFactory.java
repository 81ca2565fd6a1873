/*
 * Builds an InAppUpdateManager by resolving a ToastManager from its provider and passing it to
 * ManagerModule.provideUpdateManager. The call path runs from get() through provideInstance to
 * proxyProvideUpdateManager, and no instance is cached.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.update.InAppUpdateManager;
import fr.nornetor.core.utils.toasts.ToastManager;

import javax.inject.Provider;

public final class ManagerModule_ProvideUpdateManagerFactory implements Factory<InAppUpdateManager> {
  public final ManagerModule module;

  /**
   * The only injected dependency. It is resolved anew on each get(), not captured when the factory
   * is built.
   */
  public final Provider<ToastManager> toastManagerProvider;

  public ManagerModule_ProvideUpdateManagerFactory(ManagerModule module,
      Provider<ToastManager> toastManagerProvider) {
    this.module = module;
    this.toastManagerProvider = toastManagerProvider;
  }

  @Override
  public InAppUpdateManager get() {
    return provideInstance(module, toastManagerProvider);
  }

  public static InAppUpdateManager provideInstance(ManagerModule module,
      Provider<ToastManager> toastManagerProvider) {
    // The ToastManager is fetched before the module method runs, so a failing provider stops
    // construction there.
    return proxyProvideUpdateManager(module, toastManagerProvider.get());
  }

  public static ManagerModule_ProvideUpdateManagerFactory create(ManagerModule module,
      Provider<ToastManager> toastManagerProvider) {
    return new ManagerModule_ProvideUpdateManagerFactory(module, toastManagerProvider);
  }

  public static InAppUpdateManager proxyProvideUpdateManager(ManagerModule instance,
      ToastManager toastManager) {
    // A null from provideUpdateManager raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUpdateManager(toastManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
