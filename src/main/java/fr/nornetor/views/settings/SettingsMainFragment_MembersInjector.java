/*
 * Fills a SettingsMainFragment's injected fields from five providers. The bus and toast manager go
 * into the base fragment fields through BasePreferenceFragment's injector, and accountManager,
 * prefs and mapView go into this class's public fields. Each provider's get() is called on every
 * injectMembers call, so whether instances are shared depends on the providers' bindings.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorNavigationMapView;

import javax.inject.Provider;

public final class SettingsMainFragment_MembersInjector implements MembersInjector<SettingsMainFragment> {
  /**
   * One provider per injected field; all are fixed at construction.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<NornetorNavigationMapView> mapViewProvider;

  public SettingsMainFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<AccountManager> accountManagerProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<NornetorNavigationMapView> mapViewProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.prefsProvider = prefsProvider;
    this.mapViewProvider = mapViewProvider;
  }

  @Override
  public void injectMembers(SettingsMainFragment instance) {
    // The base-class fields are filled first, then the subclass fields.
    BasePreferenceFragment_MembersInjector.injectBus(instance, busProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // Each static helper writes one public field directly; the field name in the helper matches
    // the field it sets.
    injectAccountManager(instance, accountManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectMapView(instance, mapViewProvider.get());
  }

  public static void injectAccountManager(SettingsMainFragment instance,
      AccountManager accountManager) {
    // Plain field assignment; a null argument is stored as null.
    instance.accountManager = accountManager;
  }

  public static void injectPrefs(SettingsMainFragment instance,
      SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectMapView(SettingsMainFragment instance, NornetorNavigationMapView mapView) {
    // Sets the map view that selectDarkTheme passes to the theme switch.
    instance.mapView = mapView;
  }
}
