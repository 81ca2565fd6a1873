/*
 * Gives a SettingsCrispFragment its bus and toast manager through BaseFragment_MembersInjector,
 * and its accountManager through its own setter. Each of the three providers is read once per
 * injectMembers call.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of SettingsCrispFragment from their providers, the base fragment's first.
 */
public final class SettingsCrispFragment_MembersInjector implements MembersInjector<SettingsCrispFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  /**
   * Only stores the providers; values are fetched when injectMembers runs.
   */
  public SettingsCrispFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(SettingsCrispFragment instance) {
    // Fields of BaseFragment first, then this class's own.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // accountManager is written last, so if its provider throws, the two inherited fields are
    // already set.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * Static and public, so the account manager can be set without a provider. The assignment needs
   * accountManager to be non-private where this package can reach it.
   */
  public static void injectAccountManager(SettingsCrispFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
