/*
 * Fills a MapNavigationFullscreenSwitchView's dependency fields from four providers. Each
 * injectMembers call takes one value from each provider. It passes the bus and the toast manager
 * to the base-layout injector, then sets analytics and prefs through the two static helpers. Those
 * helpers are public and static, so they can be called without an instance of this injector.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapNavigationFullscreenSwitchView_MembersInjector implements MembersInjector<MapNavigationFullscreenSwitchView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public MapNavigationFullscreenSwitchView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(MapNavigationFullscreenSwitchView instance) {
    // Base-class fields are set first, then this class's own; whether each get() returns a shared
    // or a fresh object depends on the provider given to the constructor.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectAnalytics(MapNavigationFullscreenSwitchView instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefs(MapNavigationFullscreenSwitchView instance,
      SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }
}
