/*
 * Fills the bus and toast manager fields of a BaseLinearLayout from two providers, so the view
 * receives its collaborators after construction rather than through constructor arguments.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseLinearLayout_MembersInjector implements MembersInjector<BaseLinearLayout> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public BaseLinearLayout_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
  }

  /**
   * Calls each provider's get() once per call, bus first and then toast manager; the providers
   * decide whether a fresh or shared object comes back.
   */
  @Override
  public void injectMembers(BaseLinearLayout instance) {
    injectBus(instance, busProvider.get());
    injectToastManager(instance, toastManagerProvider.get());
  }

  /**
   * Static so a caller that already holds the value can assign the field without an injector
   * instance.
   */
  public static void injectBus(BaseLinearLayout instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectToastManager(BaseLinearLayout instance, ToastManager toastManager) {
    instance.toastManager = toastManager;
  }
}
