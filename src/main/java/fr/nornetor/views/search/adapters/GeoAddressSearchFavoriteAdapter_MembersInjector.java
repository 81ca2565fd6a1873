/*
 * Injects the bus into a GeoAddressSearchFavoriteAdapter. It reads busProvider once for each
 * injectMembers call and writes the value through injectBus.
 */
package fr.nornetor.views.search.adapters;

import dagger.MembersInjector;

import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected field of a GeoAddressSearchFavoriteAdapter.
 */
public final class GeoAddressSearchFavoriteAdapter_MembersInjector implements MembersInjector<GeoAddressSearchFavoriteAdapter> {
  public final Provider<AppBus> busProvider;

  public GeoAddressSearchFavoriteAdapter_MembersInjector(Provider<AppBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(GeoAddressSearchFavoriteAdapter instance) {
    injectBus(instance, busProvider.get());
  }

  /**
   * A direct field assignment: the adapter's bus must be reachable from this package, and any
   * previous value is overwritten.
   */
  public static void injectBus(GeoAddressSearchFavoriteAdapter instance, AppBus bus) {
    instance.bus = bus;
  }
}
