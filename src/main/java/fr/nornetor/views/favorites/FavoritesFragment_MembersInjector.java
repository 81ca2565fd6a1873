/*
 * Fills the four dependency fields of a favorites fragment. The bus and toast manager are set
 * through the base fragment injector, then analytics and the account manager through the static
 * setters here. Each value is taken from its provider once per injectMembers call.
 */
package fr.nornetor.views.favorites;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public FavoritesFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // Base fields are set first; analytics and the account manager, which init relies on, follow.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * Assigns the field directly on the given fragment; each setter can also be called on its own.
   */
  public static void injectAnalytics(FavoritesFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAccountManager(FavoritesFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
