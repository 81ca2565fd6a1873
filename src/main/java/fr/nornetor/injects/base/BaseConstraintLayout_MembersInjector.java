/*
 * Dagger members injector for BaseConstraintLayout. injectMembers takes one AppBus and one
 * ToastManager from its providers, in that order, and writes them into the view's public fields.
 * The static helpers set each field on its own.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseConstraintLayout_MembersInjector implements MembersInjector<BaseConstraintLayout> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public BaseConstraintLayout_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
  }

  @Override
  public void injectMembers(BaseConstraintLayout instance) {
    injectBus(instance, busProvider.get());
    injectToastManager(instance, toastManagerProvider.get());
  }

  public static void injectBus(BaseConstraintLayout instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectToastManager(BaseConstraintLayout instance, ToastManager toastManager) {
    instance.toastManager = toastManager;
  }
}
