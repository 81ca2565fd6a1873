/*
 * Dagger members injector that fills the injectable fields of a SlideUpRideHeaderView from four
 * providers. injectMembers sets the bus and the toast manager through the BaseConstraintLayout
 * injector. It then sets the geolocation manager and the ride set repository through this class's
 * static helpers, calling get() on each provider once per injected view.
 */
package fr.nornetor.views.map.slideupviews;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SlideUpRideHeaderView_MembersInjector implements MembersInjector<SlideUpRideHeaderView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<RideSetRepository> rideSetRepositoryProvider;

  public SlideUpRideHeaderView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<RideSetRepository> rideSetRepositoryProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.rideSetRepositoryProvider = rideSetRepositoryProvider;
  }

  @Override
  public void injectMembers(SlideUpRideHeaderView instance) {
    // Base-class fields are set first, through the parent view's injector. Whether each get()
    // returns a shared or a new instance depends on how that provider is bound.
    BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectRideSetRepository(instance, rideSetRepositoryProvider.get());
  }

  // Static, so it needs no injector instance. It writes the field directly with no null check, so
  // a null value is stored as is.
  public static void injectGeoLocationManager(SlideUpRideHeaderView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectRideSetRepository(SlideUpRideHeaderView instance,
      RideSetRepository rideSetRepository) {
    instance.rideSetRepository = rideSetRepository;
  }
}
