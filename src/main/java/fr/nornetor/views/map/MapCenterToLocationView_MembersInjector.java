/*
 * Dagger members injector that fills the injectable fields of a MapCenterToLocationView from the
 * six providers it keeps from construction. injectMembers takes one value from each provider per
 * call. It hands the bus and toast manager to BaseFrameLayout_MembersInjector, because those
 * fields belong to the base layout, and sets the view's own four fields through the static inject
 * methods. Those static methods can also be called directly to set a single field without going
 * through the providers.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapCenterToLocationView_MembersInjector implements MembersInjector<MapCenterToLocationView> {
  /**
   * Providers are only queried inside injectMembers, so whether two injections share an instance
   * depends on how each provider is bound.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<NavigationManager> navigationManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public MapCenterToLocationView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
  }

  @Override
  public void injectMembers(MapCenterToLocationView instance) {
    // Base-class fields are set first, then the fields declared on MapCenterToLocationView itself;
    // each provider's get is called exactly once per injection.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check, so passing null leaves the view without a geo
   * location manager.
   */
  public static void injectGeoLocationManager(MapCenterToLocationView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectNavigationManager(MapCenterToLocationView instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectAnalytics(MapCenterToLocationView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectLiveTrackerManager(MapCenterToLocationView instance,
      LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }
}
