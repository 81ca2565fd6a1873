/*
 * Supplies NotificationActionStopNavigationIntentService with the bus and the user trace logger
 * through Dagger's MembersInjector interface. Providers stay unresolved until injectMembers, which
 * sets the base class bus through BaseIntentService_MembersInjector and then the logger through
 * the static setter.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.injects.base.BaseIntentService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class NotificationActionStopNavigationIntentService_MembersInjector implements MembersInjector<NotificationActionStopNavigationIntentService> {
  public final Provider<AppBus> busProvider;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public NotificationActionStopNavigationIntentService_MembersInjector(
      Provider<AppBus> busProvider, Provider<UserTraceLogger> userTraceLoggerProvider) {
    this.busProvider = busProvider;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
  }

  @Override
  public void injectMembers(NotificationActionStopNavigationIntentService instance) {
    BaseIntentService_MembersInjector.injectBus(instance, busProvider.get());
    injectUserTraceLogger(instance, userTraceLoggerProvider.get());
  }

  /**
   * Direct field write with no null check. A null instance throws NullPointerException, and a null
   * logger is stored and fails only when onHandleIntent calls addActivityTransitionInfo on it.
   */
  public static void injectUserTraceLogger(
      NotificationActionStopNavigationIntentService instance, UserTraceLogger userTraceLogger) {
    instance.userTraceLogger = userTraceLogger;
  }
}
