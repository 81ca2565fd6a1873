/*
 * Wires a MapMainFragment from twenty-nine providers that the constructor stores without calling.
 * Each injectMembers call asks every provider for one value, in constructor order. The first two
 * values go through BaseFragment_MembersInjector's static setters. The other twenty-seven each go
 * through a public static setter below that writes a single field. The assignments are
 * independent, so their order carries no meaning. A failing get() stops the sequence and leaves
 * the later fields as they were.
 */
package fr.nornetor.views.map;

import dagger.MembersInjector;

import com.squareup.picasso.Picasso;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.BikeParkingClient;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertrips.managers.UserTripManager;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.services.deeplink.DeepLinkManager;

import javax.inject.Provider;

/**
 * Fills the bus and toast manager through the base fragment's injector, then the managers,
 * repositories and clients of the main map fragment.
 */
public final class MapMainFragment_MembersInjector implements MembersInjector<MapMainFragment> {
  /**
   * Its value goes to BaseFragment_MembersInjector.injectBus, not to a setter of this class.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<ToastManager> toastManagerProvider;

  /**
   * The navigation manager and the navigation request manager have separate providers and end up
   * in separate fields.
   */
  public final Provider<NavigationManager> navigationManagerProvider;

  public final Provider<NavigationRequestManager> navigationRequestManagerProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  /**
   * Supplies a view object rather than a manager: the NornetorNavigationMapView assigned to the
   * fragment's mapView field.
   */
  public final Provider<NornetorNavigationMapView> mapViewProvider;

  /**
   * Typed BikeStationRepository; its value fills the fragment's bssRepository field.
   */
  public final Provider<BikeStationRepository> bssRepositoryProvider;

  public final Provider<PoiRepository> poiRepositoryProvider;

  /**
   * The bike parking repository and bike parking client come from separate providers and land in
   * separate fields.
   */
  public final Provider<BikeParkingRepository> bikeParkingRepositoryProvider;

  public final Provider<BikeParkingClient> bikeParkingClientProvider;

  /**
   * The ride repository, ride client and ride set repository are three independent providers.
   */
  public final Provider<RideRepository> rideRepositoryProvider;

  public final Provider<RideClient> rideClientProvider;

  public final Provider<RideSetRepository> rideSetRepositoryProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<UserTraceManager> userTraceManagerProvider;

  /**
   * The itinerary client and the itinerary feedback client are distinct types with their own
   * providers.
   */
  public final Provider<ItineraryClient> itineraryClientProvider;

  public final Provider<ItineraryFeedbackClient> itineraryFeedbackClientProvider;

  public final Provider<SavedItineraryRepository> savedItineraryRepositoryProvider;

  /**
   * Supplies the SharedPreferencesRepository stored under the field name prefs.
   */
  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<UserOptionsManager> userOptionsManagerProvider;

  public final Provider<ReportRepository> reportRepositoryProvider;

  public final Provider<UserPlaceRepository> userPlaceRepositoryProvider;

  public final Provider<GeoAggloRepository> geoAggloRepositoryProvider;

  /**
   * The user trip manager and the user trip repository are injected side by side as two fields.
   */
  public final Provider<UserTripManager> userTripManagerProvider;

  public final Provider<UserTripRepository> userTripRepositoryProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<DeepLinkManager> deepLinkManagerProvider;

  /**
   * A Picasso instance, stored under the field name imageLoader.
   */
  public final Provider<Picasso> imageLoaderProvider;

  /**
   * The last provider, both in the constructor and in injectMembers.
   */
  public final Provider<AccountManager> accountManagerProvider;

  /**
   * All twenty-nine parameters have different Provider types, so the compiler rejects a call with
   * the arguments out of order. Only references are kept; no dependency is created here.
   */
  public MapMainFragment_MembersInjector(
      Provider<AppBus> busProvider,
      Provider<ToastManager> toastManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NavigationRequestManager> navigationRequestManagerProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider,
      Provider<NornetorNavigationMapView> mapViewProvider,
      Provider<BikeStationRepository> bssRepositoryProvider,
      Provider<PoiRepository> poiRepositoryProvider,
      Provider<BikeParkingRepository> bikeParkingRepositoryProvider,
      Provider<BikeParkingClient> bikeParkingClientProvider,
      Provider<RideRepository> rideRepositoryProvider,
      Provider<RideClient> rideClientProvider,
      Provider<RideSetRepository> rideSetRepositoryProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<UserTraceManager> userTraceManagerProvider,
      Provider<ItineraryClient> itineraryClientProvider,
      Provider<ItineraryFeedbackClient> itineraryFeedbackClientProvider,
      Provider<SavedItineraryRepository> savedItineraryRepositoryProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<UserOptionsManager> userOptionsManagerProvider,
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<UserPlaceRepository> userPlaceRepositoryProvider,
      Provider<GeoAggloRepository> geoAggloRepositoryProvider,
      Provider<UserTripManager> userTripManagerProvider,
      Provider<UserTripRepository> userTripRepositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.busProvider = busProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.navigationRequestManagerProvider = navigationRequestManagerProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.mapViewProvider = mapViewProvider;
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.poiRepositoryProvider = poiRepositoryProvider;
    this.bikeParkingRepositoryProvider = bikeParkingRepositoryProvider;
    this.bikeParkingClientProvider = bikeParkingClientProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.rideClientProvider = rideClientProvider;
    this.rideSetRepositoryProvider = rideSetRepositoryProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.userTraceManagerProvider = userTraceManagerProvider;
    this.itineraryClientProvider = itineraryClientProvider;
    this.itineraryFeedbackClientProvider = itineraryFeedbackClientProvider;
    this.savedItineraryRepositoryProvider = savedItineraryRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.userOptionsManagerProvider = userOptionsManagerProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.userPlaceRepositoryProvider = userPlaceRepositoryProvider;
    this.geoAggloRepositoryProvider = geoAggloRepositoryProvider;
    this.userTripManagerProvider = userTripManagerProvider;
    this.userTripRepositoryProvider = userTripRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Calls get() twenty-nine times per call. Injecting the same fragment twice asks every provider
   * again and overwrites each field with the new value.
   */
  @Override
  public void injectMembers(MapMainFragment instance) {
    // The base fragment's two values are set first. Nothing after this line depends on them being
    // set earlier.
    BaseFragment_MembersInjector.injectBus(instance, busProvider.get());
    BaseFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectNavigationRequestManager(instance, navigationRequestManagerProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    // get() runs once per injection, so two fragments injected in turn each ask the provider for a
    // map view. Whether they receive the same instance depends on how the provider is bound.
    injectMapView(instance, mapViewProvider.get());
    injectBssRepository(instance, bssRepositoryProvider.get());
    injectPoiRepository(instance, poiRepositoryProvider.get());
    injectBikeParkingRepository(instance, bikeParkingRepositoryProvider.get());
    injectBikeParkingClient(instance, bikeParkingClientProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
    injectRideClient(instance, rideClientProvider.get());
    injectRideSetRepository(instance, rideSetRepositoryProvider.get());
    // geoLocationManager and userTraceManager are set in the middle of the sequence. A provider
    // failing before this line leaves both unset.
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectUserTraceManager(instance, userTraceManagerProvider.get());
    injectItineraryClient(instance, itineraryClientProvider.get());
    injectItineraryFeedbackClient(instance, itineraryFeedbackClientProvider.get());
    injectSavedItineraryRepository(instance, savedItineraryRepositoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectUserOptionsManager(instance, userOptionsManagerProvider.get());
    injectReportRepository(instance, reportRepositoryProvider.get());
    injectUserPlaceRepository(instance, userPlaceRepositoryProvider.get());
    injectGeoAggloRepository(instance, geoAggloRepositoryProvider.get());
    injectUserTripManager(instance, userTripManagerProvider.get());
    injectUserTripRepository(instance, userTripRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectDeepLinkManager(instance, deepLinkManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * Each setter takes the fragment and one value and writes one field with no null check, so every
   * target field must stay non-private for this package to reach it.
   */
  public static void injectNavigationManager(MapMainFragment instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectNavigationRequestManager(MapMainFragment instance, NavigationRequestManager navigationRequestManager) {
    instance.navigationRequestManager = navigationRequestManager;
  }

  public static void injectLiveTrackerManager(MapMainFragment instance, LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }

  /**
   * Replaces any map view the fragment already held; this setter does nothing with the old value.
   */
  public static void injectMapView(MapMainFragment instance, NornetorNavigationMapView mapView) {
    instance.mapView = mapView;
  }

  /**
   * Writes the BikeStationRepository into bssRepository.
   */
  public static void injectBssRepository(MapMainFragment instance, BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }

  public static void injectPoiRepository(MapMainFragment instance, PoiRepository poiRepository) {
    instance.poiRepository = poiRepository;
  }

  public static void injectBikeParkingRepository(MapMainFragment instance, BikeParkingRepository bikeParkingRepository) {
    instance.bikeParkingRepository = bikeParkingRepository;
  }

  public static void injectBikeParkingClient(MapMainFragment instance, BikeParkingClient bikeParkingClient) {
    instance.bikeParkingClient = bikeParkingClient;
  }

  public static void injectRideRepository(MapMainFragment instance, RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }

  public static void injectRideClient(MapMainFragment instance, RideClient rideClient) {
    instance.rideClient = rideClient;
  }

  public static void injectRideSetRepository(MapMainFragment instance, RideSetRepository rideSetRepository) {
    instance.rideSetRepository = rideSetRepository;
  }

  public static void injectGeoLocationManager(MapMainFragment instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectUserTraceManager(MapMainFragment instance, UserTraceManager userTraceManager) {
    instance.userTraceManager = userTraceManager;
  }

  /**
   * Sets the itinerary client alone. Another injector can reuse this setter without supplying the
   * other twenty-eight values.
   */
  public static void injectItineraryClient(MapMainFragment instance, ItineraryClient itineraryClient) {
    instance.itineraryClient = itineraryClient;
  }

  public static void injectItineraryFeedbackClient(MapMainFragment instance, ItineraryFeedbackClient itineraryFeedbackClient) {
    instance.itineraryFeedbackClient = itineraryFeedbackClient;
  }

  public static void injectSavedItineraryRepository(MapMainFragment instance, SavedItineraryRepository savedItineraryRepository) {
    instance.savedItineraryRepository = savedItineraryRepository;
  }

  /**
   * Stores the SharedPreferencesRepository under the field name prefs.
   */
  public static void injectPrefs(MapMainFragment instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  public static void injectUserOptionsManager(MapMainFragment instance, UserOptionsManager userOptionsManager) {
    instance.userOptionsManager = userOptionsManager;
  }

  public static void injectReportRepository(MapMainFragment instance, ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }

  public static void injectUserPlaceRepository(MapMainFragment instance, UserPlaceRepository userPlaceRepository) {
    instance.userPlaceRepository = userPlaceRepository;
  }

  public static void injectGeoAggloRepository(MapMainFragment instance, GeoAggloRepository geoAggloRepository) {
    instance.geoAggloRepository = geoAggloRepository;
  }

  public static void injectUserTripManager(MapMainFragment instance, UserTripManager userTripManager) {
    instance.userTripManager = userTripManager;
  }

  public static void injectUserTripRepository(MapMainFragment instance, UserTripRepository userTripRepository) {
    instance.userTripRepository = userTripRepository;
  }

  /**
   * Like every setter here, it is a single field write, so calling it twice keeps only the later
   * value.
   */
  public static void injectAnalytics(MapMainFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectDeepLinkManager(MapMainFragment instance, DeepLinkManager deepLinkManager) {
    instance.deepLinkManager = deepLinkManager;
  }

  /**
   * Stores the Picasso instance in the fragment's imageLoader field.
   */
  public static void injectImageLoader(MapMainFragment instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The last setter in the sequence. It is static like the others, so it needs no injector
   * instance.
   */
  public static void injectAccountManager(MapMainFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
