/*
 * Dagger members injector that fills six fields of an UploadUserTracesWorker. The constructor
 * keeps one provider per dependency. injectMembers asks each provider for a value and passes it to
 * the matching static inject method, which assigns the worker's field directly.
 */
package fr.nornetor.core.usertraces.workers;

import dagger.MembersInjector;

import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import javax.inject.Provider;

/**
 * Sets the preferences, trace logger, analytics, trace client, user options manager and trace
 * repository of an UploadUserTracesWorker.
 */
public final class UploadUserTracesWorker_MembersInjector implements MembersInjector<UploadUserTracesWorker> {
  /**
   * One provider per injected field, set at construction and asked again on every injectMembers
   * call.
   */
  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<UserTraceClient> userTraceClientProvider;

  public final Provider<UserOptionsManager> userOptionsManagerProvider;

  public final Provider<UserTraceRepository> userTraceRepositoryProvider;

  public UploadUserTracesWorker_MembersInjector(Provider<SharedPreferencesRepository> prefsProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UserTraceClient> userTraceClientProvider,
      Provider<UserOptionsManager> userOptionsManagerProvider,
      Provider<UserTraceRepository> userTraceRepositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.userTraceClientProvider = userTraceClientProvider;
    this.userOptionsManagerProvider = userOptionsManagerProvider;
    this.userTraceRepositoryProvider = userTraceRepositoryProvider;
  }

  /**
   * Calls get on every provider at each injection, so whether two workers share a dependency
   * depends on that provider's scope. The setters are independent of each other, so their order
   * has no effect on the result.
   */
  @Override
  public void injectMembers(UploadUserTracesWorker instance) {
    injectPrefs(instance, prefsProvider.get());
    injectUserTraceLogger(instance, userTraceLoggerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUserTraceClient(instance, userTraceClientProvider.get());
    injectUserOptionsManager(instance, userOptionsManagerProvider.get());
    injectUserTraceRepository(instance, userTraceRepositoryProvider.get());
  }

  /**
   * Each static setter assigns one field with no null check and can be called on its own, without
   * a provider.
   */
  public static void injectPrefs(UploadUserTracesWorker instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectUserTraceLogger(UploadUserTracesWorker instance, UserTraceLogger userTraceLogger) {
    instance.userTraceLogger = userTraceLogger;
  }

  public static void injectAnalytics(UploadUserTracesWorker instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserTraceClient(UploadUserTracesWorker instance, UserTraceClient userTraceClient) {
    instance.userTraceClient = userTraceClient;
  }

  public static void injectUserOptionsManager(UploadUserTracesWorker instance, UserOptionsManager userOptionsManager) {
    instance.userOptionsManager = userOptionsManager;
  }

  public static void injectUserTraceRepository(UploadUserTracesWorker instance, UserTraceRepository userTraceRepository) {
    instance.userTraceRepository = userTraceRepository;
  }
}
