package fr.nornetor.views.reports;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseRelativeLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of a ReviewListItem. The bus and toast manager belong to
 * BaseRelativeLayout and are set through that class's injector before the view's own fields.
 */
public final class ReviewListItem_MembersInjector implements MembersInjector<ReviewListItem> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public ReviewListItem_MembersInjector(Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider, Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(ReviewListItem instance) {
    BaseRelativeLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseRelativeLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(ReviewListItem instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
