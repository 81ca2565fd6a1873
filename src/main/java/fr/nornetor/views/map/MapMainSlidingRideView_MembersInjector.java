/*
 * Fills the dependency fields of a MapMainSlidingRideView from javax.inject Providers for Dagger.
 * The constructor stores one provider per dependency, and injectMembers calls get() on each of
 * them at injection time and assigns the results to the view. The bus and the toast manager are
 * first passed to BaseFrameLayout_MembersInjector, which sets the fields kept by the base layout,
 * and the other fields are then written directly. Each static inject method sets a single field
 * from a value the caller already has, with no provider involved.
 */
package fr.nornetor.views.map;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.rides.managers.UserRideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.repositories.UserRideRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.rides.webservices.UserRideClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class MapMainSlidingRideView_MembersInjector implements MembersInjector<MapMainSlidingRideView> {
  /**
   * Providers are kept instead of values, so each injectMembers call fetches its dependencies
   * again; whether get() returns a shared or a new object depends on how each one is bound.
   */
  public final Provider<AppBus> busProvider;
  public final Provider<ToastManager> toastManagerProvider;
  public final Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider;
  public final Provider<Picasso> imageLoaderProvider;
  public final Provider<ItineraryClient> itineraryClientProvider;
  public final Provider<GeoLocationManager> geoLocationManagerProvider;
  public final Provider<RideRepository> rideRepositoryProvider;
  public final Provider<RideThemeRepository> rideThemeRepositoryProvider;
  public final Provider<PoiManager> poiManagerProvider;
  public final Provider<PoiCategoryRepository> poiCategoryRepositoryProvider;
  public final Provider<PoiRepository> poiRepositoryProvider;
  public final Provider<AccountManager> accountManagerProvider;
  public final Provider<RideSetRepository> rideSetRepositoryProvider;
  public final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;
  public final Provider<Analytics> analyticsProvider;
  public final Provider<NavigationManager> navigationManagerProvider;
  public final Provider<NavigationRequestManager> navigationRequestManagerProvider;
  public final Provider<RideClient> rideClientProvider;
  public final Provider<UserRideClient> userRideClientProvider;
  public final Provider<UserRideManager> userRideManagerProvider;
  public final Provider<UserRideRepository> userRideRepositoryProvider;

  /**
   * Each parameter has its own type, so swapping two arguments does not compile; none is checked
   * for null here, and a null provider fails only when injectMembers calls get() on it.
   */
  public MapMainSlidingRideView_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<ItineraryRequestHistoryRepository> itineraryRequestHistoryRepositoryProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<ItineraryClient> itineraryClientProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<RideRepository> rideRepositoryProvider,
      Provider<RideThemeRepository> rideThemeRepositoryProvider,
      Provider<PoiManager> poiManagerProvider,
      Provider<PoiCategoryRepository> poiCategoryRepositoryProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RideSetRepository> rideSetRepositoryProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NavigationRequestManager> navigationRequestManagerProvider,
      Provider<RideClient> rideClientProvider,
      Provider<UserRideClient> userRideClientProvider,
      Provider<UserRideManager> userRideManagerProvider,
      Provider<UserRideRepository> userRideRepositoryProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.itineraryRequestHistoryRepositoryProvider = itineraryRequestHistoryRepositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.itineraryClientProvider = itineraryClientProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.rideThemeRepositoryProvider = rideThemeRepositoryProvider;
    this.poiManagerProvider = poiManagerProvider;
    this.poiCategoryRepositoryProvider = poiCategoryRepositoryProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.rideSetRepositoryProvider = rideSetRepositoryProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.navigationRequestManagerProvider = navigationRequestManagerProvider;
    this.rideClientProvider = rideClientProvider;
    this.userRideClientProvider = userRideClientProvider;
    this.userRideManagerProvider = userRideManagerProvider;
    this.userRideRepositoryProvider = userRideRepositoryProvider;
  }

  @Override
  public void injectMembers(MapMainSlidingRideView instance) {
    // The bus and the toast manager go through the base layout's injector, because those fields
    // are set by its own static helpers.
    BaseFrameLayout_MembersInjector.injectBus(instance, busProvider.get());
    BaseFrameLayout_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    // From here on the fields are assigned directly, so they must be accessible from this package.
    instance.itineraryRequestHistoryRepository = itineraryRequestHistoryRepositoryProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.itineraryClient = itineraryClientProvider.get();
    instance.geoLocationManager = geoLocationManagerProvider.get();
    instance.rideRepository = rideRepositoryProvider.get();
    instance.rideThemeRepository = rideThemeRepositoryProvider.get();
    instance.poiManager = poiManagerProvider.get();
    instance.poiCategoryRepository = poiCategoryRepositoryProvider.get();
    instance.poiRepository = poiRepositoryProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.rideSetRepository = rideSetRepositoryProvider.get();
    instance.savedItineraryRepository = savedItineraryRepositoryProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.navigationManager = navigationManagerProvider.get();
    instance.navigationRequestManager = navigationRequestManagerProvider.get();
    instance.rideClient = rideClientProvider.get();
    instance.userRideClient = userRideClientProvider.get();
    instance.userRideManager = userRideManagerProvider.get();
    instance.userRideRepository = userRideRepositoryProvider.get();
    // The toast manager provider is asked a second time here and its result is written straight to
    // instance.toastManager.
    instance.toastManager = toastManagerProvider.get();
  }

  /**
   * Stores the given repository as it is, null included, without any provider; the other static
   * helpers below behave the same way for their own field.
   */
  public static void injectItineraryRequestHistoryRepository(
      MapMainSlidingRideView instance,
      ItineraryRequestHistoryRepository itineraryRequestHistoryRepository) {
    instance.itineraryRequestHistoryRepository = itineraryRequestHistoryRepository;
  }

  /**
   * The image loader field takes a Picasso instance.
   */
  public static void injectImageLoader(
      MapMainSlidingRideView instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectItineraryClient(
      MapMainSlidingRideView instance, ItineraryClient itineraryClient) {
    instance.itineraryClient = itineraryClient;
  }

  /**
   * Only the field is assigned; nothing else in the view is updated when it changes.
   */
  public static void injectGeoLocationManager(
      MapMainSlidingRideView instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectRideRepository(
      MapMainSlidingRideView instance, RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }

  public static void injectRideThemeRepository(
      MapMainSlidingRideView instance, RideThemeRepository rideThemeRepository) {
    instance.rideThemeRepository = rideThemeRepository;
  }

  public static void injectPoiManager(
      MapMainSlidingRideView instance, PoiManager poiManager) {
    instance.poiManager = poiManager;
  }

  public static void injectPoiCategoryRepository(
      MapMainSlidingRideView instance,
      PoiCategoryRepository poiCategoryRepository) {
    instance.poiCategoryRepository = poiCategoryRepository;
  }

  public static void injectPoiRepository(
      MapMainSlidingRideView instance, PoiRepository poiRepository) {
    instance.poiRepository = poiRepository;
  }

  public static void injectAccountManager(
      MapMainSlidingRideView instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  /**
   * Assigning here after injectMembers replaces the instance that the provider gave.
   */
  public static void injectRideSetRepository(
      MapMainSlidingRideView instance, RideSetRepository rideSetRepository) {
    instance.rideSetRepository = rideSetRepository;
  }

  public static void injectSavedItineraryRepository(
      MapMainSlidingRideView instance,
      SavedItineraryRepository savedItineraryRepository) {
    instance.savedItineraryRepository = savedItineraryRepository;
  }

  public static void injectAnalytics(
      MapMainSlidingRideView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectNavigationManager(
      MapMainSlidingRideView instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  /**
   * Sets only the request manager; the navigation manager itself is set by
   * injectNavigationManager.
   */
  public static void injectNavigationRequestManager(
      MapMainSlidingRideView instance,
      NavigationRequestManager navigationRequestManager) {
    instance.navigationRequestManager = navigationRequestManager;
  }

  public static void injectRideClient(
      MapMainSlidingRideView instance, RideClient rideClient) {
    instance.rideClient = rideClient;
  }

  public static void injectUserRideClient(
      MapMainSlidingRideView instance, UserRideClient userRideClient) {
    instance.userRideClient = userRideClient;
  }

  public static void injectUserRideManager(
      MapMainSlidingRideView instance, UserRideManager userRideManager) {
    instance.userRideManager = userRideManager;
  }

  /**
   * Like the other setters, it takes no provider, so the value is fixed until something assigns
   * the field again.
   */
  public static void injectUserRideRepository(
      MapMainSlidingRideView instance, UserRideRepository userRideRepository) {
    instance.userRideRepository = userRideRepository;
  }

  public static void injectToastManager(
      MapMainSlidingRideView instance, ToastManager toastManager) {
    instance.toastManager = toastManager;
  }
}
