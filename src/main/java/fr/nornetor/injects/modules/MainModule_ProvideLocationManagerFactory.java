/*
 * Builds the GeoLocationManager by resolving preferences, the app bus, the user trace logger and
 * the rotation and accelerometer sensor managers, then calling MainModule.provideLocationManager,
 * which chooses the fused or the native backend. get() forwards the stored module and providers to
 * provideInstance. That method turns each provider into a value and calls the proxy, which invokes
 * the module and rejects a null result. create() and the constructor only store references.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.geolocation.AccelerometerSensorManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.RotationSensorManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MainModule_ProvideLocationManagerFactory implements Factory<GeoLocationManager> {
  public final MainModule module;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AppBus> busProvider;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public final Provider<RotationSensorManager> rotationSensorManagerProvider;

  public final Provider<AccelerometerSensorManager> accelerometerSensorManagerProvider;

  public MainModule_ProvideLocationManagerFactory(MainModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<AppBus> busProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<RotationSensorManager> rotationSensorManagerProvider,
      Provider<AccelerometerSensorManager> accelerometerSensorManagerProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.busProvider = busProvider;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
    this.rotationSensorManagerProvider = rotationSensorManagerProvider;
    this.accelerometerSensorManagerProvider = accelerometerSensorManagerProvider;
  }

  @Override
  public GeoLocationManager get() {
    // Each call repeats the full resolution; the factory keeps no result of its own.
    return provideInstance(module, prefsProvider, busProvider, userTraceLoggerProvider, rotationSensorManagerProvider, accelerometerSensorManagerProvider);
  }

  public static GeoLocationManager provideInstance(MainModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<AppBus> busProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<RotationSensorManager> rotationSensorManagerProvider,
      Provider<AccelerometerSensorManager> accelerometerSensorManagerProvider) {
    // All five providers are resolved, left to right, before the module runs, even though
    // provideLocationManager only hands them to whichever backend it picks. A failure in any of
    // them stops the whole build.
    return proxyProvideLocationManager(module, prefsProvider.get(), busProvider.get(), userTraceLoggerProvider.get(), rotationSensorManagerProvider.get(), accelerometerSensorManagerProvider.get());
  }

  public static MainModule_ProvideLocationManagerFactory create(MainModule module,
      Provider<SharedPreferencesRepository> prefsProvider, Provider<AppBus> busProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<RotationSensorManager> rotationSensorManagerProvider,
      Provider<AccelerometerSensorManager> accelerometerSensorManagerProvider) {
    return new MainModule_ProvideLocationManagerFactory(module, prefsProvider, busProvider, userTraceLoggerProvider, rotationSensorManagerProvider, accelerometerSensorManagerProvider);
  }

  public static GeoLocationManager proxyProvideLocationManager(MainModule instance,
      SharedPreferencesRepository prefs, AppBus bus, UserTraceLogger userTraceLogger,
      RotationSensorManager rotationSensorManager,
      AccelerometerSensorManager accelerometerSensorManager) {
    // MainModule.provideLocationManager falls back to the native manager when the fused one is
    // null, so this check fires only if that fallback itself returns null.
    return Preconditions.checkNotNull(instance.provideLocationManager(prefs, bus, userTraceLogger, rotationSensorManager, accelerometerSensorManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
