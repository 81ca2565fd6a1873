/*
 * Dagger members injector that fills six injectable fields of a MapNavigationFullscreenView. The
 * constructor only stores the providers. injectMembers resolves one value from each provider at
 * the moment it runs and assigns it. The bus and toast manager go through the static setters of
 * BaseConstraintLayout_MembersInjector, and the four navigation managers go through the static
 * setters declared here. Because those setters are static, they can be called for a single field
 * without an injector instance.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapNavigationFullscreenView_MembersInjector
    implements MembersInjector<MapNavigationFullscreenView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<NavigationNotificationFeedBackManager> notificationFeedBackManagerProvider;

  public final Provider<NavigationVoiceFeedBackManager> voiceFeedBackManagerProvider;

  public final Provider<NavigationVibrationFeedBackManager> vibrationFeedBackManagerProvider;

  public final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Stores the providers unresolved, so no dependency is created until injectMembers is called.
   */
  public MapNavigationFullscreenView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<NavigationNotificationFeedBackManager> notificationFeedBackManagerProvider,
      Provider<NavigationVoiceFeedBackManager> voiceFeedBackManagerProvider,
      Provider<NavigationVibrationFeedBackManager> vibrationFeedBackManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.notificationFeedBackManagerProvider = notificationFeedBackManagerProvider;
    this.voiceFeedBackManagerProvider = voiceFeedBackManagerProvider;
    this.vibrationFeedBackManagerProvider = vibrationFeedBackManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public void injectMembers(MapNavigationFullscreenView instance) {
    // Sets the base-class fields first, then this class's own; get() is called on every injection,
    // so whether views share an instance depends on each binding's scope.
    BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectNotificationFeedBackManager(instance, notificationFeedBackManagerProvider.get());
    injectVoiceFeedBackManager(instance, voiceFeedBackManagerProvider.get());
    injectVibrationFeedBackManager(instance, vibrationFeedBackManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package.
   */
  public static void injectNotificationFeedBackManager(MapNavigationFullscreenView instance,
      NavigationNotificationFeedBackManager notificationFeedBackManager) {
    instance.notificationFeedBackManager = notificationFeedBackManager;
  }

  public static void injectVoiceFeedBackManager(MapNavigationFullscreenView instance,
      NavigationVoiceFeedBackManager voiceFeedBackManager) {
    instance.voiceFeedBackManager = voiceFeedBackManager;
  }

  public static void injectVibrationFeedBackManager(MapNavigationFullscreenView instance,
      NavigationVibrationFeedBackManager vibrationFeedBackManager) {
    instance.vibrationFeedBackManager = vibrationFeedBackManager;
  }

  public static void injectNavigationManager(MapNavigationFullscreenView instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
