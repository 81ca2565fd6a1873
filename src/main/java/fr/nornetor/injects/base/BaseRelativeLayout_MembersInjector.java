/*
 * Fills the bus and toast manager fields of a BaseRelativeLayout from two providers, so the layout
 * receives its collaborators after construction instead of through its constructor.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseRelativeLayout_MembersInjector implements MembersInjector<BaseRelativeLayout> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public BaseRelativeLayout_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
  }

  /**
   * Calls each provider's get() once per call, bus first, then toast manager, and writes both into
   * the public fields.
   */
  @Override
  public void injectMembers(BaseRelativeLayout instance) {
    injectBus(instance, busProvider.get());
    injectToastManager(instance, toastManagerProvider.get());
  }

  /**
   * Static so a caller holding the value can assign the field without an injector instance.
   */
  public static void injectBus(BaseRelativeLayout instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectToastManager(BaseRelativeLayout instance, ToastManager toastManager) {
    instance.toastManager = toastManager;
  }
}
