/*
 * Fills the injectable fields of a SearchBikeStationPageView, implementing Dagger's
 * MembersInjector with eleven Providers handed in at construction. injectMembers calls get() on
 * each provider and writes the result into the view. The bus and toast manager go through
 * BaseConstraintLayout_MembersInjector's static methods, and the other nine fields are assigned by
 * the static inject methods below. Those static methods can also be called on their own to set a
 * single field without running the whole injection.
 */
package fr.nornetor.views.search;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.search.repositories.SearchHistoryRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseConstraintLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorNavigationMapView;

import javax.inject.Provider;

/**
 * Providers are kept rather than resolved values, so each injectMembers call asks them again;
 * whether that yields a new or a shared object depends on how each provider was built.
 */
public final class SearchBikeStationPageView_MembersInjector implements MembersInjector<SearchBikeStationPageView> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<BikeStationManager> bikeStationManagerProvider;

  public final Provider<BikeStationRepository> bikeStationRepositoryProvider;

  public final Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider;

  public final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;

  public final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  public final Provider<BikeStationClient> bikeStationClientProvider;

  public final Provider<UserBikeStationClient> userBikeStationClientProvider;

  public final Provider<NornetorNavigationMapView> mainMapViewProvider;

  /**
   * Only stores the providers and calls no get(), so nothing is resolved until injectMembers runs;
   * a null provider is not caught here and only fails when injectMembers dereferences it.
   */
  public SearchBikeStationPageView_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<BikeStationManager> bikeStationManagerProvider,
      Provider<BikeStationRepository> bikeStationRepositoryProvider,
      Provider<BikeStationProviderRepository> bikeStationProviderRepositoryProvider,
      Provider<UserBikeStationRepository> userBikeStationRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<BikeStationClient> bikeStationClientProvider,
      Provider<UserBikeStationClient> userBikeStationClientProvider,
      Provider<NornetorNavigationMapView> mainMapViewProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.bikeStationManagerProvider = bikeStationManagerProvider;
    this.bikeStationRepositoryProvider = bikeStationRepositoryProvider;
    this.bikeStationProviderRepositoryProvider = bikeStationProviderRepositoryProvider;
    this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.bikeStationClientProvider = bikeStationClientProvider;
    this.userBikeStationClientProvider = userBikeStationClientProvider;
    this.mainMapViewProvider = mainMapViewProvider;
  }

  @Override
  public void injectMembers(SearchBikeStationPageView instance) {
    // The two base-layout fields are set first, then the view's own fields; since every step is a
    // plain assignment, the order matters only if a provider's get() has side effects.
    BaseConstraintLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseConstraintLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectBikeStationManager(instance, bikeStationManagerProvider.get());
    injectBikeStationRepository(instance, bikeStationRepositoryProvider.get());
    injectBikeStationProviderRepository(instance, bikeStationProviderRepositoryProvider.get());
    injectUserBikeStationRepository(instance, userBikeStationRepositoryProvider.get());
    injectSearchHistoryRepository(instance, searchHistoryRepositoryProvider.get());
    injectBikeStationClient(instance, bikeStationClientProvider.get());
    injectUserBikeStationClient(instance, userBikeStationClientProvider.get());
    injectMainMapView(instance, mainMapViewProvider.get());
  }

  /**
   * Each static setter writes the view's field directly with no check, so a null argument is
   * stored as is and a caller can swap one dependency without touching the others.
   */
  public static void injectGeoLocationManager(SearchBikeStationPageView instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectBikeStationManager(SearchBikeStationPageView instance,
      BikeStationManager bikeStationManager) {
    instance.bikeStationManager = bikeStationManager;
  }

  public static void injectBikeStationRepository(SearchBikeStationPageView instance,
      BikeStationRepository bikeStationRepository) {
    instance.bikeStationRepository = bikeStationRepository;
  }

  public static void injectBikeStationProviderRepository(SearchBikeStationPageView instance,
      BikeStationProviderRepository bikeStationProviderRepository) {
    instance.bikeStationProviderRepository = bikeStationProviderRepository;
  }

  public static void injectUserBikeStationRepository(SearchBikeStationPageView instance,
      UserBikeStationRepository userBikeStationRepository) {
    instance.userBikeStationRepository = userBikeStationRepository;
  }

  public static void injectSearchHistoryRepository(SearchBikeStationPageView instance,
      SearchHistoryRepository searchHistoryRepository) {
    instance.searchHistoryRepository = searchHistoryRepository;
  }

  public static void injectBikeStationClient(SearchBikeStationPageView instance,
      BikeStationClient bikeStationClient) {
    instance.bikeStationClient = bikeStationClient;
  }

  public static void injectUserBikeStationClient(SearchBikeStationPageView instance,
      UserBikeStationClient userBikeStationClient) {
    instance.userBikeStationClient = userBikeStationClient;
  }

  public static void injectMainMapView(SearchBikeStationPageView instance,
      NornetorNavigationMapView mainMapView) {
    // The map view comes from a provider like any other dependency, so the page view holds
    // whatever map view instance that provider returns rather than creating its own.
    instance.mainMapView = mainMapView;
  }
}
