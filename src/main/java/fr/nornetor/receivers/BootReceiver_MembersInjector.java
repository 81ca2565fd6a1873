/*
 * Fills the two injected fields of a BootReceiver, its ActivityRecognitionManager and its
 * UserTraceLogger, by resolving one provider for each and writing the value straight into the
 * field.
 */
package fr.nornetor.receivers;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;

import javax.inject.Provider;

/**
 * Sets the injected fields of BootReceiver from their providers.
 */
public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  public final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public BootReceiver_MembersInjector(Provider<ActivityRecognitionManager> activityRecognitionManagerProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider) {
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    // Each provider is resolved once per injectMembers call, in this order. If the first throws,
    // neither field is set; if the second throws, only the manager is set.
    injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
    injectUserTraceLogger(instance, userTraceLoggerProvider.get());
  }

  public static void injectActivityRecognitionManager(BootReceiver instance, ActivityRecognitionManager activityRecognitionManager) {
    // This is a direct field write, so the field must be visible from this package.
    instance.activityRecognitionManager = activityRecognitionManager;
  }

  public static void injectUserTraceLogger(BootReceiver instance, UserTraceLogger userTraceLogger) {
    instance.userTraceLogger = userTraceLogger;
  }
}
