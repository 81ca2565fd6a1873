/*
 * Fills NotificationActionStopBikeActivityIntentService with its three dependencies through
 * Dagger's MembersInjector interface. The constructor only stores the providers. injectMembers
 * calls get() on each, sending the bus to the base class field through
 * BaseIntentService_MembersInjector and the tracker and logger to the subclass fields through the
 * static setters.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.injects.base.BaseIntentService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class NotificationActionStopBikeActivityIntentService_MembersInjector implements MembersInjector<NotificationActionStopBikeActivityIntentService> {
  public final Provider<AppBus> busProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public NotificationActionStopBikeActivityIntentService_MembersInjector(
      Provider<AppBus> busProvider, Provider<LiveTrackerManager> liveTrackerManagerProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider) {
    this.busProvider = busProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
  }

  @Override
  public void injectMembers(NotificationActionStopBikeActivityIntentService instance) {
    // Base field first, then the subclass fields; if a provider throws, the fields after it stay
    // unset.
    BaseIntentService_MembersInjector.injectBus(instance, busProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    injectUserTraceLogger(instance, userTraceLoggerProvider.get());
  }

  /**
   * The static setters write the field directly with no null check, so a null instance throws
   * NullPointerException while a null value is stored.
   */
  public static void injectLiveTrackerManager(
      NotificationActionStopBikeActivityIntentService instance,
      LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }

  public static void injectUserTraceLogger(
      NotificationActionStopBikeActivityIntentService instance, UserTraceLogger userTraceLogger) {
    instance.userTraceLogger = userTraceLogger;
  }
}
