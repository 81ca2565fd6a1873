/*
 * Supplies a RefreshDataService with its thirty collaborators through Dagger's MembersInjector
 * contract. The constructor only stores one Provider per dependency, and nothing is resolved until
 * injectMembers runs. That method calls get() on every provider and hands each value to a static
 * setter, which writes the matching field of the service. The bus is the one value routed through
 * BaseService_MembersInjector.injectBus instead of a setter declared here. The static setters can
 * also be called on their own to set a single field without building the injector.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.geoagglos.managers.GeoAggloManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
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
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one injector can fill any number of RefreshDataService
 * instances. Each call to injectMembers asks every provider again.
 */
public final class RefreshDataService_MembersInjector implements MembersInjector<RefreshDataService> {
  /**
   * This class declares no setter for the bus, so its value is applied through the base service's
   * injector.
   */
  public final Provider<AppBus> busProvider;

  public final Provider<SharedPreferencesRepository> prefsProvider;

  public final Provider<LiveTrackerManager> liveTrackerManagerProvider;

  public final Provider<LocationEventRepository> locationEventRepositoryProvider;

  public final Provider<AccountManager> accountManagerProvider;

  public final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;

  public final Provider<GeoLocationManager> geoLocationManagerProvider;

  public final Provider<GeoAggloManager> geoAggloManagerProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<BikeStationManager> bssManagerProvider;

  public final Provider<BikeStationRepository> bssRepositoryProvider;

  public final Provider<UserBikeStationRepository> userBikeStationRepositoryProvider;

  public final Provider<BikeStationProviderRepository> bssProviderRepositoryProvider;

  public final Provider<BikeStationClient> bikeStationClientProvider;

  public final Provider<BikeParkingManager> parkingManagerProvider;

  public final Provider<ReportManager> reportManagerProvider;

  public final Provider<PoiManager> poiManagerProvider;

  public final Provider<RideManager> rideManagerProvider;

  public final Provider<RideSetManager> rideSetManagerProvider;

  public final Provider<RideRepository> rideRepositoryProvider;

  public final Provider<UserClient> userClientProvider;

  public final Provider<UserPlaceManager> userPlaceManagerProvider;

  public final Provider<UserTripManager> userTripManagerProvider;

  public final Provider<UserBikeStationManager> userBikeStationManagerProvider;

  public final Provider<UserRideManager> userRideManagerProvider;

  public final Provider<SavedItineraryManager> savedItineraryManagerProvider;

  public final Provider<NavigationManager> navigationManagerProvider;

  public final Provider<UserTraceManager> userTraceManagerProvider;

  public final Provider<UserTraceRepository> userTraceRepositoryProvider;

  public final Provider<PushNotificationClient> pushNotificationClientProvider;

  /**
   * Takes the thirty providers in the same order as the fields and as the steps of injectMembers.
   * Keeping those three orders aligned makes a missed or swapped dependency easy to spot. No
   * provider is called here, so building the injector never creates a dependency, and a provider
   * that fails only fails later, inside injectMembers.
   */
  public RefreshDataService_MembersInjector(Provider<AppBus> busProvider,
      Provider<SharedPreferencesRepository> prefsProvider,
      Provider<LiveTrackerManager> liveTrackerManagerProvider,
      Provider<LocationEventRepository> locationEventRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ActivityRecognitionManager> activityRecognitionManagerProvider,
      Provider<GeoLocationManager> geoLocationManagerProvider,
      Provider<GeoAggloManager> geoAggloManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<BikeStationManager> bssManagerProvider,
      Provider<BikeStationRepository> bssRepositoryProvider,
      Provider<UserBikeStationRepository> userBikeStationRepositoryProvider,
      Provider<BikeStationProviderRepository> bssProviderRepositoryProvider,
      Provider<BikeStationClient> bikeStationClientProvider,
      Provider<BikeParkingManager> parkingManagerProvider,
      Provider<ReportManager> reportManagerProvider, Provider<PoiManager> poiManagerProvider,
      Provider<RideManager> rideManagerProvider, Provider<RideSetManager> rideSetManagerProvider,
      Provider<RideRepository> rideRepositoryProvider, Provider<UserClient> userClientProvider,
      Provider<UserPlaceManager> userPlaceManagerProvider,
      Provider<UserTripManager> userTripManagerProvider,
      Provider<UserBikeStationManager> userBikeStationManagerProvider,
      Provider<UserRideManager> userRideManagerProvider,
      Provider<SavedItineraryManager> savedItineraryManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<UserTraceManager> userTraceManagerProvider,
      Provider<UserTraceRepository> userTraceRepositoryProvider,
      Provider<PushNotificationClient> pushNotificationClientProvider) {
    // These are plain assignments. A null provider is stored as is and only surfaces as a
    // NullPointerException when injectMembers calls get() on it.
    this.busProvider = busProvider;
    this.prefsProvider = prefsProvider;
    this.liveTrackerManagerProvider = liveTrackerManagerProvider;
    this.locationEventRepositoryProvider = locationEventRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
    this.geoLocationManagerProvider = geoLocationManagerProvider;
    this.geoAggloManagerProvider = geoAggloManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.bssManagerProvider = bssManagerProvider;
    this.bssRepositoryProvider = bssRepositoryProvider;
    this.userBikeStationRepositoryProvider = userBikeStationRepositoryProvider;
    this.bssProviderRepositoryProvider = bssProviderRepositoryProvider;
    this.bikeStationClientProvider = bikeStationClientProvider;
    this.parkingManagerProvider = parkingManagerProvider;
    this.reportManagerProvider = reportManagerProvider;
    this.poiManagerProvider = poiManagerProvider;
    this.rideManagerProvider = rideManagerProvider;
    this.rideSetManagerProvider = rideSetManagerProvider;
    this.rideRepositoryProvider = rideRepositoryProvider;
    this.userClientProvider = userClientProvider;
    this.userPlaceManagerProvider = userPlaceManagerProvider;
    this.userTripManagerProvider = userTripManagerProvider;
    this.userBikeStationManagerProvider = userBikeStationManagerProvider;
    this.userRideManagerProvider = userRideManagerProvider;
    this.savedItineraryManagerProvider = savedItineraryManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.userTraceManagerProvider = userTraceManagerProvider;
    this.userTraceRepositoryProvider = userTraceRepositoryProvider;
    this.pushNotificationClientProvider = pushNotificationClientProvider;
  }

  /**
   * Resolves and assigns each dependency in turn, with one get() per provider per call. Whether
   * two services share an object or each get a fresh one depends on how each provider is scoped,
   * not on this method. If a get() throws, every field after it in this sequence is left
   * untouched, so the instance ends up only partly filled.
   */
  @Override
  public void injectMembers(RefreshDataService instance) {
    // The bus goes first, through the base service's injector, so the inherited field is set
    // before any field declared on the service itself.
    BaseService_MembersInjector.injectBus(instance, busProvider.get());
    // Every remaining dependency follows the same pattern: fetch the value from its provider, then
    // pass it to the static setter of the same name below.
    injectPrefs(instance, prefsProvider.get());
    injectLiveTrackerManager(instance, liveTrackerManagerProvider.get());
    injectLocationEventRepository(instance, locationEventRepositoryProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
    injectGeoLocationManager(instance, geoLocationManagerProvider.get());
    injectGeoAggloManager(instance, geoAggloManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    // The order of these calls is also the order in which providers are asked. That order only
    // matters if a provider does work, or fails, when first asked.
    injectBssManager(instance, bssManagerProvider.get());
    injectBssRepository(instance, bssRepositoryProvider.get());
    injectUserBikeStationRepository(instance, userBikeStationRepositoryProvider.get());
    injectBssProviderRepository(instance, bssProviderRepositoryProvider.get());
    injectBikeStationClient(instance, bikeStationClientProvider.get());
    injectParkingManager(instance, parkingManagerProvider.get());
    injectReportManager(instance, reportManagerProvider.get());
    injectPoiManager(instance, poiManagerProvider.get());
    injectRideManager(instance, rideManagerProvider.get());
    injectRideSetManager(instance, rideSetManagerProvider.get());
    injectRideRepository(instance, rideRepositoryProvider.get());
    injectUserClient(instance, userClientProvider.get());
    injectUserPlaceManager(instance, userPlaceManagerProvider.get());
    injectUserTripManager(instance, userTripManagerProvider.get());
    injectUserBikeStationManager(instance, userBikeStationManagerProvider.get());
    injectUserRideManager(instance, userRideManagerProvider.get());
    injectSavedItineraryManager(instance, savedItineraryManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectUserTraceManager(instance, userTraceManagerProvider.get());
    injectUserTraceRepository(instance, userTraceRepositoryProvider.get());
    // This is the last step. Once it returns, every field this class knows about has been written
    // on the instance, and nothing here calls back into the service.
    injectPushNotificationClient(instance, pushNotificationClientProvider.get());
  }

  /**
   * A plain field write with no check: a null argument is stored, and a second call replaces the
   * earlier value. It is public and static, so a single field can be set without the other
   * twenty-nine providers.
   */
  public static void injectPrefs(RefreshDataService instance, SharedPreferencesRepository prefs) {
    instance.prefs = prefs;
  }

  /**
   * Uses the same single-assignment pattern as injectPrefs. The target field must not be private,
   * or this write from another class would not compile.
   */
  public static void injectLiveTrackerManager(RefreshDataService instance,
      LiveTrackerManager liveTrackerManager) {
    instance.liveTrackerManager = liveTrackerManager;
  }

  /**
   * injectMembers calls this right after the live tracker manager. The repository it stores is
   * whatever the provider returned, with no wrapping.
   */
  public static void injectLocationEventRepository(RefreshDataService instance,
      LocationEventRepository locationEventRepository) {
    instance.locationEventRepository = locationEventRepository;
  }

  /**
   * Overwrites any account manager already on the instance. Injecting twice leaves the second
   * value in place.
   */
  public static void injectAccountManager(RefreshDataService instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  /**
   * Stores the activity recognition manager exactly as received. Nothing here starts or queries
   * it.
   */
  public static void injectActivityRecognitionManager(RefreshDataService instance,
      ActivityRecognitionManager activityRecognitionManager) {
    instance.activityRecognitionManager = activityRecognitionManager;
  }

  /**
   * Assigns the geolocation manager. Like every setter here it returns nothing and performs no
   * validation.
   */
  public static void injectGeoLocationManager(RefreshDataService instance,
      GeoLocationManager geoLocationManager) {
    instance.geoLocationManager = geoLocationManager;
  }

  /**
   * Sets the field read by the service for the geo agglomeration manager. injectMembers calls it
   * just before analytics.
   */
  public static void injectGeoAggloManager(RefreshDataService instance,
      GeoAggloManager geoAggloManager) {
    instance.geoAggloManager = geoAggloManager;
  }

  /**
   * Single assignment. A null analytics object would only be noticed when the service uses the
   * field.
   */
  public static void injectAnalytics(RefreshDataService instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * The bss-prefixed names are kept identical across provider, setter and service field, so a
   * rename must touch all three.
   */
  public static void injectBssManager(RefreshDataService instance, BikeStationManager bssManager) {
    instance.bssManager = bssManager;
  }

  /**
   * Part of the bike station group that injectMembers sets in a row: manager, repository, user
   * repository, provider repository, then client.
   */
  public static void injectBssRepository(RefreshDataService instance,
      BikeStationRepository bssRepository) {
    instance.bssRepository = bssRepository;
  }

  public static void injectUserBikeStationRepository(RefreshDataService instance,
      UserBikeStationRepository userBikeStationRepository) {
    instance.userBikeStationRepository = userBikeStationRepository;
  }

  /**
   * Follows the same naming rule as injectBssManager; the service field is called
   * bssProviderRepository.
   */
  public static void injectBssProviderRepository(RefreshDataService instance,
      BikeStationProviderRepository bssProviderRepository) {
    instance.bssProviderRepository = bssProviderRepository;
  }

  /**
   * Closes the bike station group. The client object is stored as received, without configuring
   * it.
   */
  public static void injectBikeStationClient(RefreshDataService instance,
      BikeStationClient bikeStationClient) {
    instance.bikeStationClient = bikeStationClient;
  }

  /**
   * The parameter and field are named parkingManager even though the type is BikeParkingManager.
   * Both names must match the service field.
   */
  public static void injectParkingManager(RefreshDataService instance,
      BikeParkingManager parkingManager) {
    instance.parkingManager = parkingManager;
  }

  /**
   * Plain assignment of the report manager. It is called between parkings and points of interest
   * in injectMembers.
   */
  public static void injectReportManager(RefreshDataService instance,
      ReportManager reportManager) {
    instance.reportManager = reportManager;
  }

  /**
   * Writes the point-of-interest manager onto the instance and nothing else.
   */
  public static void injectPoiManager(RefreshDataService instance, PoiManager poiManager) {
    instance.poiManager = poiManager;
  }

  /**
   * Starts the ride group that injectMembers sets in a row: manager, set manager, then repository.
   */
  public static void injectRideManager(RefreshDataService instance, RideManager rideManager) {
    instance.rideManager = rideManager;
  }

  public static void injectRideSetManager(RefreshDataService instance, RideSetManager rideSetManager) {
    instance.rideSetManager = rideSetManager;
  }

  /**
   * Ends the ride group. The repository is assigned directly and no other field changes.
   */
  public static void injectRideRepository(RefreshDataService instance,
      RideRepository rideRepository) {
    instance.rideRepository = rideRepository;
  }

  /**
   * Stores the user web client. Several user-related setters follow it in injectMembers.
   */
  public static void injectUserClient(RefreshDataService instance, UserClient userClient) {
    instance.userClient = userClient;
  }

  /**
   * Assigns the user place manager. It is set independently of the user trip manager that follows.
   */
  public static void injectUserPlaceManager(RefreshDataService instance,
      UserPlaceManager userPlaceManager) {
    instance.userPlaceManager = userPlaceManager;
  }

  public static void injectUserTripManager(RefreshDataService instance,
      UserTripManager userTripManager) {
    instance.userTripManager = userTripManager;
  }

  /**
   * The user-level bike station manager is distinct from the bssManager field, and each has its
   * own provider.
   */
  public static void injectUserBikeStationManager(RefreshDataService instance,
      UserBikeStationManager userBikeStationManager) {
    instance.userBikeStationManager = userBikeStationManager;
  }

  public static void injectUserRideManager(RefreshDataService instance,
      UserRideManager userRideManager) {
    instance.userRideManager = userRideManager;
  }

  /**
   * Single assignment of the saved itinerary manager, using the same pattern as the others.
   */
  public static void injectSavedItineraryManager(RefreshDataService instance,
      SavedItineraryManager savedItineraryManager) {
    instance.savedItineraryManager = savedItineraryManager;
  }

  /**
   * Writes the navigation manager field. No other state of the instance is read or changed.
   */
  public static void injectNavigationManager(RefreshDataService instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  /**
   * Stores the user trace manager. The matching repository is set by the next setter and comes
   * from its own provider.
   */
  public static void injectUserTraceManager(RefreshDataService instance,
      UserTraceManager userTraceManager) {
    instance.userTraceManager = userTraceManager;
  }

  public static void injectUserTraceRepository(RefreshDataService instance,
      UserTraceRepository userTraceRepository) {
    instance.userTraceRepository = userTraceRepository;
  }

  /**
   * This setter is the one called last by injectMembers; afterwards all thirty collaborators are
   * in place on the service.
   */
  public static void injectPushNotificationClient(RefreshDataService instance,
      PushNotificationClient pushNotificationClient) {
    instance.pushNotificationClient = pushNotificationClient;
  }
}
