/*
 * Dagger members injector for BaseFragment. injectMembers takes one AppBus and one ToastManager
 * from its providers and assigns them to the fragment's public fields. BaseFragment.onCreate needs
 * bus to be set this way before it registers on the bus.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public BaseFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectBus(instance, busProvider.get());
    injectToastManager(instance, toastManagerProvider.get());
  }

  public static void injectBus(BaseFragment instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectToastManager(BaseFragment instance, ToastManager toastManager) {
    instance.toastManager = toastManager;
  }
}
