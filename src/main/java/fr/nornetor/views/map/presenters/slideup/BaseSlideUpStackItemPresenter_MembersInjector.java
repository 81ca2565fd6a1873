/*
 * Injects the bus and analytics into a BaseSlideUpStackItemPresenter. The subclass presenters'
 * injectors call its two static setters for those same fields, so a change to how they are set
 * here also changes it for each of those injectors.
 */
package fr.nornetor.views.map.presenters.slideup;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the bus and analytics shared by every slide-up presenter.
 */
public final class BaseSlideUpStackItemPresenter_MembersInjector implements MembersInjector<BaseSlideUpStackItemPresenter> {
  public final Provider<AppBus> busProvider;

  public final Provider<Analytics> analyticsProvider;

  public BaseSlideUpStackItemPresenter_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(BaseSlideUpStackItemPresenter instance) {
    // Sets the bus first, then analytics, with one get() per provider per call.
    injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectBus(BaseSlideUpStackItemPresenter instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectAnalytics(BaseSlideUpStackItemPresenter instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
