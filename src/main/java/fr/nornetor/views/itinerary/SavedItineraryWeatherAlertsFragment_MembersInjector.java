/*
 * Fills the five injectable fields of a SavedItineraryWeatherAlertsFragment from providers.
 * injectMembers first sets the bus and toast manager through the BaseFragment helpers. It then
 * sets analytics, the weather alert client and the account manager through the static setters
 * here. Each provider is asked once per call, so the provider alone decides whether fragments
 * share an instance.
 */
package fr.nornetor.views.itinerary;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.itinerary.webservices.SavedItineraryWeatherAlertClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SavedItineraryWeatherAlertsFragment_MembersInjector implements MembersInjector<SavedItineraryWeatherAlertsFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<SavedItineraryWeatherAlertClient> weatherAlertClientProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public SavedItineraryWeatherAlertsFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<SavedItineraryWeatherAlertClient> weatherAlertClientProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.weatherAlertClientProvider = weatherAlertClientProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(SavedItineraryWeatherAlertsFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectWeatherAlertClient(instance, weatherAlertClientProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * Each static setter assigns one field directly, so a fragment can be filled without building a
   * full injector, for example with a test double.
   */
  public static void injectAnalytics(SavedItineraryWeatherAlertsFragment instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectWeatherAlertClient(SavedItineraryWeatherAlertsFragment instance,
      SavedItineraryWeatherAlertClient weatherAlertClient) {
    instance.weatherAlertClient = weatherAlertClient;
  }

  public static void injectAccountManager(SavedItineraryWeatherAlertsFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
