/*
 * Sets the injected fields of a MapNavigationVoiceGuideView from Dagger providers. injectMembers
 * first fills the bus and toast manager declared on BaseFrameLayout through that class's injector,
 * then this view's speecher, user options manager and analytics fields. Each call asks every
 * provider for get() again, so whether instances are shared is decided by the providers. Each
 * static injectX method sets one field and can be used on its own.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapNavigationVoiceGuideView_MembersInjector implements MembersInjector<MapNavigationVoiceGuideView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Speecher> speecherProvider;

  public final Provider<UserOptionsManager> userOptionsManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public MapNavigationVoiceGuideView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<Speecher> speecherProvider,
      Provider<UserOptionsManager> userOptionsManagerProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.speecherProvider = speecherProvider;
    this.userOptionsManagerProvider = userOptionsManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * The base-class fields are set first, matching the order of the constructor parameters; because
   * get() runs on every call, injecting twice may hand over different instances if the providers
   * are unscoped.
   */
  @Override
  public void injectMembers(MapNavigationVoiceGuideView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectSpeecher(instance, speecherProvider.get());
    injectUserOptionsManager(instance, userOptionsManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectSpeecher(MapNavigationVoiceGuideView instance, Speecher speecher) {
    instance.speecher = speecher;
  }

  public static void injectUserOptionsManager(MapNavigationVoiceGuideView instance,
      UserOptionsManager userOptionsManager) {
    instance.userOptionsManager = userOptionsManager;
  }

  public static void injectAnalytics(MapNavigationVoiceGuideView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
