/*
 * Sets the single GeoLocationManager field of a MapboxLocationLayer. The constructor keeps the
 * provider, and each injectMembers call fetches a value from it and writes it through the static
 * setter, which callers may also use directly.
 */
package fr.nornetor.views.map.mapbox.layers;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;

import javax.inject.Provider;

/**
 * Fills the injectable fields of MapboxLocationLayer from one provider per dependency.
 */
public final class MapboxLocationLayer_MembersInjector implements MembersInjector<MapboxLocationLayer> {
  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public MapboxLocationLayer_MembersInjector(Provider<GeoLocationManager> geoLocationManagerProvider) {
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public void injectMembers(MapboxLocationLayer instance) {
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
  }

  /**
   * No null check is made, so a null is stored as is.
   */
  public static void injectGeoLocationManager(MapboxLocationLayer instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }
}
