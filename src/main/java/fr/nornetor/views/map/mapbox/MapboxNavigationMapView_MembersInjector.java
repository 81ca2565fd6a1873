/*
 * Sets dependency fields on a MapboxNavigationMapView in two stages. First, the eleven fields it
 * shares with MapboxMapView are written through that class's public static setters. Then one more
 * NavigationManager, from navigationManager2Provider, is written through the setter here. The
 * constructor keeps twelve providers in final fields, and each injectMembers call asks every one
 * of them for a value.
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
 * Fills the injectable fields of MapboxNavigationMapView from one provider per dependency.
 */
public final class MapboxNavigationMapView_MembersInjector implements MembersInjector<MapboxNavigationMapView> {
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
   * Second NavigationManager provider. Its value goes through the setter in this class rather than
   * MapboxMapView's, and it is fetched last.
   */
  public final Provider<NavigationManager> navigationManager2Provider;

  /**
   * Two pairs of parameters share a type (GeoLocationManager and NavigationManager), so arguments
   * placed in the wrong position still compile.
   */
  public MapboxNavigationMapView_MembersInjector(Provider<GeoLocationManager> geoLocationManagerProvider, Provider<LiveTrackerManager> liveTrackerManagerProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<GeoLocationManager> locationManagerProvider, Provider<SharedPreferencesRepository> prefsProvider, Provider<NavigationManager> navigationManagerProvider, Provider<AppBus> busProvider, Provider<RideManager> rideManagerProvider, Provider<RideRepository> rideRepositoryProvider, Provider<BikeParkingManager> bikeParkingManagerProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<NavigationManager> navigationManager2Provider) {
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
    this.navigationManager2Provider = navigationManager2Provider;
  }

  @Override
  public void injectMembers(MapboxNavigationMapView instance) {
    // Passing the instance to MapboxMapView's setters requires MapboxNavigationMapView to stay a
    // subtype of MapboxMapView.
    MapboxMapView_MembersInjector.injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    MapboxMapView_MembersInjector.injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    MapboxMapView_MembersInjector.injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    MapboxMapView_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    MapboxMapView_MembersInjector.injectPrefs(instance, prefsProvider.get());
    MapboxMapView_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
    MapboxMapView_MembersInjector.injectBus(instance, busProvider.get());
    MapboxMapView_MembersInjector.injectRideManager(instance, rideManagerProvider.get());
    MapboxMapView_MembersInjector.injectRideRepository(instance, rideRepositoryProvider.get());
    MapboxMapView_MembersInjector.injectBikeParkingManager(instance, bikeParkingManagerProvider.get());
    MapboxMapView_MembersInjector.injectOkHttpClientBuilder(instance, okHttpClientBuilderProvider.get());
    // Runs after the inherited NavigationManager setter above. If both setters reach the same
    // field, this value replaces the earlier one; if this class declares its own
    // navigationManager, the two values live in separate fields. Moving this call earlier would
    // change which value is kept in the first case.
    injectNavigationManager(instance, navigationManager2Provider.get());
  }

  /**
   * Field access resolves through the static type MapboxNavigationMapView, so this can reach a
   * field declared there that MapboxMapView's setter of the same name cannot. No null check is
   * made.
   */
  public static void injectNavigationManager(MapboxNavigationMapView instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }
}
