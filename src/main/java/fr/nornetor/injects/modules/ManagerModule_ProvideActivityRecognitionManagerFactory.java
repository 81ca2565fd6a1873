/*
 * Supplies an ActivityRecognitionManager built by ManagerModule.provideActivityRecognitionManager.
 * Its inputs are a UserTraceLogger, a LiveTrackerManager, a UserOptionsManager, preferences and a
 * GeoLocationManager, all drawn from providers. get passes the five stored providers to
 * provideInstance, which resolves them and calls the static proxy method; the proxy rejects a null
 * result with a NullPointerException. create mirrors the constructor. Since only providers are
 * kept, each get resolves all five again and calls the module method once more.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideActivityRecognitionManagerFactory implements Factory<ActivityRecognitionManager> {
  /**
   * Receiver for provideActivityRecognitionManager. A null here shows up as a NullPointerException
   * in the proxy method, not in the constructor.
   */
  public final ManagerModule module;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public final Provider<UserOptionsManager> userOptionsManagerProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  /**
   * The parameter order is logger, live tracker, options, preferences, location, and create,
   * provideInstance and the proxy method repeat it. Each parameter has a distinct type, so a swap
   * would not compile. Nothing is null-checked.
   */
  public ManagerModule_ProvideActivityRecognitionManagerFactory(ManagerModule module,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider,
      Provider<UserOptionsManager> userOptionsManagerProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider) {
    this.module = module;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.userOptionsManagerProvider = userOptionsManagerProvider;
    this.prefsProvider = prefsProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
  }

  @Override
  public ActivityRecognitionManager get() {
    return provideInstance(module, userTraceLoggerProvider, liveTrackerManagerProvider, userOptionsManagerProvider, prefsProvider, geoLocationManagerProvider);
  }

  public static ActivityRecognitionManager provideInstance(ManagerModule module,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider,
      Provider<UserOptionsManager> userOptionsManagerProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider) {
    // Providers are resolved left to right. If one throws, the later ones are not asked and the
    // module method never runs.
    return proxyProvideActivityRecognitionManager(module, userTraceLoggerProvider.get(), liveTrackerManagerProvider.get(), userOptionsManagerProvider.get(), prefsProvider.get(), geoLocationManagerProvider.get());
  }

  public static ManagerModule_ProvideActivityRecognitionManagerFactory create(ManagerModule module,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider,
      Provider<UserOptionsManager> userOptionsManagerProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider) {
    return new ManagerModule_ProvideActivityRecognitionManagerFactory(module, userTraceLoggerProvider, liveTrackerManagerProvider, userOptionsManagerProvider, prefsProvider, geoLocationManagerProvider);
  }

  /**
   * Lets a caller that already holds the five dependencies get the manager without providers. A
   * null from the module is turned into a NullPointerException.
   */
  public static ActivityRecognitionManager proxyProvideActivityRecognitionManager(ManagerModule instance,
      UserTraceLogger userTraceLogger, LiveTrackerManager liveTrackerManager,
      UserOptionsManager userOptionsManager, SharedPreferencesRepository prefs,
      GeoLocationManager geoLocationManager) {
    return Preconditions.checkNotNull(instance.provideActivityRecognitionManager(userTraceLogger, liveTrackerManager, userOptionsManager, prefs, geoLocationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
