/*
 * Fills a fragment's injected fields from four providers. It sets the base-class bus and toast
 * manager through the base injector, then the authentication client and analytics through its own
 * static setters.
 */
package fr.nornetor.views.acounts;

import dagger.MembersInjector;

import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MyAccountAuthenticationFacebookFragment_MembersInjector
        implements MembersInjector<MyAccountAuthenticationFacebookFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<AuthenticationClient> authenticationClientProvider;

  public final Provider<Analytics> analyticsProvider;

  public MyAccountAuthenticationFacebookFragment_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<AuthenticationClient> authenticationClientProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.authenticationClientProvider = authenticationClientProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MyAccountAuthenticationFacebookFragment instance) {
    // Each provider's get is called once per injectMembers call. The base fields are set first,
    // then the fragment's own fields.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAuthenticationClient(instance, authenticationClientProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static so the field can be assigned without a MembersInjector instance; it writes the public
   * field directly.
   */
  public static void injectAuthenticationClient(
      MyAccountAuthenticationFacebookFragment instance,
      AuthenticationClient authenticationClient) {
    instance.authenticationClient = authenticationClient;
  }

  public static void injectAnalytics(
      MyAccountAuthenticationFacebookFragment instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
