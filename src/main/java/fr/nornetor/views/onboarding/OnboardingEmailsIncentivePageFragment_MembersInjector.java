/*
 * Dagger members injector for OnboardingEmailsIncentivePageFragment. Despite its name, that class
 * is a BaseConstraintLayout subtype: the base layout's injector fills its bus and toast manager.
 * The constructor stores four providers, and each call of injectMembers resolves all four on the
 * given page, in constructor order. The account manager and user client are this page's own fields
 * and are set by two independent static setters.
 */
package fr.nornetor.views.onboarding;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of the e-mails onboarding page from their providers, the base layout's first.
 */
public final class OnboardingEmailsIncentivePageFragment_MembersInjector implements MembersInjector<OnboardingEmailsIncentivePageFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  /**
   * Resolved only at injection, so the account manager in use is whatever the binding supplies
   * when the page is injected.
   */
  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<UserClient> userClientProvider;

  /**
   * Positional parameters: the generated factory must pass the providers in exactly this order.
   */
  public OnboardingEmailsIncentivePageFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserClient> userClientProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userClientProvider = userClientProvider;
  }

  @Override
  public void injectMembers(OnboardingEmailsIncentivePageFragment instance) {
    // Fields of BaseConstraintLayout first, then this class's own.
    BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
    // Toast manager is the last base-layout field; the page's own fields follow.
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // The account manager and user client do not depend on each other, so their relative order
    // carries no meaning.
    injectAccountManager(instance, accountManagerProvider.get());
    injectUserClient(instance, userClientProvider.get());
  }

  /**
   * Direct assignment; the field must be non-private on the page for this to compile.
   */
  public static void injectAccountManager(OnboardingEmailsIncentivePageFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  /**
   * Last write of injectMembers; after it, every injected field of the page is set.
   */
  public static void injectUserClient(OnboardingEmailsIncentivePageFragment instance, UserClient userClient) {
    instance.userClient = userClient;
  }
}
