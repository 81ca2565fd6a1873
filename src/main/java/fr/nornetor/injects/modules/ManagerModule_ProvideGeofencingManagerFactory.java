/*
 * Supplies GeofencingManager for Dagger by calling ManagerModule.provideGeofencingManager with a
 * user trace logger, a location manager, a user place repository and preferences. The factory
 * holds the module and four providers. get() forwards them to provideInstance, which resolves each
 * once and passes the objects to proxyProvideGeofencingManager. That method calls the module and
 * turns a null result into a NullPointerException. No instance is stored, so each get() returns
 * what the module produces on that call.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.activitytracker.managers.GeofencingManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

public final class ManagerModule_ProvideGeofencingManagerFactory implements Factory<GeofencingManager> {
  public final ManagerModule module;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public final Provider<GeoLocationManager> locationManagerProvider;

  public final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  /**
   * Only assigns fields; the logger, the location manager and the other dependencies are not built
   * until get() resolves the providers.
   */
  public ManagerModule_ProvideGeofencingManagerFactory(ManagerModule module,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<GeoLocationManager> locationManagerProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.module = module;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public GeofencingManager get() {
    return provideInstance(module, userTraceLoggerProvider, locationManagerProvider, userPlaceRepositoryProvider, prefsProvider);
  }

  public static GeofencingManager provideInstance(ManagerModule module,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<GeoLocationManager> locationManagerProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    // Argument order sets the resolution order: logger, location manager, user place repository,
    // then preferences. An exception stops the remaining providers and skips the module.
    return proxyProvideGeofencingManager(module, userTraceLoggerProvider.get(), locationManagerProvider.get(), userPlaceRepositoryProvider.get(), prefsProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ManagerModule_ProvideGeofencingManagerFactory create(ManagerModule module,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<GeoLocationManager> locationManagerProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    return new ManagerModule_ProvideGeofencingManagerFactory(module, userTraceLoggerProvider, locationManagerProvider, userPlaceRepositoryProvider, prefsProvider);
  }

  public static GeofencingManager proxyProvideGeofencingManager(ManagerModule instance,
      UserTraceLogger userTraceLogger, GeoLocationManager locationManager,
      UserPlaceRepository userPlaceRepository, SharedPreferencesRepository prefs) {
    // checkNotNull lets a non-null manager through unchanged and throws on null, so callers can
    // rely on a non-null result.
    return Preconditions.checkNotNull(instance.provideGeofencingManager(userTraceLogger, locationManager, userPlaceRepository, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
