/*
 * Fills the injected fields of a UserTripCardView from two Providers. The bus goes through the
 * base card view's injector, and the geolocation manager is assigned directly. Each injectMembers
 * call fetches a fresh value from both providers.
 */
package fr.nornetor.views.usertrips;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.injects.base.BaseCardView_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class UserTripCardView_MembersInjector implements MembersInjector<UserTripCardView> {
  public final Provider<AppBus> busProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public UserTripCardView_MembersInjector(
      Provider<AppBus> busProvider, Provider<GeoLocationManager> geoLocationManagerProvider) {
    this.busProvider = busProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public void injectMembers(UserTripCardView instance) {
    BaseCardView_MembersInjector.injectBus(instance, busProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
  }

  /**
   * Assigns the field directly, so that field must remain visible to this package.
   */
  public static void injectGeoLocationManager(
      UserTripCardView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }
}
