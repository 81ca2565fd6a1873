/*
 * Dagger members injector for StartUpMenuView, a BaseLinearLayout subtype. The constructor keeps
 * three providers. injectMembers resolves each provider on the view it is given and writes the
 * values: bus and toast manager into the base layout's fields through its injector, then
 * analytics, the menu view's own field.
 */
package fr.nornetor.views.menu;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseLinearLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of StartUpMenuView from their providers, the base layout's first.
 */
public final class StartUpMenuView_MembersInjector implements MembersInjector<StartUpMenuView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  /**
   * Analytics is declared on StartUpMenuView itself, unlike the bus and toast manager.
   */
  public final Provider<Analytics> analyticsProvider;

  /**
   * Parameter order matches the assignment order in injectMembers.
   */
  public StartUpMenuView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(StartUpMenuView instance) {
    // Fields of BaseLinearLayout first, then this class's own.
    BaseLinearLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseLinearLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // Analytics is the only field here that StartUpMenuView itself declares.
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * A bare field write that any caller can use to swap the analytics instance, for example in a
   * test.
   */
  public static void injectAnalytics(StartUpMenuView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
