/*
 * Dagger members injector for BaseFrameLayout. injectMembers takes one AppBus and one ToastManager
 * from its providers, bus first, and writes them into the view's public fields. Each static helper
 * assigns a single field directly.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseFrameLayout_MembersInjector implements MembersInjector<BaseFrameLayout> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public BaseFrameLayout_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
  }

  @Override
  public void injectMembers(BaseFrameLayout instance) {
    injectBus(instance, busProvider.get());
    injectToastManager(instance, toastManagerProvider.get());
  }

  public static void injectBus(BaseFrameLayout instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectToastManager(BaseFrameLayout instance, ToastManager toastManager) {
    instance.toastManager = toastManager;
  }
}
