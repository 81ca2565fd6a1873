/*
 * Dagger members injector that fills a SettingsBaseUserAccountFragment. The constructor stores one
 * provider per dependency, and injectMembers pulls a value from each provider and assigns it. The
 * bus and toast manager are set through the BasePreferenceFragment injector's static helpers
 * before the two fields declared on this fragment, so the base class fields are filled first.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SettingsBaseUserAccountFragment_MembersInjector implements MembersInjector<SettingsBaseUserAccountFragment>  {
  /**
   * Providers are kept rather than values, so each injectMembers call asks every provider again.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<UserClient> userClientProvider;

  public SettingsBaseUserAccountFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<AccountManager> accountManagerProvider,
      Provider<UserClient> userClientProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userClientProvider = userClientProvider;
  }

  @Override
  public void injectMembers(SettingsBaseUserAccountFragment instance) {
    BasePreferenceFragment_MembersInjector.injectBus(instance, busProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectUserClient(instance, userClientProvider.get());
  }

  /**
   * Static and public, so another injector can set this single field directly, as this class does
   * for the base class fields.
   */
  public static void injectAccountManager(
      SettingsBaseUserAccountFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectUserClient(
      SettingsBaseUserAccountFragment instance, UserClient userClient) {
    instance.userClient = userClient;
  }
}
