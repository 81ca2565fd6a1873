/*
 * Supplies LiveTrackerManager instances to Dagger by calling
 * ManagerModule.provideActivityTrackerManager. The constructor or create() stores the module and
 * ten dependency providers. get() hands them to provideInstance, which resolves each provider
 * once, left to right, and passes the resolved objects to proxyProvideActivityTrackerManager. That
 * last step calls the module method and rejects a null result with a NullPointerException. The
 * factory holds only final references and keeps no instance between calls, so every get() asks the
 * module again.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.activitytracker.managers.LiveTrackerFeedBackManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.battery.DeviceBatteryManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceEventRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceInfoRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it can be used anywhere a javax.inject.Provider of
 * LiveTrackerManager is expected.
 */
public final class ManagerModule_ProvideActivityTrackerManagerFactory implements Factory<LiveTrackerManager> {
  /**
   * Module whose provideActivityTrackerManager method builds the result. It is not null-checked
   * here, so a null module only fails when get() runs.
   */
  public final ManagerModule module;

  /**
   * The ten provider fields that follow are held unresolved. None is queried until get() or
   * provideInstance runs, so building the factory does not build any dependency.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public final Provider<LocationEventRepository> locationEventRepositoryProvider;

  public final Provider<UserTraceRepository> userTraceRepositoryProvider;

  public final Provider<UserTraceManager> userTraceManagerProvider;

  public final Provider<UserTraceEventRepository> userTraceEventRepositoryProvider;

  public final Provider<UserTraceInfoRepository> userTraceInfoRepositoryProvider;

  public final Provider<DeviceBatteryManager> deviceBatteryManagerProvider;

  public final Provider<LiveTrackerFeedBackManager> liveTrackerFeedBackManagerProvider;

  /**
   * Only stores references; it does no validation and resolves no provider.
   */
  public ManagerModule_ProvideActivityTrackerManagerFactory(ManagerModule module,
      Provider<AppBus> busProvider, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<LocationEventRepository> locationEventRepositoryProvider,
      Provider<UserTraceRepository> userTraceRepositoryProvider,
      Provider<UserTraceManager> userTraceManagerProvider,
      Provider<UserTraceEventRepository> userTraceEventRepositoryProvider,
      Provider<UserTraceInfoRepository> userTraceInfoRepositoryProvider,
      Provider<DeviceBatteryManager> deviceBatteryManagerProvider,
      Provider<LiveTrackerFeedBackManager> liveTrackerFeedBackManagerProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.prefsProvider = prefsProvider;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
    this.locationEventRepositoryProvider = locationEventRepositoryProvider;
    this.userTraceRepositoryProvider = userTraceRepositoryProvider;
    this.userTraceManagerProvider = userTraceManagerProvider;
    this.userTraceEventRepositoryProvider = userTraceEventRepositoryProvider;
    this.userTraceInfoRepositoryProvider = userTraceInfoRepositoryProvider;
    this.deviceBatteryManagerProvider = deviceBatteryManagerProvider;
    this.liveTrackerFeedBackManagerProvider = liveTrackerFeedBackManagerProvider;
  }

  /**
   * Delegates to the static path with the stored fields, so instance callers and static callers go
   * through the same resolution steps.
   */
  @Override
  public LiveTrackerManager get() {
    return provideInstance(module, busProvider, prefsProvider, userTraceLoggerProvider, locationEventRepositoryProvider, userTraceRepositoryProvider, userTraceManagerProvider, userTraceEventRepositoryProvider, userTraceInfoRepositoryProvider, deviceBatteryManagerProvider, liveTrackerFeedBackManagerProvider);
  }

  /**
   * Static entry that resolves the providers itself, so a caller that holds providers but no
   * factory object can still get an instance.
   */
  public static LiveTrackerManager provideInstance(ManagerModule module,
      Provider<AppBus> busProvider, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<LocationEventRepository> locationEventRepositoryProvider,
      Provider<UserTraceRepository> userTraceRepositoryProvider,
      Provider<UserTraceManager> userTraceManagerProvider,
      Provider<UserTraceEventRepository> userTraceEventRepositoryProvider,
      Provider<UserTraceInfoRepository> userTraceInfoRepositoryProvider,
      Provider<DeviceBatteryManager> deviceBatteryManagerProvider,
      Provider<LiveTrackerFeedBackManager> liveTrackerFeedBackManagerProvider) {
    // Java evaluates arguments left to right, so the bus is resolved first and the feedback
    // manager last. If any provider throws, the later ones are not queried and the module method
    // is never called.
    return proxyProvideActivityTrackerManager(module, busProvider.get(), prefsProvider.get(), userTraceLoggerProvider.get(), locationEventRepositoryProvider.get(), userTraceRepositoryProvider.get(), userTraceManagerProvider.get(), userTraceEventRepositoryProvider.get(), userTraceInfoRepositoryProvider.get(), deviceBatteryManagerProvider.get(), liveTrackerFeedBackManagerProvider.get());
  }

  /**
   * Static constructor wrapper, equivalent to calling the public constructor with the same
   * arguments.
   */
  public static ManagerModule_ProvideActivityTrackerManagerFactory create(ManagerModule module,
      Provider<AppBus> busProvider, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<LocationEventRepository> locationEventRepositoryProvider,
      Provider<UserTraceRepository> userTraceRepositoryProvider,
      Provider<UserTraceManager> userTraceManagerProvider,
      Provider<UserTraceEventRepository> userTraceEventRepositoryProvider,
      Provider<UserTraceInfoRepository> userTraceInfoRepositoryProvider,
      Provider<DeviceBatteryManager> deviceBatteryManagerProvider,
      Provider<LiveTrackerFeedBackManager> liveTrackerFeedBackManagerProvider) {
    return new ManagerModule_ProvideActivityTrackerManagerFactory(module, busProvider, prefsProvider, userTraceLoggerProvider, locationEventRepositoryProvider, userTraceRepositoryProvider, userTraceManagerProvider, userTraceEventRepositoryProvider, userTraceInfoRepositoryProvider, deviceBatteryManagerProvider, liveTrackerFeedBackManagerProvider);
  }

  /**
   * Takes already-resolved dependencies, for callers that hold the objects rather than providers.
   */
  public static LiveTrackerManager proxyProvideActivityTrackerManager(ManagerModule instance,
      AppBus bus, SharedPreferencesRepository prefs, UserTraceLogger userTraceLogger,
      LocationEventRepository locationEventRepository, UserTraceRepository userTraceRepository,
      UserTraceManager userTraceManager, UserTraceEventRepository userTraceEventRepository,
      UserTraceInfoRepository userTraceInfoRepository, DeviceBatteryManager deviceBatteryManager,
      LiveTrackerFeedBackManager liveTrackerFeedBackManager) {
    // Preconditions.checkNotNull returns the value unchanged when it is non-null. When the module
    // returns null it throws NullPointerException with the given message, so callers of get()
    // never receive null.
    return Preconditions.checkNotNull(instance.provideActivityTrackerManager(bus, prefs, userTraceLogger, locationEventRepository, userTraceRepository, userTraceManager, userTraceEventRepository, userTraceInfoRepository, deviceBatteryManager, liveTrackerFeedBackManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
