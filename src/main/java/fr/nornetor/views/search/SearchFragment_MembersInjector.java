/*
 * Fills a SearchFragment's dependencies from Dagger providers. The constructor stores one Provider
 * per dependency; injectMembers asks each for an instance and assigns it, handing the bus and
 * toast manager to the base fragment's injector and setting the other five fields through the
 * static helpers here. Fields are assigned in the same order on every call.
 */
package fr.nornetor.views.search;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.search.repositories.SearchHistoryRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  public final Provider<ItineraryClient> itineraryClientProvider;

  /**
   * The seven providers are kept as given; no null check is made, so a null provider fails only
   * when injectMembers calls get on it.
   */
  public SearchFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<ItineraryClient> itineraryClientProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.itineraryClientProvider = itineraryClientProvider;
  }

  /**
   * Each static helper writes one field directly, so a single value can be set without going
   * through providers; the value is not checked for null.
   */
  public static void injectAnalytics(SearchFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAccountManager(SearchFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectGeoLocationManager(SearchFragment instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectSearchHistoryRepository(SearchFragment instance, SearchHistoryRepository searchHistoryRepository) {
    instance.searchHistoryRepository = searchHistoryRepository;
  }

  public static void injectItineraryClient(SearchFragment instance, ItineraryClient itineraryClient) {
    instance.itineraryClient = itineraryClient;
  }

  /**
   * Calls get() on every provider each time it injects, so whether two fragments share an instance
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(SearchFragment instance) {
    // Fields declared on the base fragment are set first through its own injector, before the
    // search-specific ones.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    injectItineraryClient(instance, itineraryClientProvider.get());
  }
}
