/*
 * Supplies a MapMainSlidingRideSetHomeView with its five dependencies through Dagger's
 * MembersInjector contract. The constructor keeps one Provider per dependency. injectMembers asks
 * each provider for a value and stores it on the view: first the bus and toast manager through
 * BaseFrameLayout_MembersInjector, then the view's own geolocation manager and two repositories
 * through the static helpers below.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingRideSetHomeView_MembersInjector implements MembersInjector<MapMainSlidingRideSetHomeView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<RideSetRepository> rideSetRepositoryProvider;

  public final Provider<UserTripRepository> userTripRepositoryProvider;

  /**
   * The providers are kept rather than their values, so each injectMembers call gets whatever the
   * providers return at that moment.
   */
  public MapMainSlidingRideSetHomeView_MembersInjector(Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<RideSetRepository> rideSetRepositoryProvider, Provider<UserTripRepository> userTripRepositoryProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.rideSetRepositoryProvider = rideSetRepositoryProvider;
    this.userTripRepositoryProvider = userTripRepositoryProvider;
  }

  @Override
  public void injectMembers(MapMainSlidingRideSetHomeView instance) {
    // The two fields declared on BaseFrameLayout are filled by that class's own injector, so only
    // the three subclass fields need helpers here.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectRideSetRepository(instance, rideSetRepositoryProvider.get());
    injectUserTripRepository(instance, userTripRepositoryProvider.get());
  }

  /**
   * Static, so a single field can be set without building this injector; it assigns directly, with
   * no null check.
   */
  public static void injectGeoLocationManager(MapMainSlidingRideSetHomeView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectRideSetRepository(MapMainSlidingRideSetHomeView instance, RideSetRepository rideSetRepository) {
    instance.rideSetRepository = rideSetRepository;
  }

  public static void injectUserTripRepository(MapMainSlidingRideSetHomeView instance, UserTripRepository userTripRepository) {
    instance.userTripRepository = userTripRepository;
  }
}
