/*
 * Fills AboutFragment's fields in one pass: the bus and toast manager providers serve fields
 * declared on BaseFragment and are written through that class's injector, while the analytics
 * provider feeds the one field AboutFragment declares itself.
 */
package fr.nornetor.views;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of AboutFragment from their providers, the base fragment's first.
 */
public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public AboutFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // Fields of BaseFragment first, then this class's own.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // injectAnalytics writes the field with no null check, so a null from the provider leaves
    // analytics null; the field cannot be private for this assignment to compile.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(AboutFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
