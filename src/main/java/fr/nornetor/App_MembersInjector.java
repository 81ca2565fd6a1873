/*
 * Dagger members injector for App: it holds one provider per injected field of App, and when
 * injectMembers runs it asks each provider for a value and assigns it to the matching public
 * field. The static inject methods each set one field, so they can also be called one at a time.
 * Because injection is done by plain field writes, App's fields must stay non-private and keep the
 * names used here.
 */
package fr.nornetor;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.remoteconfig.RemoteConfigManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  public final Provider<NativeConfig> nativeConfigProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<GeoLocationManager> locationManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  /**
   * The providers are stored, not called, so no dependency is created until injectMembers runs.
   */
  public App_MembersInjector(Provider<NativeConfig> nativeConfigProvider,
      Provider<Analytics> analyticsProvider, Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<GeoLocationManager> locationManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ActivityRecognitionManager> activityRecognitionManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.nativeConfigProvider = nativeConfigProvider;
    this.analyticsProvider = analyticsProvider;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
    this.prefsProvider = prefsProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  /**
   * Fields are filled in declaration order, with one get() call per field on every injection;
   * whether the same object comes back each time depends on each provider's scope.
   */
  @Override
  public void injectMembers(App instance) {
    injectNativeConfig(instance, nativeConfigProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUserTraceLogger(instance, userTraceLoggerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
  }

  /**
   * Assigns directly with no null check, so a null from a provider leaves the field null.
   */
  public static void injectNativeConfig(App instance, NativeConfig nativeConfig) {
    instance.nativeConfig = nativeConfig;
  }

  public static void injectAnalytics(App instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserTraceLogger(App instance, UserTraceLogger userTraceLogger) {
    instance.userTraceLogger = userTraceLogger;
  }

  public static void injectPrefs(App instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectLocationManager(App instance, GeoLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectAccountManager(App instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectActivityRecognitionManager(App instance,
      ActivityRecognitionManager activityRecognitionManager) {
    instance.activityRecognitionManager = activityRecognitionManager;
  }

  public static void injectRemoteConfigManager(App instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
