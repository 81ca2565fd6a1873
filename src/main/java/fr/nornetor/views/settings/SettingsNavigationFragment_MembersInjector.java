/*
 * Fills the injected fields of a SettingsNavigationFragment from eight providers, one per
 * dependency. injectMembers asks each provider for an instance at call time and passes it on: the
 * bus and toast manager go through the base preference fragment's injector, the account manager
 * and user client through the user-account settings injector, and the remaining four are assigned
 * by this class's static setters.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SettingsNavigationFragment_MembersInjector implements MembersInjector<SettingsNavigationFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<UserClient> userClientProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<GeoLocationManager> locationManagerProvider;

  public final Provider<UserOptionsManager> userOptionsManagerProvider;

  public final Provider<Speecher> speecherProvider;

  /**
   * Providers are only stored here; nothing is resolved until injectMembers runs, and each call
   * then gets whatever instance each provider supplies.
   */
  public SettingsNavigationFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserClient> userClientProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<GeoLocationManager> locationManagerProvider,
      Provider<UserOptionsManager> userOptionsManagerProvider,
      Provider<Speecher> speecherProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userClientProvider = userClientProvider;
    this.prefsProvider = prefsProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.userOptionsManagerProvider = userOptionsManagerProvider;
    this.speecherProvider = speecherProvider;
  }

  @Override
  public void injectMembers(SettingsNavigationFragment instance) {
    // Fields are set from the base class downward, then this fragment's own; no value is checked,
    // so a provider returning null leaves a null field.
    BasePreferenceFragment_MembersInjector.injectBus(instance, busProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    SettingsBaseUserAccountFragment_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    SettingsBaseUserAccountFragment_MembersInjector.injectUserClient(instance, userClientProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectUserOptionsManager(instance, userOptionsManagerProvider.get());
    injectSpeecher(instance, speecherProvider.get());
  }

  public static void injectPrefs(SettingsNavigationFragment instance,
      SharedPreferencesRepository prefs) {
    // Assigns the field directly, which requires it to be visible from this package.
    instance.prefs = prefs;
  }

  public static void injectLocationManager(SettingsNavigationFragment instance,
      GeoLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectUserOptionsManager(SettingsNavigationFragment instance,
      UserOptionsManager userOptionsManager) {
    instance.userOptionsManager = userOptionsManager;
  }

  public static void injectSpeecher(SettingsNavigationFragment instance, Speecher speecher) {
    instance.speecher = speecher;
  }
}
