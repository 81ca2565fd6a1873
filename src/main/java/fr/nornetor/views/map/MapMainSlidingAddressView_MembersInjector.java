/*
 * Fills the injected fields of a MapMainSlidingAddressView from one Provider per dependency.
 * injectMembers first sets the bus and toast manager declared on BaseFrameLayout through that
 * class's own injector. It then sets the nine fields of this view through the static setters
 * below. Each provider is asked once per call, so whether instances are shared or new depends on
 * how each Provider was bound.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingAddressView_MembersInjector implements MembersInjector<MapMainSlidingAddressView> {
  /**
   * Providers are held rather than values, so each injectMembers call obtains its dependencies
   * afresh.
   */
  private final Provider<AppBus> busProvider;
  private final Provider<ToastManager> toastManagerProvider;
  private final Provider<SharedPreferencesRepository> prefsProvider;
  private final Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider;
  private final Provider<ReverseGeocodingClient> reverseGeocodingClientProvider;
  private final Provider<GeoLocationManager> geoLocationManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<UserPlaceRepository> userPlaceRepositoryProvider;
  private final Provider<UserPlaceManager> userPlaceManagerProvider;
  private final Provider<UserPlaceClient> userPlaceClientProvider;
  private final Provider<Analytics> analyticsProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public MapMainSlidingAddressView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider,
      Provider<ReverseGeocodingClient> reverseGeocodingClientProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider,
      Provider<UserPlaceManager> userPlaceManagerProvider,
      Provider<UserPlaceClient> userPlaceClientProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.prefsProvider = prefsProvider;
    this.itineraryRequestHistoryRepositoryProvider = itineraryRequestHistoryRepositoryProvider;
    this.reverseGeocodingClientProvider = reverseGeocodingClientProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
    this.userPlaceManagerProvider = userPlaceManagerProvider;
    this.userPlaceClientProvider = userPlaceClientProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MapMainSlidingAddressView instance) {
    // Base class fields come first, so bus and toastManager are set before any field of this view;
    // no setter reads another field, so the order of the rest does not change the result.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectItineraryRequestHistoryRepository(instance, itineraryRequestHistoryRepositoryProvider.get());
    injectReverseGeocodingClient(instance, reverseGeocodingClientProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
    injectUserPlaceManager(instance, userPlaceManagerProvider.get());
    injectUserPlaceClient(instance, userPlaceClientProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Public static setters let one field be set on an instance without calling injectMembers; each
   * writes the protected field directly, which works because this class sits in the view's
   * package.
   */
  public static void injectPrefs(
      MapMainSlidingAddressView instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectItineraryRequestHistoryRepository(
      MapMainSlidingAddressView instance,
      ItineraryRequestHistoryRepository itineraryRequestHistoryRepository) {
    instance.itineraryRequestHistoryRepository = itineraryRequestHistoryRepository;
  }

  public static void injectReverseGeocodingClient(
      MapMainSlidingAddressView instance, ReverseGeocodingClient reverseGeocodingClient) {
    instance.reverseGeocodingClient = reverseGeocodingClient;
  }

  public static void injectGeoLocationManager(
      MapMainSlidingAddressView instance, GeoLocationManager geoLocationManager) {
    // Read by navigateToAddress and the start-from-here action to pick the live position.
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectAccountManager(
      MapMainSlidingAddressView instance, AccountManager accountManager) {
    // Read by the favorite action to decide whether the account dialog is needed.
    instance.accountManager = accountManager;
  }

  public static void injectUserPlaceRepository(
      MapMainSlidingAddressView instance, UserPlaceRepository userPlaceRepository) {
    // Handed to each recognition task started by display.
    instance.userPlaceRepository = userPlaceRepository;
  }

  public static void injectUserPlaceManager(
      MapMainSlidingAddressView instance, UserPlaceManager userPlaceManager) {
    // Read by display to decide whether recognition may run.
    instance.userPlaceManager = userPlaceManager;
  }

  public static void injectUserPlaceClient(
      MapMainSlidingAddressView instance, UserPlaceClient userPlaceClient) {
    // Used by the favorite action to add and remove places.
    instance.userPlaceClient = userPlaceClient;
  }

  public static void injectAnalytics(MapMainSlidingAddressView instance, Analytics analytics) {
    // Used for the click events recorded by the panel's actions.
    instance.analytics = analytics;
  }
}
