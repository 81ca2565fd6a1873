/*
 * Copies eight providers' values into a MapMainSlidingRideHomeView: the bus and toast manager into
 * BaseFrameLayout's fields through its injector, and six ride, location and map dependencies into
 * the view's public fields. injectMembers calls get() on every provider once per view and passes
 * each result to a static setter that writes one field.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.UserRideRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Stateless apart from its final providers, so one instance can inject any number of views.
 */
public final class MapMainSlidingRideHomeView_MembersInjector implements MembersInjector<MapMainSlidingRideHomeView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<RideRepository> rideRepositoryProvider;

  public final Provider<RideManager> rideManagerProvider;

  public final Provider<RideClient> rideClientProvider;

  public final Provider<UserRideRepository> userRideRepositoryProvider;

  /**
   * Supplies the NornetorNavigationMapView stored in the view's mapView field; which instance it
   * returns depends on that provider's binding.
   */
  public final Provider<NornetorNavigationMapView> mapViewProvider;

  public MapMainSlidingRideHomeView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<RideRepository> rideRepositoryProvider,
      Provider<RideManager> rideManagerProvider,
      Provider<RideClient> rideClientProvider,
      Provider<UserRideRepository> userRideRepositoryProvider,
      Provider<NornetorNavigationMapView> mapViewProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.rideManagerProvider = rideManagerProvider;
    this.rideClientProvider = rideClientProvider;
    this.userRideRepositoryProvider = userRideRepositoryProvider;
    this.mapViewProvider = mapViewProvider;
  }

  /**
   * Must run before display() on the view, which uses rideManager, rideClient, rideRepository and
   * userRideRepository without null checks.
   */
  @Override
  public void injectMembers(MapMainSlidingRideHomeView instance) {
    // Base-class fields come first; the toast manager is set only on BaseFrameLayout here, as this
    // view declares no toast field of its own.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
    injectRideManager(instance, rideManagerProvider.get());
    injectRideClient(instance, rideClientProvider.get());
    injectUserRideRepository(instance, userRideRepositoryProvider.get());
    injectMapView(instance, mapViewProvider.get());
  }

  /**
   * Each static setter overwrites its field unconditionally, null included, and can be used alone
   * to replace one dependency.
   */
  public static void injectGeoLocationManager(MapMainSlidingRideHomeView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectRideRepository(MapMainSlidingRideHomeView instance,
      RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }

  public static void injectRideManager(MapMainSlidingRideHomeView instance,
      RideManager rideManager) {
    instance.rideManager = rideManager;
  }

  public static void injectRideClient(MapMainSlidingRideHomeView instance, RideClient rideClient) {
    instance.rideClient = rideClient;
  }

  public static void injectUserRideRepository(MapMainSlidingRideHomeView instance,
      UserRideRepository userRideRepository) {
    instance.userRideRepository = userRideRepository;
  }

  public static void injectMapView(MapMainSlidingRideHomeView instance,
      NornetorNavigationMapView mapView) {
    instance.mapView = mapView;
  }
}
