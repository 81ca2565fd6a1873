/*
 * Dagger members injector for MapMainSlidingNoneView that stores four providers and resolves them
 * only when injectMembers is called. The bus and toast manager go to the base layout through
 * BaseConstraintLayout_MembersInjector, and prefs and analytics through the static setters here.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingNoneView_MembersInjector implements MembersInjector<MapMainSlidingNoneView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<Analytics> analyticsProvider;

  public MapMainSlidingNoneView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Fills base fields first and then the view's own; each call pulls new values from every
   * provider and overwrites the previous ones.
   */
  @Override
  public void injectMembers(MapMainSlidingNoneView instance) {
    BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPrefs(MapMainSlidingNoneView instance,
      SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  /**
   * Direct assignment with no null check.
   */
  public static void injectAnalytics(MapMainSlidingNoneView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
