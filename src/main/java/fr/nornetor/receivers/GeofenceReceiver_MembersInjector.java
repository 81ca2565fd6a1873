/*
 * Fills the injected fields of a GeofenceReceiver: the bus it inherits, plus three managers and a
 * logger of its own. injectMembers resolves each of the five providers once, in statement order,
 * and writes each value into its field. Each static inject method sets a single field and can also
 * be called on its own.
 */
package fr.nornetor.receivers;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.GeofencingManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.injects.base.BaseReceiver_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of GeofenceReceiver from their providers, the base receiver's first.
 */
public final class GeofenceReceiver_MembersInjector implements MembersInjector<GeofenceReceiver> {
  /**
   * Feeds the bus field handled by BaseReceiver_MembersInjector.injectBus; this class has no bus
   * setter of its own.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public final Provider<GeofencingManager> geofencingManagerProvider;

  public GeofenceReceiver_MembersInjector(Provider<AppBus> busProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider,
      Provider<ActivityRecognitionManager> activityRecognitionManagerProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<GeofencingManager> geofencingManagerProvider) {
    this.busProvider = busProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
    this.geofencingManagerProvider = geofencingManagerProvider;
  }

  @Override
  public void injectMembers(GeofenceReceiver instance) {
    // Fields of BaseReceiver first, then this class's own.
    BaseReceiver_MembersInjector.injectBus(instance, busProvider.get());
    // A provider that throws stops injection midway: fields set above keep their new values and
    // those below are left as they were.
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
    injectUserTraceLogger(instance, userTraceLoggerProvider.get());
    injectGeofencingManager(instance, geofencingManagerProvider.get());
  }

  public static void injectLiveTrackerManager(GeofenceReceiver instance, LiveTrackerManager liveTrackerManager) {
    // Fields are written directly, with no null check, so a null from a provider is stored as is.
    instance.liveTrackerManager = liveTrackerManager;
  }

  public static void injectActivityRecognitionManager(GeofenceReceiver instance, ActivityRecognitionManager activityRecognitionManager) {
    instance.activityRecognitionManager = activityRecognitionManager;
  }

  public static void injectUserTraceLogger(GeofenceReceiver instance, UserTraceLogger userTraceLogger) {
    instance.userTraceLogger = userTraceLogger;
  }

  public static void injectGeofencingManager(GeofenceReceiver instance, GeofencingManager geofencingManager) {
    // The geofencing manager is set last; receiver code that runs after injectMembers returns sees
    // all five fields set.
    instance.geofencingManager = geofencingManager;
  }
}
