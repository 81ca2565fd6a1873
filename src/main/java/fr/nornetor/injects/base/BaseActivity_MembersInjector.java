/*
 * Dagger members injector for BaseActivity. It holds providers for the event bus and for
 * analytics. injectMembers takes one instance from each provider, bus first, and writes it
 * straight into the activity's public fields. The static helpers set one field at a time without
 * going through a provider.
 */
package fr.nornetor.injects.base;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  public final Provider<AppBus> busProvider;

  public final Provider<Analytics> analyticsProvider;

  public BaseActivity_MembersInjector(Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectBus(BaseActivity instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectAnalytics(BaseActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
