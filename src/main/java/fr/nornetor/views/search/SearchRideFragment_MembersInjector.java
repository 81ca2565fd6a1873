/*
 * A Dagger MembersInjector for SearchRideFragment. It keeps one Provider per dependency and, in
 * injectMembers, asks each one for an instance and writes it into the fragment. The bus and the
 * toast manager go through BaseFragment_MembersInjector's static helpers. The other eight
 * dependencies go through the static inject methods declared here, each a direct field assignment
 * on the instance.
 */
package fr.nornetor.views.search;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.search.repositories.SearchHistoryRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class SearchRideFragment_MembersInjector implements MembersInjector<SearchRideFragment> {
  /**
   * Providers are kept unresolved, so whether each injection gets a fresh or a shared instance
   * depends on how that provider is scoped.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  public final Provider<ItineraryClient> itineraryClientProvider;

  public final Provider<RideThemeRepository> rideThemeRepositoryProvider;

  public final Provider<RideClient> rideClientProvider;

  /**
   * Construction only stores the providers. Nothing is resolved until injectMembers calls get.
   */
  public SearchRideFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<ItineraryClient> itineraryClientProvider,
      Provider<RideThemeRepository> rideThemeRepositoryProvider,
      Provider<RideClient> rideClientProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.itineraryClientProvider = itineraryClientProvider;
    this.rideThemeRepositoryProvider = rideThemeRepositoryProvider;
    this.rideClientProvider = rideClientProvider;
  }

  @Override
  public void injectMembers(SearchRideFragment instance) {
    // The two base-class dependencies are injected first, then the ride-search ones. Each line
    // calls get once, so an exception from one provider stops injection and leaves the later
    // fields unset.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    injectItineraryClient(instance, itineraryClientProvider.get());
    injectRideThemeRepository(instance, rideThemeRepositoryProvider.get());
    injectRideClient(instance, rideClientProvider.get());
  }

  /**
   * Each static injector is a plain assignment with no null check, so a null from a provider is
   * stored as is. Any of them can also be called alone to set a single field.
   */
  public static void injectAnalytics(SearchRideFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefs(SearchRideFragment instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectAccountManager(SearchRideFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectGeoLocationManager(SearchRideFragment instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectSearchHistoryRepository(SearchRideFragment instance,
      SearchHistoryRepository searchHistoryRepository) {
    instance.searchHistoryRepository = searchHistoryRepository;
  }

  public static void injectItineraryClient(SearchRideFragment instance,
      ItineraryClient itineraryClient) {
    instance.itineraryClient = itineraryClient;
  }

  public static void injectRideThemeRepository(SearchRideFragment instance,
      RideThemeRepository rideThemeRepository) {
    instance.rideThemeRepository = rideThemeRepository;
  }

  public static void injectRideClient(SearchRideFragment instance, RideClient rideClient) {
    instance.rideClient = rideClient;
  }
}
