/*
 * Dagger MembersInjector that fills the injected fields of a MapNavigationSpeedView from three
 * providers. The bus and toast manager go through BaseFrameLayout's injector helpers, and the
 * GeoLocationManager is written by the static helper below.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapNavigationSpeedView_MembersInjector implements MembersInjector<MapNavigationSpeedView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<GeoLocationManager> locationManagerProvider;

  public MapNavigationSpeedView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<GeoLocationManager> locationManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  /**
   * Each call takes a value from every provider, so whether a shared or a new object is injected
   * depends on each provider's binding. The location manager must be set before any navigation
   * start or location update uses it.
   */
  @Override
  public void injectMembers(MapNavigationSpeedView instance) {
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
  }

  /**
   * Static so it can be reused without an injector instance, and it assigns the given manager as
   * is, with no null check.
   */
  public static void injectLocationManager(MapNavigationSpeedView instance,
      GeoLocationManager locationManager) {
    instance.locationManager = locationManager;
  }
}
