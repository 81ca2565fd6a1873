/*
 * Fills all eleven injected fields of SplashScreenFragment. The constructor stores one provider
 * per field, and injectMembers asks each provider for a value in a fixed order and hands it on:
 * the first two values go to BaseFragment's fields through BaseFragment_MembersInjector, and the
 * other nine go to the static setters below, which assign SplashScreenFragment's own fields
 * directly. Those setters can also be called alone to set a single field without any provider.
 */
package fr.nornetor.views;

import dagger.MembersInjector;

import fr.nornetor.core.abtesting.repositories.AbTestingRepository;
import fr.nornetor.core.abtesting.webservices.AbTestingClient;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.shortcuts.ShortcutManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.services.deeplink.DeepLinkManager;

import javax.inject.Provider;

/**
 * Sets the injected fields of SplashScreenFragment from their providers, the base fragment's first.
 */
public final class SplashScreenFragment_MembersInjector implements MembersInjector<SplashScreenFragment> {
  /**
   * Only this provider and toastManagerProvider serve fields declared on BaseFragment; the other
   * nine providers serve fields that SplashScreenFragment declares itself.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<AbTestingClient> abTestingClientProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  public final Provider<GeoLocationManager> locationManagerProvider;

  public final Provider<AbTestingRepository> abTestingRepositoryProvider;

  public final Provider<DeepLinkManager> deepLinkManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<ShortcutManager> shortcutManagerProvider;

  /**
   * Every parameter is a Provider of a different type, so arguments passed in the wrong order are
   * rejected at compile time rather than injecting the wrong object.
   */
  public SplashScreenFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<AbTestingClient> abTestingClientProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ActivityRecognitionManager> activityRecognitionManagerProvider,
      Provider<GeoLocationManager> locationManagerProvider,
      Provider<AbTestingRepository> abTestingRepositoryProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ShortcutManager> shortcutManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.abTestingClientProvider = abTestingClientProvider;
    this.prefsProvider = prefsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.abTestingRepositoryProvider = abTestingRepositoryProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.shortcutManagerProvider = shortcutManagerProvider;
  }

  /**
   * Dagger calls this on a fragment that already exists, which is why the dependencies are written
   * into fields rather than passed to a constructor.
   */
  @Override
  public void injectMembers(SplashScreenFragment instance) {
    // Fields of BaseFragment first, then this class's own.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // Providers are called one at a time in this order; if one throws, the fields set before it
    // keep their new values and the ones after it keep their old ones.
    injectAbTestingClient(instance, abTestingClientProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectAbTestingRepository(instance, abTestingRepositoryProvider.get());
    // The deep link manager is set after the account and location managers, but no setter here
    // reads another field, so this order carries no dependency between them.
    injectDeepLinkManager(instance, deepLinkManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectShortcutManager(instance, shortcutManagerProvider.get());
  }

  /**
   * Each setter writes its field straight, with no null check, so a null from a provider is stored
   * as is; the fields must be reachable from this package, not private.
   */
  public static void injectAbTestingClient(SplashScreenFragment instance, AbTestingClient abTestingClient) {
    instance.abTestingClient = abTestingClient;
  }

  public static void injectPrefs(SplashScreenFragment instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectAccountManager(SplashScreenFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectActivityRecognitionManager(SplashScreenFragment instance, ActivityRecognitionManager activityRecognitionManager) {
    instance.activityRecognitionManager = activityRecognitionManager;
  }

  public static void injectLocationManager(SplashScreenFragment instance, GeoLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectAbTestingRepository(SplashScreenFragment instance, AbTestingRepository abTestingRepository) {
    instance.abTestingRepository = abTestingRepository;
  }

  public static void injectDeepLinkManager(SplashScreenFragment instance, DeepLinkManager deepLinkManager) {
    instance.deepLinkManager = deepLinkManager;
  }

  public static void injectAnalytics(SplashScreenFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectShortcutManager(SplashScreenFragment instance, ShortcutManager shortcutManager) {
    instance.shortcutManager = shortcutManager;
  }
}
