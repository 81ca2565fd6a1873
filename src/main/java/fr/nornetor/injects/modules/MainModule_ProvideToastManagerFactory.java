/*
 * Supplies the ToastManager binding from MainModule.provideToastManager, which wraps the module's
 * Context in a NativeToastManager. get(), provideInstance and the proxy form one chain that ends
 * in a null check throwing NullPointerException with the message below.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.utils.toasts.ToastManager;

public final class MainModule_ProvideToastManagerFactory implements Factory<ToastManager> {
  public final MainModule module;

  public MainModule_ProvideToastManagerFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ToastManager get() {
    return provideInstance(module);
  }

  public static ToastManager provideInstance(MainModule module) {
    return proxyProvideToastManager(module);
  }

  public static MainModule_ProvideToastManagerFactory create(MainModule module) {
    // Only stores the module; no ToastManager exists until get() is called.
    return new MainModule_ProvideToastManagerFactory(module);
  }

  public static ToastManager proxyProvideToastManager(MainModule instance) {
    return Preconditions.checkNotNull(instance.provideToastManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
