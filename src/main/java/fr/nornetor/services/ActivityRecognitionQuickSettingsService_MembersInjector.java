/*
 * Fills the two public injected fields of ActivityRecognitionQuickSettingsService from providers.
 * injectMembers reads each provider once, manager first and logger second, and assigns the values
 * through the static setters, which can also be called directly with ready values.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;

import javax.inject.Provider;

public final class ActivityRecognitionQuickSettingsService_MembersInjector implements MembersInjector<ActivityRecognitionQuickSettingsService> {
  public final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public ActivityRecognitionQuickSettingsService_MembersInjector(Provider<ActivityRecognitionManager> activityRecognitionManagerProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider) {  
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
  }

  /**
   * Each call reads the providers anew, so injecting the same service twice may assign different
   * instances if the providers are unscoped.
   */
  @Override
  public void injectMembers(ActivityRecognitionQuickSettingsService instance) {  
    injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
    injectUserTraceLogger(instance, userTraceLoggerProvider.get());
  }

   /**
    * Plain field assignment with no null check; a null argument leaves the field null.
    */
   public static void injectActivityRecognitionManager(ActivityRecognitionQuickSettingsService instance, ActivityRecognitionManager activityRecognitionManager) {
    instance.activityRecognitionManager = activityRecognitionManager;
  }

   /**
    * Plain field assignment, like the manager setter above.
    */
   public static void injectUserTraceLogger(ActivityRecognitionQuickSettingsService instance, UserTraceLogger userTraceLogger) {
    instance.userTraceLogger = userTraceLogger;
  }
}
