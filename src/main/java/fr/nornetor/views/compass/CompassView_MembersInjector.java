/*
 * Sets the two injected fields of a CompassView from providers given at construction.
 * injectMembers asks each provider for a value on every call, geolocation first and navigation
 * second, and writes each value straight into the view's public fields. The static helpers do the
 * same assignment for callers that already hold the instances.
 */
package fr.nornetor.views.compass;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;

import javax.inject.Provider;

public final class CompassView_MembersInjector implements MembersInjector<CompassView> {
  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<NavigationManager> navigationManagerProvider;

  public CompassView_MembersInjector(
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public void injectMembers(CompassView instance) {
    // Each call reads the providers again; whether this yields new instances depends on the
    // providers' scope.
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static void injectGeoLocationManager(
      CompassView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectNavigationManager(
      CompassView instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
