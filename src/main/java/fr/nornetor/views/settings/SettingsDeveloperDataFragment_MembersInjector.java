/*
 * Dagger members injector for SettingsDeveloperDataFragment. The constructor keeps one provider
 * for each of the five dependencies, and injectMembers takes a value from each provider and stores
 * it on the fragment. The bus and toast manager are set through the BasePreferenceFragment
 * injector first, then prefs, accountManager and reportManager through this class's static
 * setters. The toastManager set here is the one showServerDataUrl uses for its restart message.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SettingsDeveloperDataFragment_MembersInjector implements MembersInjector<SettingsDeveloperDataFragment>  {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<ReportManager> reportManagerProvider;

  public SettingsDeveloperDataFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider, Provider<ReportManager> reportManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.prefsProvider = prefsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.reportManagerProvider = reportManagerProvider;
  }

  /**
   * Each provider's get is called once per injection, so the fragment receives whatever instance
   * that provider yields at that moment.
   */
  @Override
  public void injectMembers(SettingsDeveloperDataFragment instance) {
    BasePreferenceFragment_MembersInjector.injectBus(instance, busProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectReportManager(instance, reportManagerProvider.get());
  }

  /**
   * Public static setters let a single field be assigned without going through injectMembers.
   */
  public static void injectPrefs(SettingsDeveloperDataFragment instance,
      SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectAccountManager(SettingsDeveloperDataFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectReportManager(SettingsDeveloperDataFragment instance,
      ReportManager reportManager) {
    instance.reportManager = reportManager;
  }
}
