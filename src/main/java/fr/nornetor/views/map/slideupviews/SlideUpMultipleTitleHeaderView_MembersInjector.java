/*
 * Dagger members injector that fills the header's dependencies from four providers. injectMembers
 * sets the event bus and toast manager through the base layout's injector, then the geolocation
 * manager and reverse-geocoding client through its own static methods.
 */
package fr.nornetor.views.map.slideupviews;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class SlideUpMultipleTitleHeaderView_MembersInjector implements MembersInjector<SlideUpMultipleTitleHeaderView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<ReverseGeocodingClient> reverseGeocodingClientProvider;

  public SlideUpMultipleTitleHeaderView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<ReverseGeocodingClient> reverseGeocodingClientProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.reverseGeocodingClientProvider = reverseGeocodingClientProvider;
  }

  @Override
  public void injectMembers(SlideUpMultipleTitleHeaderView instance) {
    // Each injection calls get() on every provider, so whether instances are shared depends on
    // each provider's binding.
    BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectReverseGeocodingClient(instance, reverseGeocodingClientProvider.get());
  }

  /**
   * These static setters let another injector fill a single field on an existing view; they write
   * the public field directly, with no null check.
   */
  public static void injectGeoLocationManager(SlideUpMultipleTitleHeaderView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectReverseGeocodingClient(SlideUpMultipleTitleHeaderView instance,
      ReverseGeocodingClient reverseGeocodingClient) {
    instance.reverseGeocodingClient = reverseGeocodingClient;
  }
}
