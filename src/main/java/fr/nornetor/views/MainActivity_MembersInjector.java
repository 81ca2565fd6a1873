/*
 * Fills the dependency fields of a MainActivity from a fixed set of 27 providers. The constructor
 * only stores the providers, and nothing is fetched until injectMembers runs. At that point it
 * calls get() on each provider in turn and hands the value to a static setter that writes one
 * field of the activity. The bus and analytics fields go through BaseActivity_MembersInjector, and
 * the other 26 go through setters declared here. One provider feeds two activity fields,
 * ridesManager and rideManager, so injectMembers makes 28 writes from 27 providers.
 */
package fr.nornetor.views;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.battery.DeviceBatteryManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.remoteconfig.RemoteConfigManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.update.InAppUpdateManager;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseActivity_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.services.deeplink.DeepLinkManager;

import javax.inject.Provider;

/**
 * Implements MembersInjector, so it fills the fields of an activity object that already exists.
 * Nothing in this class creates a MainActivity.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Feeds the bus field through BaseActivity_MembersInjector.injectBus rather than through a
   * setter in this class. analyticsProvider below is handled the same way.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public final Provider<Speecher> speecherProvider;

  public final Provider<UserOptionsManager> userOptionsManagerProvider;

  public final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public final Provider<NavigationManager> navigationManagerProvider;

  public final Provider<GeoLocationManager> locationManagerProvider;

  public final Provider<BikeStationManager> bssManagerProvider;

  public final Provider<BikeStationRepository> bssRepositoryProvider;

  /**
   * Shared by two activity fields. injectMembers calls get() on it twice, once for ridesManager
   * and once for rideManager, so both fields hold one object only when this provider returns the
   * same instance on each call.
   */
  public final Provider<RideManager> rideManagerAndRidesManagerProvider;

  public final Provider<RideRepository> ridesRepositoryProvider;

  public final Provider<BikeParkingManager> parkingManagerProvider;

  public final Provider<BikeParkingRepository> parkingRepositoryProvider;

  public final Provider<PoiManager> poiManagerProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<UserTraceRepository> userTraceRepositoryProvider;

  public final Provider<UserTraceManager> userTraceManagerProvider;

  public final Provider<LocationEventRepository> locationEventRepositoryProvider;

  public final Provider<DeepLinkManager> deepLinkManagerProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<InAppUpdateManager> inAppUpdateManagerProvider;

  public final Provider<DeviceBatteryManager> deviceBatteryManagerProvider;

  /**
   * Stores each provider without calling it, so building the injector asks nothing of the
   * dependencies; their values are requested only when injectMembers runs. A null provider is not
   * rejected here; it would only fail with a NullPointerException when injectMembers calls get()
   * on it.
   */
  public MainActivity_MembersInjector(Provider<AppBus> busProvider,
      Provider<Analytics> analyticsProvider, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider, Provider<Speecher> speecherProvider,
      Provider<UserOptionsManager> userOptionsManagerProvider,
      Provider<ActivityRecognitionManager> activityRecognitionManagerProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<GeoLocationManager> locationManagerProvider,
      Provider<BikeStationManager> bssManagerProvider,
      Provider<BikeStationRepository> bssRepositoryProvider,
      Provider<RideManager> rideManagerAndRidesManagerProvider,
      Provider<RideRepository> ridesRepositoryProvider,
      Provider<BikeParkingManager> parkingManagerProvider,
      Provider<BikeParkingRepository> parkingRepositoryProvider,
      Provider<PoiManager> poiManagerProvider, Provider<PoiRepository> poiRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserTraceRepository> userTraceRepositoryProvider,
      Provider<UserTraceManager> userTraceManagerProvider,
      Provider<LocationEventRepository> locationEventRepositoryProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<InAppUpdateManager> inAppUpdateManagerProvider,
      Provider<DeviceBatteryManager> deviceBatteryManagerProvider) {
    // Plain reference stores with no checks. The providers stay shared with whatever else holds
    // them, and this object never replaces them after construction.
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
    this.speecherProvider = speecherProvider;
    this.userOptionsManagerProvider = userOptionsManagerProvider;
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.bssManagerProvider = bssManagerProvider;
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.rideManagerAndRidesManagerProvider = rideManagerAndRidesManagerProvider;
    this.ridesRepositoryProvider = ridesRepositoryProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.poiManagerProvider = poiManagerProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userTraceRepositoryProvider = userTraceRepositoryProvider;
    this.userTraceManagerProvider = userTraceManagerProvider;
    this.locationEventRepositoryProvider = locationEventRepositoryProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.inAppUpdateManagerProvider = inAppUpdateManagerProvider;
    this.deviceBatteryManagerProvider = deviceBatteryManagerProvider;
  }

  /**
   * Pulls a value from each provider at call time and writes it straight into the activity, in the
   * listed order. If any get() throws, the fields set before it stay set and the later ones keep
   * whatever they held before, so the activity can be left partly injected. Calling this again on
   * the same instance fetches every value anew and overwrites all 28 fields.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Base-class fields are written first, through the static setters of
    // BaseActivity_MembersInjector rather than through setters in this class.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    // From here on each write uses one of this class's own setters. Their order only decides which
    // fields are already filled if a later provider throws.
    injectPrefs(instance, prefsProvider.get());
    injectUserTraceLogger(instance, userTraceLoggerProvider.get());
    injectSpeecher(instance, speecherProvider.get());
    injectUserOptionsManager(instance, userOptionsManagerProvider.get());
    injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectBssManager(instance, bssManagerProvider.get());
    injectBssRepository(instance, bssRepositoryProvider.get());
    // First of two reads of the shared ride provider; this one fills ridesManager.
    injectRidesManager(instance, rideManagerAndRidesManagerProvider.get());
    injectRidesRepository(instance, ridesRepositoryProvider.get());
    injectParkingManager(instance, parkingManagerProvider.get());
    injectParkingRepository(instance, parkingRepositoryProvider.get());
    injectPoiManager(instance, poiManagerProvider.get());
    injectPoiRepository(instance, poiRepositoryProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectUserTraceRepository(instance, userTraceRepositoryProvider.get());
    injectUserTraceManager(instance, userTraceManagerProvider.get());
    injectLocationEventRepository(instance, locationEventRepositoryProvider.get());
    // Second get() on the same provider as ridesManager, this time filling rideManager; see the
    // field comment for when both fields end up holding the same object.
    injectRideManager(instance, rideManagerAndRidesManagerProvider.get());
    injectDeepLinkManager(instance, deepLinkManagerProvider.get());
    injectToastManager(instance, toastManagerProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    injectInAppUpdateManager(instance, inAppUpdateManagerProvider.get());
    injectDeviceBatteryManager(instance, deviceBatteryManagerProvider.get());
  }

  /**
   * Each static setter is a single field write with no null check, so passing null clears that
   * field. Because they are public and static, they can be called on their own to set one
   * dependency without building this injector or any providers.
   */
  public static void injectPrefs(MainActivity instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectUserTraceLogger(MainActivity instance,
      UserTraceLogger userTraceLogger) {
    instance.userTraceLogger = userTraceLogger;
  }

  public static void injectSpeecher(MainActivity instance, Speecher speecher) {
    instance.speecher = speecher;
  }

  public static void injectUserOptionsManager(MainActivity instance,
      UserOptionsManager userOptionsManager) {
    instance.userOptionsManager = userOptionsManager;
  }

  public static void injectActivityRecognitionManager(MainActivity instance,
      ActivityRecognitionManager activityRecognitionManager) {
    instance.activityRecognitionManager = activityRecognitionManager;
  }

  public static void injectLiveTrackerManager(MainActivity instance,
      LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }

  public static void injectNavigationManager(MainActivity instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  /**
   * The activity field is named locationManager but holds a GeoLocationManager; it is fed by
   * locationManagerProvider.
   */
  public static void injectLocationManager(MainActivity instance,
      GeoLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectBssManager(MainActivity instance, BikeStationManager bssManager) {
    instance.bssManager = bssManager;
  }

  public static void injectBssRepository(MainActivity instance,
      BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }

  /**
   * Writes ridesManager. injectRideManager below takes the same RideManager type but writes the
   * separate rideManager field, so swapping the two calls still compiles but fills the wrong
   * field.
   */
  public static void injectRidesManager(MainActivity instance, RideManager ridesManager) {
    instance.ridesManager = ridesManager;
  }

  public static void injectRidesRepository(MainActivity instance, RideRepository ridesRepository) {
    instance.ridesRepository = ridesRepository;
  }

  public static void injectParkingManager(MainActivity instance, BikeParkingManager parkingManager) {
    instance.parkingManager = parkingManager;
  }

  public static void injectParkingRepository(MainActivity instance,
      BikeParkingRepository parkingRepository) {
    instance.parkingRepository = parkingRepository;
  }

  public static void injectPoiManager(MainActivity instance, PoiManager poiManager) {
    instance.poiManager = poiManager;
  }

  public static void injectPoiRepository(MainActivity instance, PoiRepository poiRepository) {
    instance.poiRepository = poiRepository;
  }

  public static void injectAccountManager(MainActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectUserTraceRepository(MainActivity instance,
      UserTraceRepository userTraceRepository) {
    instance.userTraceRepository = userTraceRepository;
  }

  public static void injectUserTraceManager(MainActivity instance,
      UserTraceManager userTraceManager) {
    instance.userTraceManager = userTraceManager;
  }

  public static void injectLocationEventRepository(MainActivity instance,
      LocationEventRepository locationEventRepository) {
    instance.locationEventRepository = locationEventRepository;
  }

  public static void injectRideManager(MainActivity instance, RideManager rideManager) {
    instance.rideManager = rideManager;
  }

  public static void injectDeepLinkManager(MainActivity instance,
      DeepLinkManager deepLinkManager) {
    instance.deepLinkManager = deepLinkManager;
  }

  public static void injectToastManager(MainActivity instance, ToastManager toastManager) {
    instance.toastManager = toastManager;
  }

  public static void injectRemoteConfigManager(MainActivity instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void injectInAppUpdateManager(MainActivity instance,
      InAppUpdateManager inAppUpdateManager) {
    instance.inAppUpdateManager = inAppUpdateManager;
  }

  /**
   * Last write made by injectMembers. Code in the activity that reads any injected field must run
   * after injectMembers has returned; before that, fields not yet written still hold their
   * previous values, which is null on a fresh instance.
   */
  public static void injectDeviceBatteryManager(MainActivity instance,
      DeviceBatteryManager deviceBatteryManager) {
    instance.deviceBatteryManager = deviceBatteryManager;
  }
}
