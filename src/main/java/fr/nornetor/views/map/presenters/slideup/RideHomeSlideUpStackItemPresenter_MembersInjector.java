/*
 * Dagger members injector for RideHomeSlideUpStackItemPresenter. Three providers are captured at
 * construction and resolved only when injectMembers runs on a presenter instance. The bus and
 * analytics, which belong to the base presenter, are written first through its static helpers. The
 * geolocation manager, the one field specific to this presenter, is written last.
 */
package fr.nornetor.views.map.presenters.slideup;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the bus and analytics through the base presenter's injector, then this presenter's own
 * fields.
 */
public final class RideHomeSlideUpStackItemPresenter_MembersInjector implements MembersInjector<RideHomeSlideUpStackItemPresenter> {
  public final Provider<AppBus> busProvider;

  public final Provider<Analytics> analyticsProvider;

  /**
   * Holds the provider, not the manager, so its value is obtained only when a presenter is
   * injected.
   */
  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public RideHomeSlideUpStackItemPresenter_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider) {
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public void injectMembers(RideHomeSlideUpStackItemPresenter instance) {
    // Base-presenter fields go in first, and the geolocation manager follows.
    BaseSlideUpStackItemPresenter_MembersInjector.injectBus(instance, busProvider.get());
    BaseSlideUpStackItemPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
  }

  /**
   * A direct field write with no checks; a null argument leaves the presenter with a null
   * geoLocationManager.
   */
  public static void injectGeoLocationManager(RideHomeSlideUpStackItemPresenter instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }
}
