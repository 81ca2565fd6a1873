/*
 * Sets eleven dependency fields on a MapboxMapView. The constructor stores one Provider per
 * dependency in final fields, so one injector can serve many views. On every call, injectMembers
 * asks each provider for a value and hands it to a static setter that writes the matching field
 * directly. The static setters are public and are reused by
 * MapboxNavigationMapView_MembersInjector, so renaming or removing one affects that injector too.
 */
package fr.nornetor.views.map.mapbox;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.remoteconfig.RemoteConfigManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Fills the injectable fields of MapboxMapView from one provider per dependency.
 */
public final class MapboxMapView_MembersInjector implements MembersInjector<MapboxMapView> {
  /**
   * Feeds geoLocationManager. locationManagerProvider below has the same type but feeds a separate
   * field, and nothing here requires the two to yield the same object.
   */
  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<GeoLocationManager> locationManagerProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<NavigationManager> navigationManagerProvider;

  public final Provider<AppBus> busProvider;

  public final Provider<RideManager> rideManagerProvider;

  public final Provider<RideRepository> rideRepositoryProvider;

  public final Provider<BikeParkingManager> bikeParkingManagerProvider;

  public final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  /**
   * Arguments are positional, and two parameters share the type Provider<GeoLocationManager>.
   * Swapping the first and fourth arguments still compiles and sends each value to the other
   * field.
   */
  public MapboxMapView_MembersInjector(Provider<GeoLocationManager> geoLocationManagerProvider, Provider<LiveTrackerManager> liveTrackerManagerProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<GeoLocationManager> locationManagerProvider, Provider<SharedPreferencesRepository> prefsProvider, Provider<NavigationManager> navigationManagerProvider, Provider<AppBus> busProvider, Provider<RideManager> rideManagerProvider, Provider<RideRepository> rideRepositoryProvider, Provider<BikeParkingManager> bikeParkingManagerProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.prefsProvider = prefsProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.busProvider = busProvider;
    this.rideManagerProvider = rideManagerProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.bikeParkingManagerProvider = bikeParkingManagerProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public void injectMembers(MapboxMapView instance) {
    // Setters run in constructor order. A provider that throws leaves the fields after it unset on
    // this instance, while those before it keep their new values.
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectBus(instance, busProvider.get());
    injectRideManager(instance, rideManagerProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
    injectBikeParkingManager(instance, bikeParkingManagerProvider.get());
    injectOkHttpClientBuilder(instance, okHttpClientBuilderProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null value is stored as is. The field must
   * stay visible to this package for the assignment to compile.
   */
  public static void injectGeoLocationManager(MapboxMapView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectLiveTrackerManager(MapboxMapView instance, LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }

  public static void injectRemoteConfigManager(MapboxMapView instance, RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void injectLocationManager(MapboxMapView instance, GeoLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectPrefs(MapboxMapView instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectNavigationManager(MapboxMapView instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  /**
   * Also called from MapboxNavigationMapView_MembersInjector with a MapboxNavigationMapView, which
   * works because the parameter type accepts any subtype.
   */
  public static void injectBus(MapboxMapView instance, AppBus bus) {
    instance.bus = bus;
  }

  public static void injectRideManager(MapboxMapView instance, RideManager rideManager) {
    instance.rideManager = rideManager;
  }

  public static void injectRideRepository(MapboxMapView instance, RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }

  public static void injectBikeParkingManager(MapboxMapView instance, BikeParkingManager bikeParkingManager) {
    instance.bikeParkingManager = bikeParkingManager;
  }

  /**
   * Stores the OkHttpClient.Builder object itself, not a built client. Later changes made to that
   * builder through the view are made on whatever object the provider returned.
   */
  public static void injectOkHttpClientBuilder(MapboxMapView instance, OkHttpClient.Builder okHttpClientBuilder) {
    instance.okHttpClientBuilder = okHttpClientBuilder;
  }
}
