/*
 * Declares the app-wide Dagger bindings, most of them built from the Context the module holds: the
 * event bus, analytics, native config, preferences, the user trace logger, the location manager,
 * the Speecher, toasts and an executor. Every binding except the executor is @Singleton. Several
 * take the SharedPreferencesRepository from provideSharedPreferenceRepository, so that binding
 * must resolve before them. provideLocationManager is the only method with branching; it picks a
 * location backend from a preference and from Google Play services availability.
 */
package fr.nornetor.injects.modules;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import dagger.Provides;

import fr.nornetor.NativeConfig;
import fr.nornetor.core.geolocation.AccelerometerSensorManager;
import fr.nornetor.core.geolocation.BaseGeoLocationManager;
import fr.nornetor.core.geolocation.FusedGeoLocationManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.NativeGeoLocationManager;
import fr.nornetor.core.geolocation.RotationSensorManager;
import fr.nornetor.core.speeches.AndroidNativeSpeecher;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.usertraces.logs.SharedPreferenceUserTraceLogger;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.NativeSharedPreferencesRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.NativeToastManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.injects.bus.AppBusOtto;
import fr.macs.tourism.R;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

@dagger.Module
public class MainModule {

  /**
   * Shared by the providers that build Android-backed objects; the constructor guarantees it is
   * non-null.
   */
  public final Context context;

  public MainModule(Context context) {
    // Failing here, at module creation, keeps a missing Context from surfacing later as a null
    // inside some provider.
    if (context == null) {
      throw new RuntimeException("You must provide a Context");
    }
    this.context = context;
  }

  @Provides
  @Singleton
  public AppBus provideBus() {
    // Delegates to AppBusOtto.getInstance() and uses no Context.
    return AppBusOtto.getInstance();
  }

  @Provides
  @Singleton
  public Analytics provideAnalytics(SharedPreferencesRepository prefs) {
    return new Analytics(context, prefs);
  }

  @Provides
  @Singleton
  public NativeConfig provideNativeConfig() {
    return NativeConfig.getInstance(context);
  }

  @Provides
  @Singleton
  public SharedPreferencesRepository provideSharedPreferenceRepository() {
    return staticProvideSharedPreferenceRepository(context);
  }

  /**
   * Static, so code without a MainModule can build the same kind of preferences repository from
   * just a Context; it makes a new NativeSharedPreferencesRepository on each call.
   */
  public static SharedPreferencesRepository staticProvideSharedPreferenceRepository(Context context) {
    return new NativeSharedPreferencesRepository(context);
  }

  @Provides
  @Singleton
  public UserTraceLogger provideUserTraceLogger(SharedPreferencesRepository prefs) {
    return new SharedPreferenceUserTraceLogger(context, prefs);
  }

  @Provides
  @Singleton
  public GeoLocationManager provideLocationManager(SharedPreferencesRepository prefs, AppBus bus,
                                                   UserTraceLogger userTraceLogger,
                                                   RotationSensorManager rotationSensorManager,
                                                   AccelerometerSensorManager accelerometerSensorManager) {
    // Example: if the native-GPS preference is false and isGooglePlayServicesAvailable returns
    // SUCCESS, the result is the FusedGeoLocationManager. If the preference is true, the result is
    // the native manager, and Play services is never queried because && short-circuits.
    BaseGeoLocationManager locationManager = null;
    if (!prefs.getBoolean(context.getString(R.string.prefs_navigation_use_native_gps_value)) &&
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
            == ConnectionResult.SUCCESS) {
      locationManager = FusedGeoLocationManager.getInstance(context, prefs, bus, userTraceLogger,
          rotationSensorManager, accelerometerSensorManager);
    }

    // This also covers FusedGeoLocationManager.getInstance returning null, so the method falls
    // back to the native manager instead of returning null, which its factory's Preconditions
    // check would reject.
    if (locationManager == null) {
      locationManager = NativeGeoLocationManager.getInstance(context, prefs, bus, userTraceLogger,
          rotationSensorManager, accelerometerSensorManager);
    }

    return locationManager;
  }

  @Provides
  @Singleton
  public Speecher provideSpeecher(SharedPreferencesRepository prefs) {
    return new AndroidNativeSpeecher(context, prefs);
  }

  @Provides
  @Singleton
  public ToastManager provideToastManager() {
    return new NativeToastManager(context);
  }

  @Provides
  public Executor provideExecutor() {
    // Not @Singleton, so each request for an Executor runs this again and gets a new single-thread
    // executor, separate from those given to other requesters.
    return Executors.newSingleThreadExecutor();
  }
}
