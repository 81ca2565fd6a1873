/*
 * Fills the injected fields of a MyAccountAuthenticationGoogleFragment from five providers.
 * injectMembers first sets the bus and toast manager through the base fragment injector, then the
 * authentication client, analytics and HTTP client through the static setters below. Every call
 * pulls a value from each provider, so whether fragments share instances depends on how the
 * providers are bound.
 */
package fr.nornetor.views.acounts;

import dagger.MembersInjector;

import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MyAccountAuthenticationGoogleFragment_MembersInjector
        implements MembersInjector<MyAccountAuthenticationGoogleFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<AuthenticationClient> authenticationClientProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Providers are stored as given; no value is fetched until injectMembers runs.
   */
  public MyAccountAuthenticationGoogleFragment_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<AuthenticationClient> authenticationClientProvider,
      Provider<Analytics> analyticsProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.authenticationClientProvider = authenticationClientProvider;
    this.analyticsProvider = analyticsProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public void injectMembers(MyAccountAuthenticationGoogleFragment instance) {
    // Base-class fields are set first, then this fragment's own fields.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAuthenticationClient(instance, authenticationClientProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectOkHttpClient(instance, okHttpClientProvider.get());
  }

  /**
   * Static so a single field can be set from a value already in hand, without going through a
   * provider.
   */
  public static void injectAuthenticationClient(
      MyAccountAuthenticationGoogleFragment instance, AuthenticationClient authenticationClient) {
    instance.authenticationClient = authenticationClient;
  }

  public static void injectAnalytics(MyAccountAuthenticationGoogleFragment instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectOkHttpClient(MyAccountAuthenticationGoogleFragment instance,
      OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
