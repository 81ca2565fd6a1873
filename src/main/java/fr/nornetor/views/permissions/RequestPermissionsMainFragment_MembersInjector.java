/*
 * Dagger member injector for the permission host fragment. It holds one provider per dependency.
 * injectMembers calls get on each provider and assigns the bus and toast manager through the base
 * fragment's injector, then this fragment's account manager and preferences fields. Each static
 * helper sets one field and can be used on its own.
 */
package fr.nornetor.views.permissions;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class RequestPermissionsMainFragment_MembersInjector implements MembersInjector<RequestPermissionsMainFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public RequestPermissionsMainFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<AccountManager> accountManagerProvider,
      Provider<SharedPreferencesRepository> prefsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(RequestPermissionsMainFragment instance) {
    // Base fragment fields are set first, then this class's own fields.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectAccountManager(RequestPermissionsMainFragment instance,
      AccountManager accountManager) {
    // Writes the public field directly, with no null check on the value.
    instance.accountManager = accountManager;
  }

  public static void injectPrefs(RequestPermissionsMainFragment instance,
      SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }
}
