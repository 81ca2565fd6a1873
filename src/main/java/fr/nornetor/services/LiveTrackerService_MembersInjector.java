/*
 * Fills the injectable fields of a LiveTrackerService from fourteen javax.inject Providers that
 * are handed over at construction. injectMembers first passes the bus to
 * BaseService_MembersInjector, then takes one value from each remaining provider and writes it
 * straight into the matching field of the service, so those fields must be reachable from this
 * package. The static inject methods each set a single field from a value the caller already
 * holds, with no Provider involved. The stored providers are the only state kept, and nothing in
 * this code checks for null.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.GeofencingManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerFeedBackManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.shortcuts.ShortcutManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector for LiveTrackerService, so one instance can be reused to
 * inject any number of services.
 */
public final class LiveTrackerService_MembersInjector implements MembersInjector<LiveTrackerService> {
  /**
   * Its value is the only one not assigned directly to the service; it goes through
   * BaseService_MembersInjector, and there is no static setter for it here.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public final Provider<ShortcutManager> shortcutManagerProvider;

  public final Provider<UserTraceManager> userTraceManagerProvider;

  public final Provider<NavigationManager> navigationManagerProvider;

  public final Provider<LocationEventRepository> locationEventRepositoryProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<GeofencingManager> geofencingManagerProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<LiveTrackerFeedBackManager> liveTrackerFeedBackManagerProvider;

  /**
   * Only stores the providers and calls get on none of them, so no dependency is obtained until
   * injectMembers runs. Arguments are positional, but each has a distinct Provider type, so
   * passing two in the wrong order fails to compile.
   */
  public LiveTrackerService_MembersInjector(Provider<AppBus> busProvider,
      Provider<ActivityRecognitionManager> activityRecognitionManagerProvider,
      Provider<Analytics> analyticsProvider, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider,
      Provider<ShortcutManager> shortcutManagerProvider,
      Provider<UserTraceManager> userTraceManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LocationEventRepository> locationEventRepositoryProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<GeofencingManager> geofencingManagerProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<LiveTrackerFeedBackManager> liveTrackerFeedBackManagerProvider) {
    this.busProvider = busProvider;
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.shortcutManagerProvider = shortcutManagerProvider;
    this.userTraceManagerProvider = userTraceManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.locationEventRepositoryProvider = locationEventRepositoryProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.geofencingManagerProvider = geofencingManagerProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.liveTrackerFeedBackManagerProvider = liveTrackerFeedBackManagerProvider;
  }

  /**
   * Every call invokes get on all fourteen providers, so whether the service receives a new or a
   * shared object depends on each provider. Calling it twice on the same service reassigns every
   * field.
   */
  @Override
  public void injectMembers(
      LiveTrackerService instance) {
    // The bus is set before everything else, so it is already in place when the service-specific
    // fields below are written.
    BaseService_MembersInjector.injectBus(instance, busProvider.get());
    // Assignments run in field-declaration order. If a provider's get throws, the fields after it
    // keep their previous values, which is null on a fresh service.
    instance.activityRecognitionManager = activityRecognitionManagerProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.prefs = prefsProvider.get();
    instance.userTraceLogger = userTraceLoggerProvider.get();
    instance.liveTrackerManager = liveTrackerManagerProvider.get();
    instance.shortcutManager = shortcutManagerProvider.get();
    instance.userTraceManager = userTraceManagerProvider.get();
    instance.navigationManager = navigationManagerProvider.get();
    instance.locationEventRepository = locationEventRepositoryProvider.get();
    instance.geoLocationManager = geoLocationManagerProvider.get();
    instance.geofencingManager = geofencingManagerProvider.get();
    instance.toastManager = toastManagerProvider.get();
    instance.liveTrackerFeedBackManager = liveTrackerFeedBackManagerProvider.get();
  }

  /**
   * Static setters such as this one assign a single field from an already-built value, so a caller
   * can set one dependency without building the other thirteen providers.
   */
  public static void injectActivityRecognitionManager(LiveTrackerService instance,
      ActivityRecognitionManager activityRecognitionManager) {
    instance.activityRecognitionManager = activityRecognitionManager;
  }

  public static void injectAnalytics(LiveTrackerService instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefs(LiveTrackerService instance,
      SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectUserTraceLogger(LiveTrackerService instance,
      UserTraceLogger userTraceLogger) {
    instance.userTraceLogger = userTraceLogger;
  }

  public static void injectLiveTrackerManager(LiveTrackerService instance,
      LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }

  public static void injectShortcutManager(LiveTrackerService instance,
      ShortcutManager shortcutManager) {
    instance.shortcutManager = shortcutManager;
  }

  public static void injectUserTraceManager(LiveTrackerService instance,
      UserTraceManager userTraceManager) {
    instance.userTraceManager = userTraceManager;
  }

  public static void injectNavigationManager(LiveTrackerService instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectLocationEventRepository(LiveTrackerService instance,
      LocationEventRepository locationEventRepository) {
    // This field receives the repository itself, not a Provider, so the service keeps the exact
    // object passed in.
    instance.locationEventRepository = locationEventRepository;
  }

  public static void injectGeoLocationManager(LiveTrackerService instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectGeofencingManager(LiveTrackerService instance,
      GeofencingManager geofencingManager) {
    instance.geofencingManager = geofencingManager;
  }

  /**
   * Overwrites any value set earlier, including one set by injectMembers.
   */
  public static void injectToastManager(LiveTrackerService instance, ToastManager toastManager) {
    instance.toastManager = toastManager;
  }

  /**
   * The last field written by injectMembers. Calling this afterwards replaces the value that came
   * from liveTrackerFeedBackManagerProvider.
   */
  public static void injectLiveTrackerFeedBackManager(LiveTrackerService instance,
      LiveTrackerFeedBackManager liveTrackerFeedBackManager) {
    instance.liveTrackerFeedBackManager = liveTrackerFeedBackManager;
  }
}
