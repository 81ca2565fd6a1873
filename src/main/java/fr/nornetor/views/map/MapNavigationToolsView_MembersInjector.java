/*
 * Sets the injected fields of MapNavigationToolsView for Dagger. One provider is held per field,
 * and injectMembers takes a value from each and writes it onto the view. The inherited bus and
 * toast manager go through the base layout's static helpers. The view's own location and
 * navigation managers are set after them, through the static setters below.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Fills the bus and toast manager through the base layout's injector, then the managers of
 * MapNavigationToolsView.
 */
public final class MapNavigationToolsView_MembersInjector implements MembersInjector<MapNavigationToolsView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<NavigationManager> navigationManagerProvider;

  public MapNavigationToolsView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public void injectMembers(MapNavigationToolsView instance) {
    // The fields follow the class chain: the base layout's fields first, then the two managers
    // declared on the view.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  /**
   * These setters write the fields directly, so geoLocationManager and navigationManager must stay
   * visible to this package.
   */
  public static void injectGeoLocationManager(MapNavigationToolsView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectNavigationManager(MapNavigationToolsView instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
