/*
 * Fills the dependency fields of a SettingsUserProfileFragment from one provider per type.
 * injectMembers calls get on each provider and assigns the result in a fixed order: first the base
 * preference fragment's bus and toast manager, then the base user-account fragment's account
 * manager and user client, then this class's own eight fields. The account manager and user client
 * providers are each called twice, once for the base-class field and once for this class's field.
 * The two fields match only if the provider returns the same instance each time. The static
 * per-field methods let one field be assigned on its own.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.user.webservices.PushNotificationClient;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SettingsUserProfileFragment_MembersInjector implements MembersInjector<SettingsUserProfileFragment> {
  /**
   * Each provider is stored as given and queried on every injectMembers call, so injecting again
   * may hand out new instances.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<UserClient> userClientProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<UserOptionsManager> userOptionsManagerProvider;

  public final Provider<AuthenticationClient> authenticationClientProvider;

  public final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  public final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  public final Provider<PushNotificationClient> pushNotificationClientProvider;

  public SettingsUserProfileFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<AccountManager> accountManagerProvider,
      Provider<UserClient> userClientProvider, Provider<Analytics> analyticsProvider,
      Provider<UserOptionsManager> userOptionsManagerProvider,
      Provider<AuthenticationClient> authenticationClientProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
      Provider<PushNotificationClient> pushNotificationClientProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userClientProvider = userClientProvider;
    this.analyticsProvider = analyticsProvider;
    this.userOptionsManagerProvider = userOptionsManagerProvider;
    this.authenticationClientProvider = authenticationClientProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
    this.pushNotificationClientProvider = pushNotificationClientProvider;
  }

  @Override
  public void injectMembers(SettingsUserProfileFragment instance) {
    // Base-class fields are set first through their own injector's static methods, which write the
    // fields declared on those classes.
    BasePreferenceFragment_MembersInjector.injectBus(instance, busProvider.get());
    BasePreferenceFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // Writes the base user-account fragment's fields, which are separate from the same-named
    // fields this class sets below.
    SettingsBaseUserAccountFragment_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    SettingsBaseUserAccountFragment_MembersInjector.injectUserClient(instance, userClientProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    // Second get on the same provider, for this class's own accountManager field.
    injectAccountManager(instance, accountManagerProvider.get());
    injectUserOptionsManager(instance, userOptionsManagerProvider.get());
    injectAuthenticationClient(instance, authenticationClientProvider.get());
    // Likewise a second get on the user client provider, for this class's own field.
    injectUserClient(instance, userClientProvider.get());
    injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
    injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
    injectPushNotificationClient(instance, pushNotificationClientProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible to this package. A null argument is
   * stored as it is.
   */
  public static void injectAnalytics(SettingsUserProfileFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAccountManager(SettingsUserProfileFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectUserOptionsManager(SettingsUserProfileFragment instance,
      UserOptionsManager userOptionsManager) {
    instance.userOptionsManager = userOptionsManager;
  }

  public static void injectAuthenticationClient(SettingsUserProfileFragment instance,
      AuthenticationClient authenticationClient) {
    instance.authenticationClient = authenticationClient;
  }

  public static void injectUserClient(SettingsUserProfileFragment instance, UserClient userClient) {
    instance.userClient = userClient;
  }

  public static void injectUserPlaceRepository(SettingsUserProfileFragment instance,
      UserPlaceRepository userPlaceRepository) {
    instance.userPlaceRepository = userPlaceRepository;
  }

  public static void injectSavedItineraryRepository(SettingsUserProfileFragment instance,
      SavedItineraryRepository savedItineraryRepository) {
    instance.savedItineraryRepository = savedItineraryRepository;
  }

  public static void injectPushNotificationClient(SettingsUserProfileFragment instance,
      PushNotificationClient pushNotificationClient) {
    instance.pushNotificationClient = pushNotificationClient;
  }
}
