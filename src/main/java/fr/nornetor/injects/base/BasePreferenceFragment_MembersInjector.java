/*
 * Fills the bus and toast manager fields of a BasePreferenceFragment from two providers; the
 * fragment's own inject() implementation is where this kind of assignment is expected to happen.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BasePreferenceFragment_MembersInjector implements MembersInjector<BasePreferenceFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public BasePreferenceFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
  }

  /**
   * Gets one bus and one toast manager per call, in that order, and writes them into the public
   * fields.
   */
  @Override
  public void injectMembers(BasePreferenceFragment instance) {
    injectBus(instance, busProvider.get());
    injectToastManager(instance, toastManagerProvider.get());
  }

  /**
   * Static so a caller holding the value can assign the field directly.
   */
  public static void injectBus(BasePreferenceFragment instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectToastManager(BasePreferenceFragment instance, ToastManager toastManager) {
    instance.toastManager = toastManager;
  }
}
