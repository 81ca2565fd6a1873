/*
 * Fills every injected field of a SyncUserDataService: the bus it inherits from the base service,
 * plus twenty-six managers, repositories, web clients and an analytics object of its own. The
 * constructor only stores twenty-seven providers. injectMembers resolves each provider once, in a
 * fixed order, and passes the value to a static setter that writes one field; the bus alone goes
 * through BaseService_MembersInjector. The static setters are public, so a single field can also
 * be set without building the injector.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.geoagglos.managers.GeoAggloManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.managers.UserRideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.user.webservices.PushNotificationClient;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertrips.managers.UserTripManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Sets the injected fields of SyncUserDataService from their providers, the base service's first.
 */
public final class SyncUserDataService_MembersInjector implements MembersInjector<SyncUserDataService> {
  /**
   * Used only for the base service's bus field, through BaseService_MembersInjector.injectBus;
   * this class declares no setter for it.
   */
  public final Provider<AppBus> busProvider;

  /**
   * Resolved right after the bus, first among the service's own fields.
   */
  public final Provider<AccountManager> accountManagerProvider;

  /**
   * Feeds the bssManager field through injectBssManager. The field name differs from the type name
   * BikeStationManager, which matters when searching for its uses.
   */
  public final Provider<BikeStationManager> bssManagerProvider;

  /**
   * Likewise named parkingManager in the service, although its type is BikeParkingManager.
   */
  public final Provider<BikeParkingManager> parkingManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<GeoAggloManager> geoAggloManagerProvider;

  /**
   * Holds the provider for userPlaceManager; like every provider here, it is read only in
   * injectMembers, never by the setters.
   */
  public final Provider<UserPlaceManager> userPlaceManagerProvider;

  public final Provider<UserTripManager> userTripManagerProvider;

  public final Provider<SavedItineraryManager> savedItineraryManagerProvider;

  public final Provider<UserBikeStationManager> userBikeStationManagerProvider;

  public final Provider<UserRideManager> userRideManagerProvider;

  public final Provider<NavigationManager> navigationManagerProvider;

  public final Provider<ReportManager> reportManagerProvider;

  /**
   * One of three web clients the service receives, alongside bikeStationClientProvider and
   * userClientProvider.
   */
  public final Provider<PushNotificationClient> pushNotificationClientProvider;

  public final Provider<RideManager> rideManagerProvider;

  public final Provider<PoiManager> poiManagerProvider;

  public final Provider<RideSetManager> rideSetManagerProvider;

  public final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  public final Provider<BikeStationRepository> bssRepositoryProvider;

  public final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;

  /**
   * Feeds bssProviderRepository; not to be confused with bssRepositoryProvider above, which feeds
   * bssRepository.
   */
  public final Provider<BikeStationProviderRepository> bssProviderRepositoryProvider;

  public final Provider<BikeStationClient> bikeStationClientProvider;

  public final Provider<RideRepository> rideRepositoryProvider;

  /**
   * Analytics is injected like any other dependency, between the ride repository and the user
   * client.
   */
  public final Provider<Analytics> analyticsProvider;

  /**
   * A WebServicesModule_ProvideUserClientFactory fits here, since a Factory<UserClient> is a
   * Provider<UserClient>; each injection then asks the module for a client.
   */
  public final Provider<UserClient> userClientProvider;

  public final Provider<UserTraceManager> userTraceManagerProvider;

  /**
   * Last provider; its value is the last field written by injectMembers.
   */
  public final Provider<UserTraceRepository> userTraceRepositoryProvider;

  /**
   * Twenty-seven providers are taken by position. Every Provider type is distinct, so swapping two
   * arguments fails to compile rather than injecting the wrong object.
   */
  public SyncUserDataService_MembersInjector(Provider<AppBus> busProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<BikeStationManager> bssManagerProvider,
      Provider<BikeParkingManager> parkingManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<GeoAggloManager> geoAggloManagerProvider,
      Provider<UserPlaceManager> userPlaceManagerProvider,
      Provider<UserTripManager> userTripManagerProvider,
      Provider<SavedItineraryManager> savedItineraryManagerProvider,
      Provider<UserBikeStationManager> userBikeStationManagerProvider,
      Provider<UserRideManager> userRideManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ReportManager> reportManagerProvider,
      Provider<PushNotificationClient> pushNotificationClientProvider,
      Provider<RideManager> rideManagerProvider,
      Provider<PoiManager> poiManagerProvider,
      Provider<RideSetManager> rideSetManagerProvider,
      Provider<ActivityRecognitionManager> activityRecognitionManagerProvider,
      Provider<BikeStationRepository> bssRepositoryProvider,
      Provider<UserBikeStationRepository> userBikeStationRepositoryProvider,
      Provider<BikeStationProviderRepository> bssProviderRepositoryProvider,
      Provider<BikeStationClient> bikeStationClientProvider,
      Provider<RideRepository> rideRepositoryProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UserClient> userClientProvider,
      Provider<UserTraceManager> userTraceManagerProvider,
      Provider<UserTraceRepository> userTraceRepositoryProvider) {
    // Only references are stored; no provider is resolved until injectMembers runs.
    this.busProvider = busProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.bssManagerProvider = bssManagerProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.geoAggloManagerProvider = geoAggloManagerProvider;
    this.userPlaceManagerProvider = userPlaceManagerProvider;
    this.userTripManagerProvider = userTripManagerProvider;
    this.savedItineraryManagerProvider = savedItineraryManagerProvider;
    this.userBikeStationManagerProvider = userBikeStationManagerProvider;
    this.userRideManagerProvider = userRideManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.pushNotificationClientProvider = pushNotificationClientProvider;
    this.rideManagerProvider = rideManagerProvider;
    this.poiManagerProvider = poiManagerProvider;
    this.rideSetManagerProvider = rideSetManagerProvider;
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;
    this.bssProviderRepositoryProvider = bssProviderRepositoryProvider;
    this.bikeStationClientProvider = bikeStationClientProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.userClientProvider = userClientProvider;
    this.userTraceManagerProvider = userTraceManagerProvider;
    // The fields are final, so the providers cannot be swapped after construction; a different set
    // needs a new injector.
    this.userTraceRepositoryProvider = userTraceRepositoryProvider;
  }

  /**
   * Makes twenty-seven provider lookups per call, one per field, in the order the fields are
   * declared. Nothing is cached, so injecting twice resolves every provider again.
   */
  @Override
  public void injectMembers(SyncUserDataService instance) {
    // Fields of BaseService first, then this class's own.
    BaseService_MembersInjector.injectBus(instance, busProvider.get());
    // A throwing provider stops injection at that point: the bus and any fields above it are set,
    // and the rest keep their previous values.
    injectAccountManager(instance, accountManagerProvider.get());
    injectBssManager(instance, bssManagerProvider.get());
    injectParkingManager(instance, parkingManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectGeoAggloManager(instance, geoAggloManagerProvider.get());
    injectUserPlaceManager(instance, userPlaceManagerProvider.get());
    injectUserTripManager(instance, userTripManagerProvider.get());
    injectSavedItineraryManager(instance, savedItineraryManagerProvider.get());
    injectUserBikeStationManager(instance, userBikeStationManagerProvider.get());
    injectUserRideManager(instance, userRideManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectReportManager(instance, reportManagerProvider.get());
    injectPushNotificationClient(instance, pushNotificationClientProvider.get());
    // Injection order follows declaration order and is not grouped by kind, so the push
    // notification client sits between the report and ride managers.
    injectRideManager(instance, rideManagerProvider.get());
    injectPoiManager(instance, poiManagerProvider.get());
    injectRideSetManager(instance, rideSetManagerProvider.get());
    injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
    injectBssRepository(instance, bssRepositoryProvider.get());
    injectUserBikeStationRepository(instance, userBikeStationRepositoryProvider.get());
    // bssProviderRepository and bssRepository are separate fields fed by separate providers,
    // resolved here in turn.
    injectBssProviderRepository(instance, bssProviderRepositoryProvider.get());
    injectBikeStationClient(instance, bikeStationClientProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    // Each injection asks userClientProvider for a value; with the module factory as the provider,
    // that is a fresh call to provideUserClient.
    injectUserClient(instance, userClientProvider.get());
    injectUserTraceManager(instance, userTraceManagerProvider.get());
    // Last write: once this returns, all twenty-seven fields hold whatever their providers gave,
    // null included, since nothing here checks for null.
    injectUserTraceRepository(instance, userTraceRepositoryProvider.get());
  }

  /**
   * Each static setter writes one field directly, so that field must be reachable from this
   * package. A setter can be called alone to replace a single dependency on an existing instance.
   */
  public static void injectAccountManager(SyncUserDataService instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectBssManager(SyncUserDataService instance, BikeStationManager bssManager) {
    instance.bssManager = bssManager;
  }

  public static void injectParkingManager(SyncUserDataService instance, BikeParkingManager parkingManager) {
    instance.parkingManager = parkingManager;
  }

  public static void injectGeoLocationManager(SyncUserDataService instance, GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  public static void injectGeoAggloManager(SyncUserDataService instance, GeoAggloManager geoAggloManager) {
    instance.geoAggloManager = geoAggloManager;
  }

  public static void injectUserPlaceManager(SyncUserDataService instance, UserPlaceManager userPlaceManager) {
    instance.userPlaceManager = userPlaceManager;
  }

  public static void injectUserTripManager(SyncUserDataService instance, UserTripManager userTripManager) {
    instance.userTripManager = userTripManager;
  }

  public static void injectSavedItineraryManager(SyncUserDataService instance, SavedItineraryManager savedItineraryManager) {
    instance.savedItineraryManager = savedItineraryManager;
  }

  public static void injectUserBikeStationManager(SyncUserDataService instance, UserBikeStationManager userBikeStationManager) {
    instance.userBikeStationManager = userBikeStationManager;
  }

  public static void injectUserRideManager(SyncUserDataService instance, UserRideManager userRideManager) {
    instance.userRideManager = userRideManager;
  }

  public static void injectNavigationManager(SyncUserDataService instance, NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  public static void injectReportManager(SyncUserDataService instance, ReportManager reportManager) {
    instance.reportManager = reportManager;
  }

  /**
   * Sets the push notification client. No order between setters is enforced; the fixed order comes
   * only from injectMembers.
   */
  public static void injectPushNotificationClient(SyncUserDataService instance, PushNotificationClient pushNotificationClient) {
    instance.pushNotificationClient = pushNotificationClient;
  }

  public static void injectRideManager(SyncUserDataService instance, RideManager rideManager) {
    instance.rideManager = rideManager;
  }

  public static void injectPoiManager(SyncUserDataService instance, PoiManager poiManager) {
    instance.poiManager = poiManager;
  }

  public static void injectRideSetManager(SyncUserDataService instance, RideSetManager rideSetManager) {
    instance.rideSetManager = rideSetManager;
  }

  /**
   * The service gets its own ActivityRecognitionManager field, the same type that BootReceiver and
   * GeofenceReceiver receive.
   */
  public static void injectActivityRecognitionManager(SyncUserDataService instance, ActivityRecognitionManager activityRecognitionManager) {
    instance.activityRecognitionManager = activityRecognitionManager;
  }

  public static void injectBssRepository(SyncUserDataService instance, BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }

  public static void injectUserBikeStationRepository(SyncUserDataService instance, UserBikeStationRepository userBikeStationRepository) {
    instance.userBikeStationRepository = userBikeStationRepository;
  }

  public static void injectBssProviderRepository(SyncUserDataService instance, BikeStationProviderRepository bssProviderRepository) {
    instance.bssProviderRepository = bssProviderRepository;
  }

  /**
   * Writes bikeStationClient with no check, so a null argument leaves the field null.
   */
  public static void injectBikeStationClient(SyncUserDataService instance, BikeStationClient bikeStationClient) {
    instance.bikeStationClient = bikeStationClient;
  }

  public static void injectRideRepository(SyncUserDataService instance, RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }

  /**
   * Sets analytics; like the other setters, it does nothing beyond the assignment.
   */
  public static void injectAnalytics(SyncUserDataService instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Replaces any client already in the field, so calling it after injectMembers overrides the
   * injected one.
   */
  public static void injectUserClient(SyncUserDataService instance, UserClient userClient) {
    instance.userClient = userClient;
  }

  public static void injectUserTraceManager(SyncUserDataService instance, UserTraceManager userTraceManager) {
    instance.userTraceManager = userTraceManager;
  }

  /**
   * Last of the twenty-six setters for the service's own fields. A new field needs a provider, a
   * constructor parameter, a line in injectMembers and a setter like this one.
   */
  public static void injectUserTraceRepository(SyncUserDataService instance, UserTraceRepository userTraceRepository) {
    instance.userTraceRepository = userTraceRepository;
  }
}
