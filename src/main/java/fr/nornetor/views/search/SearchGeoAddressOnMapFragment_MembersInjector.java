/*
 * Injects a SearchGeoAddressOnMapFragment's dependencies as a Dagger MembersInjector. The
 * constructor keeps nine providers without resolving them. Each injectMembers call obtains one
 * value from every provider and assigns it to the fragment. The bus and the toast manager go
 * through BaseFragment_MembersInjector, and the other values go through the static helpers below.
 */
package fr.nornetor.views.search;

import dagger.MembersInjector;

import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SearchGeoAddressOnMapFragment_MembersInjector implements MembersInjector<SearchGeoAddressOnMapFragment> {
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<NornetorMapView> mapViewProvider;

  public final Provider<ReverseGeocodingClient> reverseGeocodingClientProvider;

  public final Provider<GeoLocationManager> locationManagerProvider;

  public final Provider<BikeStationRepository> bssRepositoryProvider;

  public final Provider<BikeStationManager> bssManagerProvider;

  /**
   * Providers are held unresolved, so whether repeated injections share an instance or get fresh
   * ones depends on each provider's binding.
   */
  public SearchGeoAddressOnMapFragment_MembersInjector(Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider, Provider<OkHttpClient> clientProvider,
      Provider<Analytics> analyticsProvider, Provider<NornetorMapView> mapViewProvider,
      Provider<ReverseGeocodingClient> reverseGeocodingClientProvider,
      Provider<GeoLocationManager> locationManagerProvider,
      Provider<BikeStationRepository> bssRepositoryProvider,
      Provider<BikeStationManager> bssManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.clientProvider = clientProvider;
    this.analyticsProvider = analyticsProvider;
    this.mapViewProvider = mapViewProvider;
    this.reverseGeocodingClientProvider = reverseGeocodingClientProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.bssManagerProvider = bssManagerProvider;
  }

  @Override
  public void injectMembers(SearchGeoAddressOnMapFragment instance) {
    // Base-class fields are set first, then this class's fields; a provider that throws leaves the
    // fields after it unset.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectClient(instance, clientProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMapView(instance, mapViewProvider.get());
    injectReverseGeocodingClient(instance, reverseGeocodingClientProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectBssRepository(instance, bssRepositoryProvider.get());
    injectBssManager(instance, bssManagerProvider.get());
  }

  /**
   * Public and static so it can be called without an injector instance; it writes the field
   * directly, so client must not be private.
   */
  public static void injectClient(SearchGeoAddressOnMapFragment instance, OkHttpClient client) {
    instance.client = client;
  }

  public static void injectAnalytics(SearchGeoAddressOnMapFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * The map view comes from the provider, not from the layout lookups made in onViewChanged.
   */
  public static void injectMapView(SearchGeoAddressOnMapFragment instance, NornetorMapView mapView) {
    instance.mapView = mapView;
  }

  public static void injectReverseGeocodingClient(SearchGeoAddressOnMapFragment instance,
      ReverseGeocodingClient reverseGeocodingClient) {
    instance.reverseGeocodingClient = reverseGeocodingClient;
  }

  public static void injectLocationManager(SearchGeoAddressOnMapFragment instance,
      GeoLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectBssRepository(SearchGeoAddressOnMapFragment instance,
      BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }

  public static void injectBssManager(SearchGeoAddressOnMapFragment instance,
      BikeStationManager bssManager) {
    // Last of the assignments; after it returns every injected field of the instance is set.
    instance.bssManager = bssManager;
  }
}
