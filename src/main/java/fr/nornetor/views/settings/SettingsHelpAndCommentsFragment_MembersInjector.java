/*
 * Fills fourteen fields of a SettingsHelpAndCommentsFragment. The constructor stores one provider
 * per field. injectMembers reads each provider once and writes its value: the bus and toast
 * manager go through BasePreferenceFragment_MembersInjector's static setters, and the other twelve
 * through this class's own setters. The constructor parameters, the fields, the assignments and
 * the set order all follow the same list, so a new dependency has to be added in each of them and
 * given its own setter.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.NativeConfig;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceInfoRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of SettingsHelpAndCommentsFragment from their providers, the base fragment's first.
 */
public final class SettingsHelpAndCommentsFragment_MembersInjector implements MembersInjector<SettingsHelpAndCommentsFragment> {
  /**
   * The bus and toast manager providers feed the base class's fields; the remaining twelve feed
   * this fragment's own.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<UserClient> userClientProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<NativeConfig> nativeConfigProvider;

  public final Provider<Speecher> speecherProvider;

  public final Provider<UserTraceRepository> userTraceRepositoryProvider;

  public final Provider<LocationEventRepository> locationEventRepositoryProvider;

  public final Provider<UserTraceInfoRepository> userTraceInfoRepositoryProvider;

  public final Provider<UserTraceManager> userTraceManagerProvider;

  public final Provider<UserTraceLogger> userTraceLoggerProvider;

  /**
   * The parameters are positional, but every provider type here differs, so passing one in the
   * wrong slot is a compile error rather than a silent swap.
   */
  public SettingsHelpAndCommentsFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserClient> userClientProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<NativeConfig> nativeConfigProvider,
      Provider<Speecher> speecherProvider,
      Provider<UserTraceRepository> userTraceRepositoryProvider,
      Provider<LocationEventRepository> locationEventRepositoryProvider,
      Provider<UserTraceInfoRepository> userTraceInfoRepositoryProvider,
      Provider<UserTraceManager> userTraceManagerProvider,
      Provider<UserTraceLogger> userTraceLoggerProvider) {
    // Only stores the providers. None of them is called here, so building the injector obtains
    // none of the fragment's dependencies.
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userClientProvider = userClientProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.nativeConfigProvider = nativeConfigProvider;
    this.speecherProvider = speecherProvider;
    this.userTraceRepositoryProvider = userTraceRepositoryProvider;
    this.locationEventRepositoryProvider = locationEventRepositoryProvider;
    this.userTraceInfoRepositoryProvider = userTraceInfoRepositoryProvider;
    this.userTraceManagerProvider = userTraceManagerProvider;
    this.userTraceLoggerProvider = userTraceLoggerProvider;
  }

  @Override
  public void injectMembers(SettingsHelpAndCommentsFragment instance) {
    // Fields of BasePreferenceFragment first, then this class's own.
    BasePreferenceFragment_MembersInjector.injectBus(instance, busProvider.get());
    // The two inherited fields are set through the base class's injector, which leaves the base
    // class's own setter code in one place.
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // The twelve own fields follow in constructor order, and each get() happens just before its
    // write. If one provider throws, the fields before it stay set and those after it keep
    // whatever value they had.
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectUserClient(instance, userClientProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectNativeConfig(instance, nativeConfigProvider.get());
    injectSpeecher(instance, speecherProvider.get());
    injectUserTraceRepository(instance, userTraceRepositoryProvider.get());
    injectLocationEventRepository(instance, locationEventRepositoryProvider.get());
    injectUserTraceInfoRepository(instance, userTraceInfoRepositoryProvider.get());
    injectUserTraceManager(instance, userTraceManagerProvider.get());
    injectUserTraceLogger(instance, userTraceLoggerProvider.get());
  }

  /**
   * Each static setter assigns its field directly, replaces any previous value and stores null as
   * given. Because the setters are public, one dependency can be set without running the whole
   * injection.
   */
  public static void injectAnalytics(SettingsHelpAndCommentsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefs(SettingsHelpAndCommentsFragment instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectAccountManager(SettingsHelpAndCommentsFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectUserClient(SettingsHelpAndCommentsFragment instance, UserClient userClient) {
    instance.userClient = userClient;
  }

  public static void injectGeoLocationManager(SettingsHelpAndCommentsFragment instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectNativeConfig(SettingsHelpAndCommentsFragment instance, NativeConfig nativeConfig) {
    // nativeConfig is written like the rest: it is a plain reference assignment, so the fragment
    // holds the very object passed in.
    instance.nativeConfig = nativeConfig;
  }

  public static void injectSpeecher(SettingsHelpAndCommentsFragment instance, Speecher speecher) {
    instance.speecher = speecher;
  }

  /**
   * The user-trace and location-event setters below follow the same direct assignment.
   * injectMembers calls them in this order: user-trace repository, location events, info
   * repository, manager, logger.
   */
  public static void injectUserTraceRepository(SettingsHelpAndCommentsFragment instance, UserTraceRepository userTraceRepository) {
    instance.userTraceRepository = userTraceRepository;
  }

  public static void injectLocationEventRepository(SettingsHelpAndCommentsFragment instance, LocationEventRepository locationEventRepository) {
    instance.locationEventRepository = locationEventRepository;
  }

  public static void injectUserTraceInfoRepository(SettingsHelpAndCommentsFragment instance, UserTraceInfoRepository userTraceInfoRepository) {
    instance.userTraceInfoRepository = userTraceInfoRepository;
  }

  public static void injectUserTraceManager(SettingsHelpAndCommentsFragment instance, UserTraceManager userTraceManager) {
    instance.userTraceManager = userTraceManager;
  }

  public static void injectUserTraceLogger(SettingsHelpAndCommentsFragment instance, UserTraceLogger userTraceLogger) {
    instance.userTraceLogger = userTraceLogger;
  }
}
