/*
 * Dagger members injector that fills the injectable fields of a MyAccountAuthenticationFragment
 * from nine providers. injectMembers first sets the bus and toast manager through
 * BaseFragment_MembersInjector, then sets the fragment's own fields through the static inject
 * methods, each of which writes a single field. Every provider's get is called during each
 * injectMembers call, so whether the same object is reused is up to the providers.
 */
package fr.nornetor.views.acounts;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.RegistrationClient;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.user.webservices.PushNotificationClient;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MyAccountAuthenticationFragment_MembersInjector implements MembersInjector<MyAccountAuthenticationFragment> {
  /**
   * Providers are stored instead of values, so nothing is resolved until injectMembers runs.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  public final Provider<RegistrationClient> registrationClientProvider;

  public final Provider<AuthenticationClient> authenticationClientProvider;

  public final Provider<UserClient> userClientProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<PushNotificationClient> pushNotificationClientProvider;

  public MyAccountAuthenticationFragment_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<ActivityRecognitionManager> activityRecognitionManagerProvider,
      Provider<RegistrationClient> registrationClientProvider,
      Provider<AuthenticationClient> authenticationClientProvider,
      Provider<UserClient> userClientProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PushNotificationClient> pushNotificationClientProvider) {
    // The constructor only stores the providers and does not call any of them.
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
    this.registrationClientProvider = registrationClientProvider;
    this.authenticationClientProvider = authenticationClientProvider;
    this.userClientProvider = userClientProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.pushNotificationClientProvider = pushNotificationClientProvider;
  }

  @Override
  public void injectMembers(MyAccountAuthenticationFragment instance) {
    // Fields declared by the base fragment are set first through the base class's own injector,
    // then the fields of this fragment.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
    injectRegistrationClient(instance, registrationClientProvider.get());
    injectAuthenticationClient(instance, authenticationClientProvider.get());
    injectUserClient(instance, userClientProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPushNotificationClient(instance, pushNotificationClientProvider.get());
    // The toastManager field is also written through this class's own static method, with a second
    // get from the same provider.
    injectToastManager(instance, toastManagerProvider.get());
  }

  /**
   * Each static method writes its argument straight into one field with no null check, so passing
   * null leaves that field null; the fields must be visible from this package.
   */
  public static void injectActivityRecognitionManager(
      MyAccountAuthenticationFragment instance,
      ActivityRecognitionManager activityRecognitionManager) {
    instance.activityRecognitionManager = activityRecognitionManager;
  }

  public static void injectRegistrationClient(MyAccountAuthenticationFragment instance,
      RegistrationClient registrationClient) {
    instance.registrationClient = registrationClient;
  }

  public static void injectAuthenticationClient(MyAccountAuthenticationFragment instance,
      AuthenticationClient authenticationClient) {
    instance.authenticationClient = authenticationClient;
  }

  public static void injectUserClient(MyAccountAuthenticationFragment instance,
      UserClient userClient) {
    instance.userClient = userClient;
  }

  public static void injectAccountManager(MyAccountAuthenticationFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAnalytics(MyAccountAuthenticationFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPushNotificationClient(MyAccountAuthenticationFragment instance,
      PushNotificationClient pushNotificationClient) {
    instance.pushNotificationClient = pushNotificationClient;
  }

  public static void injectToastManager(MyAccountAuthenticationFragment instance,
      ToastManager toastManager) {
    instance.toastManager = toastManager;
  }
}
