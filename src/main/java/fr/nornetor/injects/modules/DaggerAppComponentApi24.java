/*
 * Wires the application's object graph behind the AppComponentApi24 interface. A Builder collects
 * five module instances, and the private constructor hands them to initialize, which creates one
 * Provider per binding in dependency order. Most providers are wrapped with DoubleCheck.provider,
 * so the first get() builds the object and every later get() returns that same instance for the
 * life of this component; the executor, OkHttp builder and both map-view providers are left
 * unwrapped. Each factory receives other provider fields rather than built values, so nothing is
 * constructed until a get() call, and a provider field must already be assigned when a later
 * factory takes it. The only method here that calls get() is the private injector behind inject,
 * which fills an ActivityRecognitionQuickSettingsService and so triggers construction of its whole
 * dependency chain.
 */
package fr.nornetor.injects.modules;

import com.squareup.picasso.Picasso;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import fr.nornetor.NativeConfig;
import fr.nornetor.core.abtesting.repositories.AbTestingRepository;
import fr.nornetor.core.abtesting.webservices.AbTestingClient;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.AuthenticationClient;
import fr.nornetor.core.account.webservices.RegistrationClient;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.GeofencingManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerFeedBackManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerReportFeedBackManager;
import fr.nornetor.core.battery.DeviceBatteryManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.common.repositories.room.NornetorRoomDatabase;
import fr.nornetor.core.common.webservices.FileDownloadManager;
import fr.nornetor.core.community.managers.CommunityManager;
import fr.nornetor.core.community.webservices.CommunityGroupClient;
import fr.nornetor.core.community.webservices.UserCommunityGroupClient;
import fr.nornetor.core.cyclability.webservices.CyclabilityClient;
import fr.nornetor.core.geoagglos.managers.GeoAggloManager;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClient;
import fr.nornetor.core.geolocation.AccelerometerSensorManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.RotationSensorManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.geolocation.webservices.GeocodingClient;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.ItineraryRequestHistoryRepository;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryWeatherAlertClient;
import fr.nornetor.core.navigation.NavigationBrightnessFeedBackManager;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationNotificationFeedBackManager;
import fr.nornetor.core.navigation.NavigationPoiAnnotationFeedBackManager;
import fr.nornetor.core.navigation.NavigationPopupFeedBackManager;
import fr.nornetor.core.navigation.NavigationReportFeedBackManager;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.navigation.NavigationRideStepFeedBackManager;
import fr.nornetor.core.navigation.NavigationVibrationFeedBackManager;
import fr.nornetor.core.navigation.NavigationVoiceFeedBackManager;
import fr.nornetor.core.navigation.NavigationWearableFeedBackManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.BikeParkingClient;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.pois.webservices.PoiClient;
import fr.nornetor.core.remoteconfig.RemoteConfigManager;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.managers.ReviewManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportSourceRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.repositories.ReviewRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.managers.UserRideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.repositories.UserRideRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.rides.webservices.RideSetClient;
import fr.nornetor.core.rides.webservices.UserRideClient;
import fr.nornetor.core.search.repositories.SearchHistoryRepository;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.stats.webservices.StatsClient;
import fr.nornetor.core.update.InAppUpdateManager;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.user.webservices.PushNotificationClient;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceEventRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceInfoRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.core.usertrips.managers.UserTripManager;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.usertrips.webservices.UserTripClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.shortcuts.ShortcutManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.core.weather.webservices.WeatherClient;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.services.deeplink.DeepLinkManager;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.NornetorNavigationMapView;
import fr.nornetor.services.ActivityRecognitionQuickSettingsService;
import fr.nornetor.services.ActivityRecognitionQuickSettingsService_MembersInjector;

import java.util.concurrent.Executor;
import javax.inject.Provider;

/**
 * The component of AppComponentApi24, written as Dagger 2.16 generates it: one provider per module
 * binding (DoubleCheck for the singletons), and one inject method per injected class.
 */
public final class DaggerAppComponentApi24 implements AppComponentApi24 {
  /**
   * Cached event bus with no inputs of its own; the same instance reaches the location manager,
   * most web clients, the remote config manager and several navigation feedback managers.
   */
  private Provider<AppBus> provideBusProvider;

  /**
   * Cached analytics object built from the shared preferences provider; within initialize it is
   * passed only to the remote config manager.
   */
  private Provider<Analytics> provideAnalyticsProvider;

  /**
   * Cached native configuration with no inputs; both map-view factories read it.
   */
  private Provider<NativeConfig> provideNativeConfigProvider;

  /**
   * The most widely shared dependency in the graph: nearly every repository, manager and several
   * clients take this provider, which is why initialize assigns it second, before anything that
   * needs it.
   */
  private Provider<SharedPreferencesRepository> provideSharedPreferenceRepositoryProvider;

  /**
   * Cached trace logger built from shared preferences; it feeds the location manager, the user
   * trace repositories and managers, the activity managers, and the quick settings service through
   * inject.
   */
  private Provider<UserTraceLogger> provideUserTraceLoggerProvider;

  /**
   * Holds GeoLocationManager although the field says location manager; it is built from five
   * providers, including both motion sensors, so those sensors are assigned ahead of it.
   */
  private Provider<GeoLocationManager> provideLocationManagerProvider;

  /**
   * Cached speech object from shared preferences, shared by the voice, POI annotation and ride
   * step navigation feedback managers.
   */
  private Provider<Speecher> provideSpeecherProvider;

  /**
   * Cached toast manager; in this graph only the in-app update manager consumes it.
   */
  private Provider<ToastManager> provideToastManagerProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() goes back to the module factory instead of returning
   * a cached Executor; the rest adapter, saved itinerary client and location event repository each
   * pull from it.
   */
  private Provider<Executor> provideExecutorProvider;

  /**
   * Cached account manager built from shared preferences; the OkHttp builder and client, most web
   * clients and many managers take it, so it is assigned before the HTTP stack.
   */
  private Provider<AccountManager> provideAccountManagerProvider;

  /**
   * Depends on the user web client, so the whole HTTP chain up to Retrofit must exist before this
   * provider is created.
   */
  private Provider<UserOptionsManager> provideUserOptionsManagerProvider;

  private Provider<BikeParkingManager> provideBikeParkingManagerProvider;

  private Provider<BikeStationManager> provideBikeStationManagerProvider;

  private Provider<ReviewManager> provideReviewManagerProvider;

  private Provider<PoiManager> providePoiManagerProvider;

  private Provider<ReportManager> provideReportManagerProvider;

  private Provider<RideManager> provideRideManagerProvider;

  private Provider<UserPlaceManager> provideUserPlaceManagerProvider;

  private Provider<UserBikeStationManager> provideUserBikeStationManagerProvider;

  private Provider<UserRideManager> provideUserRideManagerProvider;

  private Provider<RideSetManager> provideRideSetManagerProvider;

  private Provider<GeoAggloManager> provideGeoAggloManagerProvider;

  private Provider<SavedItineraryManager> provideSavedItineraryManagerProvider;

  private Provider<UserTraceManager> provideUserTraceManagerProvider;

  private Provider<UserTripManager> provideUserTripManagerProvider;

  /**
   * Holds LiveTrackerManager despite the activity tracker name; its factory takes ten providers,
   * the widest fan-in of any manager here.
   */
  private Provider<LiveTrackerManager> provideActivityTrackerManagerProvider;

  /**
   * The manager the quick settings service receives through inject; it is built from the logger,
   * the live tracker manager, user options, preferences and location manager.
   */
  private Provider<ActivityRecognitionManager> provideActivityRecognitionManagerProvider;

  private Provider<GeofencingManager> provideGeofencingManagerProvider;

  private Provider<NavigationRequestManager> provideNavigationRequestManagerProvider;

  /**
   * Holds CommunityManager under a group manager name; it is built from the community group and
   * user community group clients only.
   */
  private Provider<CommunityManager> provideCommunityGroupManagerProvider;

  /**
   * Holds RemoteConfigManager; built from preferences, analytics and the bus.
   */
  private Provider<RemoteConfigManager> provideFirebaseRemoteConfigManagerProvider;

  private Provider<RotationSensorManager> provideRotationSensorManagerProvider;

  /**
   * Holds InAppUpdateManager under an update manager name; its only input is the toast manager.
   */
  private Provider<InAppUpdateManager> provideUpdateManagerProvider;

  private Provider<AccelerometerSensorManager> provideAccelerometerSensorManagerProvider;

  private Provider<DeepLinkManager> provideDeepLinkManagerProvider;

  private Provider<ShortcutManager> provideShortcutManagerProvider;

  private Provider<DeviceBatteryManager> provideDeviceBatteryManagerProvider;

  /**
   * Cached Room database; within this graph only the location event repository takes it.
   */
  private Provider<NornetorRoomDatabase> provideRoomDatabaseProvider;

  private Provider<RideRepository> provideRideRepositoryProvider;

  private Provider<RideThemeRepository> provideRideThemeRepositoryProvider;

  private Provider<ReportRepository> provideReportRepositoryProvider;

  private Provider<ReportTypeRepository> provideReportTypeRepositoryProvider;

  private Provider<ReportSourceRepository> provideReportSourceRepositoryProvider;

  private Provider<BikeStationRepository> provideBikeStationRepositoryProvider;

  private Provider<BikeStationProviderRepository> provideBikeStationProviderRepositoryProvider;

  private Provider<ReviewRepository> provideReviewRepositoryProvider;

  private Provider<LocationEventRepository> provideLocationEventRepositoryProvider;

  private Provider<BikeParkingRepository> provideBikeParkingRepositoryProvider;

  private Provider<PoiRepository> providePoiRepositoryProvider;

  private Provider<PoiCategoryRepository> providePoiCategoryRepositoryProvider;

  private Provider<PoiLabelRepository> providePoiLabelRepositoryProvider;

  private Provider<UserPlaceRepository> provideUserPlaceRepositoryProvider;

  private Provider<UserBikeStationRepository> provideUserBikeStationRepositoryProvider;

  private Provider<UserRideRepository> provideUserRideRepositoryProvider;

  private Provider<RideSetRepository> provideRideSetRepositoryProvider;

  private Provider<GeoAggloRepository> provideGeoAggloRepositoryProvider;

  private Provider<SavedItineraryRepository> provideSavedItineraryRepositoryProvider;

  /**
   * Holds SearchHistoryRepository under a geo address name; it is built from shared preferences.
   */
  private Provider<SearchHistoryRepository> provideGeoAddressSearchHistoryRepositoryProvider;

  private Provider<ItineraryRequestHistoryRepository> provideItineraryRequestHistoryRepositoryProvider;

  private Provider<UserTraceRepository> provideUserTraceRepositoryProvider;

  private Provider<UserTraceEventRepository> provideUserTraceEventRepositoryProvider;

  private Provider<UserTraceInfoRepository> provideUserTraceInfoRepositoryProvider;

  private Provider<UserTripRepository> provideUserTripRepositoryProvider;

  private Provider<AbTestingRepository> provideAbTestRepositoryProvider;

  /**
   * Not cached: each get() returns whatever the factory builds on that call, so two consumers
   * would not share one map view through this provider.
   */
  private Provider<NornetorMapView> provideMapViewProvider;

  /**
   * Also not cached, with the same inputs as the plain map view: shared preferences and native
   * configuration.
   */
  private Provider<NornetorNavigationMapView> provideNavigationMapViewProvider;

  /**
   * Holds NavigationManager under a guide manager name; its only input is the itinerary client.
   */
  private Provider<NavigationManager> provideNavigationGuideManagerProvider;

  /**
   * One of the nine feedback managers combined by the navigation feedback manager; built from
   * shared preferences alone.
   */
  private Provider<NavigationNotificationFeedBackManager> provideNavigationNotificationManagerProvider;

  private Provider<NavigationWearableFeedBackManager> provideNavigationWearableManagerProvider;

  private Provider<NavigationVoiceFeedBackManager> provideNavigationVoiceGuideManagerProvider;

  private Provider<NavigationVibrationFeedBackManager> provideNavigationVibrationManagerProvider;

  private Provider<NavigationBrightnessFeedBackManager> provideNavigationBrighnessManagerProvider;

  private Provider<NavigationPopupFeedBackManager> provideNavigationPopupManagerProvider;

  /**
   * The field name carries an extra letter after provide; it must stay as written because
   * initialize and the aggregator wiring refer to it by this exact name.
   */
  private Provider<NavigationPoiAnnotationFeedBackManager> provideyNavigationUserPoiAnnotationFeedBackManagerProvider;

  private Provider<NavigationRideStepFeedBackManager> provideNavigationRideStepFeedBackManagerProvider;

  private Provider<NavigationReportFeedBackManager> provideNavigationReportFeedBackManagerProvider;

  /**
   * Aggregates nine feedback managers plus shared preferences, so every one of those providers
   * must be assigned before this one.
   */
  private Provider<NavigationFeedBackManager> provideNavigationFeedBackManagerProvider;

  /**
   * Live tracker feedback manager that wraps the live tracker report feedback manager; the live
   * tracker manager takes it as its last input.
   */
  private Provider<LiveTrackerFeedBackManager> provideLiveTrackerFeedBackManagerProvider;

  private Provider<LiveTrackerReportFeedBackManager> provideLiveTrackerReportFeedBackManagerProvider;

  /**
   * Cached Retrofit instance from the OkHttp client, preferences and executor; most web clients
   * hang off this single adapter.
   */
  private Provider<Retrofit> provideRestAdapterProvider;

  /**
   * Cached OkHttp client built from the unscoped builder provider, preferences and the account
   * manager.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Not cached: the OkHttp client, saved itinerary client, itinerary client and Picasso each
   * receive this provider rather than the finished OkHttpClient.
   */
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  /**
   * Cached Picasso built from the OkHttp builder provider and preferences, not from the shared
   * OkHttpClient.
   */
  private Provider<Picasso> providePicassoProvider;

  /**
   * Built from the account manager, OkHttp builder and preferences rather than from the shared
   * Retrofit adapter.
   */
  private Provider<ItineraryClient> provideItineraryClientProvider;

  private Provider<ItineraryFeedbackClient> provideItineraryFeedbackClientProvider;

  /**
   * Cached reverse geocoding client with no inputs; the saved itinerary client takes it.
   */
  private Provider<ReverseGeocodingClient> provideReverseGeocodingClientProvider;

  private Provider<GeocodingClient> provideGeocodingClientProvider;

  private Provider<UserClient> provideUserClientProvider;

  private Provider<RegistrationClient> provideRegistrationClientProvider;

  private Provider<AuthenticationClient> provideAuthenticationClientProvider;

  /**
   * Holds PushNotificationClient under a device notification token name.
   */
  private Provider<PushNotificationClient> provideDeviceNotificationTokenClientProvider;

  private Provider<ReportClient> provideReportClientProvider;

  private Provider<CyclabilityClient> provideCyclabilityClientProvider;

  /**
   * Holds BikeStationClient under a shorter name; it takes both bike station repositories.
   */
  private Provider<BikeStationClient> provideBssClientProvider;

  /**
   * Holds BikeParkingClient under a parkings name; it shares the cached parking repository with
   * the parking manager.
   */
  private Provider<BikeParkingClient> provideParkingsClientProvider;

  private Provider<RideClient> provideRideClientProvider;

  private Provider<PoiClient> providePoiClientProvider;

  private Provider<UserPlaceClient> provideUserPlaceClientProvider;

  private Provider<UserBikeStationClient> provideUserBikeStationClientProvider;

  private Provider<UserRideClient> provideUserRideClientProvider;

  private Provider<UserTraceClient> provideUserTraceClientProvider;

  private Provider<UserTripClient> provideUserTripClientProvider;

  private Provider<RideSetClient> provideRideSetClientProvider;

  private Provider<GeoAggloClient> provideGeoAggloClientProvider;

  /**
   * Built from eight providers including the OkHttp builder and executor but not Retrofit; the
   * ride client, ride manager, user trip client and user trip manager all depend on it.
   */
  private Provider<SavedItineraryClient> provideSavedItineraryClientProvider;

  private Provider<SavedItineraryWeatherAlertClient> provideSavedItineraryWeatherAlertClientProvider;

  private Provider<StatsClient> provideStatsClientProvider;

  private Provider<ReviewClient> provideReviewClientProvider;

  private Provider<CommunityGroupClient> provideCommunityGroupClientProvider;

  private Provider<UserCommunityGroupClient> provideUserCommunityGroupClientProvider;

  private Provider<WeatherClient> provideWeatherClientProvider;

  /**
   * Cached A/B testing client; the registration and authentication clients both take it, so it is
   * assigned before them.
   */
  private Provider<AbTestingClient> provideAbTestingClientProvider;

  /**
   * Cached file download manager whose only input is the account manager.
   */
  private Provider<FileDownloadManager> provideFileDownloadManagerProvider;

  /**
   * Private so that the only path in is Builder.build, which has already rejected any missing
   * module; initialize can therefore read the builder's module fields without null checks.
   */
  private DaggerAppComponentApi24(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers: obtain a Builder, set all five modules, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field in dependency order, which differs from the field declaration
   * order; each factory captures the current field values it is given, so a provider passed while
   * still null would leave that factory holding null and fail on its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first because it has no inputs and many later factories take it.
    this.provideBusProvider =
        DoubleCheck.provider(MainModule_ProvideBusFactory.create(builder.mainModule));
    // Shared preferences come before analytics even though the analytics field is declared
    // earlier, because the analytics factory takes this provider.
    this.provideSharedPreferenceRepositoryProvider =
        DoubleCheck.provider(MainModule_ProvideSharedPreferenceRepositoryFactory.create(builder.mainModule));
    // The provider, not a built repository, is passed in, so no preferences object is created
    // until analytics is first requested.
    this.provideAnalyticsProvider =
        DoubleCheck.provider(MainModule_ProvideAnalyticsFactory.create(builder.mainModule, provideSharedPreferenceRepositoryProvider));
    this.provideNativeConfigProvider =
        DoubleCheck.provider(MainModule_ProvideNativeConfigFactory.create(builder.mainModule));
    this.provideUserTraceLoggerProvider =
        DoubleCheck.provider(MainModule_ProvideUserTraceLoggerFactory.create(builder.mainModule, provideSharedPreferenceRepositoryProvider));
    // Both sensor managers are assigned here, ahead of the location manager, which takes them as
    // its fifth and sixth inputs.
    this.provideRotationSensorManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideRotationSensorManagerFactory.create(builder.managerModule));
    this.provideAccelerometerSensorManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideAccelerometerSensorManagerFactory.create(builder.managerModule));
    // Takes five providers: preferences, bus, logger and both sensors; the first get() on this
    // provider builds any of those not yet built, and later calls reuse the cached manager.
    this.provideLocationManagerProvider =
        DoubleCheck.provider(MainModule_ProvideLocationManagerFactory.create(builder.mainModule, provideSharedPreferenceRepositoryProvider, provideBusProvider, provideUserTraceLoggerProvider, provideRotationSensorManagerProvider, provideAccelerometerSensorManagerProvider));
    this.provideSpeecherProvider =
        DoubleCheck.provider(MainModule_ProvideSpeecherFactory.create(builder.mainModule, provideSharedPreferenceRepositoryProvider));
    this.provideToastManagerProvider =
        DoubleCheck.provider(MainModule_ProvideToastManagerFactory.create(builder.mainModule));
    // Left unwrapped, so every consumer that calls get() reaches the module factory again rather
    // than a cached Executor.
    this.provideExecutorProvider =
        MainModule_ProvideExecutorFactory.create(builder.mainModule);
    // Assigned before the OkHttp builder because that builder factory takes it.
    this.provideAccountManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideAccountManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider));
    // Unwrapped, so each get() reaches the factory again; the four consumers hold this provider
    // rather than one shared builder.
    this.provideOkHttpClientBuilderProvider =
        WebServicesModule_ProvideOkHttpClientBuilderFactory.create(builder.webServicesModule, provideAccountManagerProvider);
    // The OkHttp client is cached, and the Retrofit adapter built next takes it, so all
    // Retrofit-based clients share this one client.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideOkHttpClientFactory.create(builder.webServicesModule, provideOkHttpClientBuilderProvider, provideSharedPreferenceRepositoryProvider, provideAccountManagerProvider));
    // Takes the executor provider as well as the client and preferences; it must follow both in
    // the assignment order.
    this.provideRestAdapterProvider =
        DoubleCheck.provider(WebServicesModule_ProvideRestAdapterFactory.create(builder.webServicesModule, provideOkHttpClientProvider, provideSharedPreferenceRepositoryProvider, provideExecutorProvider));
    // The user client is wired before the user options manager, which takes it.
    this.provideUserClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideUserClientFactory.create(builder.webServicesModule, provideSharedPreferenceRepositoryProvider, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider));
    // Requires the account manager and user client, both assigned above.
    this.provideUserOptionsManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideUserOptionsManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideAccountManagerProvider, provideUserClientProvider));
    // Parking chain in order: repository, then client, then manager; the client and manager
    // receive the same cached repository.
    this.provideBikeParkingRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideBikeParkingRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    // Needs the bus, Retrofit and the parking repository assigned just above.
    this.provideParkingsClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideParkingsClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideBikeParkingRepositoryProvider));
    // Takes the parking client and repository; both must already be set.
    this.provideBikeParkingManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideBikeParkingManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideParkingsClientProvider, provideBikeParkingRepositoryProvider));
    // Bike station chain: both repositories are assigned before the client and manager that take
    // them.
    this.provideBikeStationRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideBikeStationRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    // The provider repository has no preferences input, unlike the station repository.
    this.provideBikeStationProviderRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideBikeStationProviderRepositoryFactory.create(builder.repositoryModule));
    // Takes the bus, Retrofit and both bike station repositories.
    this.provideBssClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideBssClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideBikeStationRepositoryProvider, provideBikeStationProviderRepositoryProvider));
    // Receives the same cached client and repositories as the client itself.
    this.provideBikeStationManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideBikeStationManagerFactory.create(builder.managerModule, provideBssClientProvider, provideBikeStationRepositoryProvider, provideBikeStationProviderRepositoryProvider, provideSharedPreferenceRepositoryProvider));
    // Review chain: client and repository first, then the manager that takes both.
    this.provideReviewClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideReviewClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider));
    this.provideReviewRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideReviewRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideReviewManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideReviewManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideReviewClientProvider, provideReviewRepositoryProvider));
    // The POI category repository must come before the POI repository, whose factory takes it.
    this.providePoiCategoryRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvidePoiCategoryRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    // Takes preferences and the category repository assigned above.
    this.providePoiRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvidePoiRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider, providePoiCategoryRepositoryProvider));
    this.providePoiLabelRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvidePoiLabelRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    // Takes six providers: bus, account manager, Retrofit and all three POI repositories.
    this.providePoiClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvidePoiClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, providePoiRepositoryProvider, providePoiCategoryRepositoryProvider, providePoiLabelRepositoryProvider));
    // Built from the same three cached repositories and the POI client, so manager and client
    // share repository instances.
    this.providePoiManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvidePoiManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, providePoiClientProvider, providePoiRepositoryProvider, providePoiCategoryRepositoryProvider, providePoiLabelRepositoryProvider));
    // The report type repository precedes the report repository, whose factory takes it.
    this.provideReportTypeRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideReportTypeRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideReportRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideReportRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider, provideReportTypeRepositoryProvider));
    this.provideReportSourceRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideReportSourceRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    // Takes the three report repositories; the navigation and live tracker report feedback
    // managers later reuse this cached client.
    this.provideReportClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideReportClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideReportRepositoryProvider, provideReportTypeRepositoryProvider, provideReportSourceRepositoryProvider));
    // Takes the report client and two of the three report repositories.
    this.provideReportManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideReportManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideReportClientProvider, provideReportRepositoryProvider, provideReportTypeRepositoryProvider));
    // Ride repositories come first, then the saved itinerary repository and client, because the
    // ride client takes the saved itinerary client.
    this.provideRideRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideRideRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideRideThemeRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideRideThemeRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    // Built with the repository module only, without preferences.
    this.provideSavedItineraryRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideSavedItineraryRepositoryFactory.create(builder.repositoryModule));
    // No inputs beyond the web services module.
    this.provideReverseGeocodingClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideReverseGeocodingClientFactory.create(builder.webServicesModule));
    // Takes eight providers; it must follow the saved itinerary repository and reverse geocoding
    // client assigned just above.
    this.provideSavedItineraryClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideSavedItineraryClientFactory.create(builder.webServicesModule, provideSharedPreferenceRepositoryProvider, provideBusProvider, provideOkHttpClientBuilderProvider, provideAccountManagerProvider, provideSavedItineraryRepositoryProvider, provideReverseGeocodingClientProvider, provideExecutorProvider));
    // Requires the saved itinerary client assigned on the previous step.
    this.provideRideClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideRideClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideRideRepositoryProvider, provideRideThemeRepositoryProvider, provideSavedItineraryClientProvider));
    // Shares the cached ride client, both ride repositories and the saved itinerary client.
    this.provideRideManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideRideManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideRideClientProvider, provideRideRepositoryProvider, provideRideThemeRepositoryProvider, provideSavedItineraryClientProvider));
    // The user place repository assigned here is later reused by the geofencing and deep link
    // managers.
    this.provideUserPlaceRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideUserPlaceRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideUserPlaceClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideUserPlaceClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideUserPlaceRepositoryProvider));
    this.provideUserPlaceManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideUserPlaceManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideAccountManagerProvider, provideUserPlaceClientProvider, provideUserPlaceRepositoryProvider));
    // User bike station chain: repository, client, then manager.
    this.provideUserBikeStationRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideUserBikeStationRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideUserBikeStationClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideUserBikeStationClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideUserBikeStationRepositoryProvider));
    this.provideUserBikeStationManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideUserBikeStationManagerFactory.create(builder.managerModule, provideAccountManagerProvider, provideUserBikeStationClientProvider, provideUserBikeStationRepositoryProvider, provideSharedPreferenceRepositoryProvider));
    // User ride chain: repository, client, then manager.
    this.provideUserRideRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideUserRideRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideUserRideClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideUserRideClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideUserRideRepositoryProvider));
    this.provideUserRideManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideUserRideManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideAccountManagerProvider, provideUserRideClientProvider, provideUserRideRepositoryProvider));
    // Ride set chain: repository, client, then manager.
    this.provideRideSetRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideRideSetRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideRideSetClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideRideSetClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideRideSetRepositoryProvider));
    this.provideRideSetManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideRideSetManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideRideSetClientProvider, provideRideSetRepositoryProvider));
    // Geo agglomeration repository takes only the module.
    this.provideGeoAggloRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideGeoAggloRepositoryFactory.create(builder.repositoryModule));
    this.provideGeoAggloClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideGeoAggloClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideGeoAggloRepositoryProvider));
    this.provideGeoAggloManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideGeoAggloManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideGeoAggloClientProvider, provideGeoAggloRepositoryProvider));
    // Reuses the saved itinerary client and repository assigned earlier for the rides chain.
    this.provideSavedItineraryManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideSavedItineraryManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideAccountManagerProvider, provideSavedItineraryClientProvider, provideSavedItineraryRepositoryProvider));
    // Takes the trace logger rather than preferences.
    this.provideUserTraceRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideUserTraceRepositoryFactory.create(builder.repositoryModule, provideUserTraceLoggerProvider));
    // Needs the user options manager, which in turn needs the user client, so this must follow the
    // HTTP chain.
    this.provideUserTraceManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideUserTraceManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideUserTraceLoggerProvider, provideAccountManagerProvider, provideUserOptionsManagerProvider, provideUserTraceRepositoryProvider));
    // The user trip repository has no inputs beyond the module; the POI annotation feedback
    // manager later takes it.
    this.provideUserTripRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideUserTripRepositoryFactory.create(builder.repositoryModule));
    // Takes both saved itinerary providers as well as the trip repository.
    this.provideUserTripClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideUserTripClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideAccountManagerProvider, provideUserTripRepositoryProvider, provideSavedItineraryRepositoryProvider, provideSavedItineraryClientProvider));
    // Built from the same cached trip client, trip repository and saved itinerary providers as the
    // client.
    this.provideUserTripManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideUserTripManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideAccountManagerProvider, provideUserTripClientProvider, provideUserTripRepositoryProvider, provideSavedItineraryRepositoryProvider, provideSavedItineraryClientProvider));
    // Room database assigned just before the only repository that takes it.
    this.provideRoomDatabaseProvider =
        DoubleCheck.provider(RepositoryModule_ProvideRoomDatabaseFactory.create(builder.repositoryModule));
    // Takes the logger, Room database and the unscoped executor provider.
    this.provideLocationEventRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideLocationEventRepositoryFactory.create(builder.repositoryModule, provideUserTraceLoggerProvider, provideRoomDatabaseProvider, provideExecutorProvider));
    this.provideUserTraceEventRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideUserTraceEventRepositoryFactory.create(builder.repositoryModule, provideUserTraceLoggerProvider));
    this.provideUserTraceInfoRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideUserTraceInfoRepositoryFactory.create(builder.repositoryModule, provideUserTraceLoggerProvider));
    // Battery manager with no inputs; the live tracker manager takes it.
    this.provideDeviceBatteryManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideDeviceBatteryManagerFactory.create(builder.managerModule));
    // The report feedback manager must precede the live tracker feedback manager, which wraps it.
    this.provideLiveTrackerReportFeedBackManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideLiveTrackerReportFeedBackManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideLocationManagerProvider, provideReportClientProvider));
    this.provideLiveTrackerFeedBackManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideLiveTrackerFeedBackManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideLiveTrackerReportFeedBackManagerProvider));
    // Takes ten providers, so every one of them, from the bus to the live tracker feedback
    // manager, must already be assigned.
    this.provideActivityTrackerManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideActivityTrackerManagerFactory.create(builder.managerModule, provideBusProvider, provideSharedPreferenceRepositoryProvider, provideUserTraceLoggerProvider, provideLocationEventRepositoryProvider, provideUserTraceRepositoryProvider, provideUserTraceManagerProvider, provideUserTraceEventRepositoryProvider, provideUserTraceInfoRepositoryProvider, provideDeviceBatteryManagerProvider, provideLiveTrackerFeedBackManagerProvider));
    // Must follow the live tracker manager it takes; inject reads this provider.
    this.provideActivityRecognitionManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideActivityRecognitionManagerFactory.create(builder.managerModule, provideUserTraceLoggerProvider, provideActivityTrackerManagerProvider, provideUserOptionsManagerProvider, provideSharedPreferenceRepositoryProvider, provideLocationManagerProvider));
    // Takes the logger, location manager, user place repository and preferences.
    this.provideGeofencingManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideGeofencingManagerFactory.create(builder.managerModule, provideUserTraceLoggerProvider, provideLocationManagerProvider, provideUserPlaceRepositoryProvider, provideSharedPreferenceRepositoryProvider));
    // No inputs beyond the manager module.
    this.provideNavigationRequestManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideNavigationRequestManagerFactory.create(builder.managerModule));
    // Both community clients are assigned before the manager that combines them.
    this.provideCommunityGroupClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideCommunityGroupClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider));
    this.provideUserCommunityGroupClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideUserCommunityGroupClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideAccountManagerProvider));
    this.provideCommunityGroupManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideCommunityGroupManagerFactory.create(builder.managerModule, provideCommunityGroupClientProvider, provideUserCommunityGroupClientProvider));
    // Takes analytics, so analytics must already be assigned.
    this.provideFirebaseRemoteConfigManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideFirebaseRemoteConfigManagerFactory.create(builder.managerModule, provideSharedPreferenceRepositoryProvider, provideAnalyticsProvider, provideBusProvider));
    this.provideUpdateManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideUpdateManagerFactory.create(builder.managerModule, provideToastManagerProvider));
    // Built from the OkHttp builder provider, not Retrofit; the deep link and navigation managers
    // take it.
    this.provideItineraryClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideItineraryClientFactory.create(builder.webServicesModule, provideAccountManagerProvider, provideOkHttpClientBuilderProvider, provideSharedPreferenceRepositoryProvider));
    // Geocoding client with no inputs, assigned before the deep link manager.
    this.provideGeocodingClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideGeocodingClientFactory.create(builder.webServicesModule));
    // Takes the location manager, account manager, itinerary client, geocoding client and user
    // place repository.
    this.provideDeepLinkManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideDeepLinkManagerFactory.create(builder.managerModule, provideLocationManagerProvider, provideAccountManagerProvider, provideItineraryClientProvider, provideGeocodingClientProvider, provideUserPlaceRepositoryProvider));
    // Shortcut manager with no inputs.
    this.provideShortcutManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideShortcutManagerFactory.create(builder.managerModule));
    this.provideGeoAddressSearchHistoryRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideGeoAddressSearchHistoryRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    this.provideItineraryRequestHistoryRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideItineraryRequestHistoryRepositoryFactory.create(builder.repositoryModule));
    this.provideAbTestRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideAbTestRepositoryFactory.create(builder.repositoryModule, provideSharedPreferenceRepositoryProvider));
    // Constructed directly rather than through create and not wrapped, so each get() runs the
    // factory again with the same two inputs.
    this.provideMapViewProvider =
        new ItineraryNavigationModule_ProvideMapViewFactory(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideNativeConfigProvider);
    // Also unwrapped; each get() runs the factory again.
    this.provideNavigationMapViewProvider =
        ItineraryNavigationModule_ProvideNavigationMapViewFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideNativeConfigProvider);
    // Takes only the itinerary client assigned earlier.
    this.provideNavigationGuideManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationGuideManagerFactory.create(builder.itineraryNavigationModule, provideItineraryClientProvider));
    this.provideNavigationNotificationManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationNotificationManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider));
    // The wearable feedback manager takes the live tracker manager, so it must follow that
    // provider.
    this.provideNavigationWearableManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationWearableManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideActivityTrackerManagerProvider));
    // Takes the speech provider assigned near the top.
    this.provideNavigationVoiceGuideManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationVoiceGuideManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideSpeecherProvider));
    this.provideNavigationVibrationManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationVibrationManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider));
    this.provideNavigationBrighnessManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationBrighnessManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideBusProvider));
    this.provideNavigationPopupManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationPopupManagerFactory.create(builder.itineraryNavigationModule, provideBusProvider));
    // Takes the user trip repository and POI repository in addition to preferences, bus and
    // speech.
    this.provideyNavigationUserPoiAnnotationFeedBackManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideyNavigationUserPoiAnnotationFeedBackManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideBusProvider, provideSpeecherProvider, provideUserTripRepositoryProvider, providePoiRepositoryProvider));
    this.provideNavigationRideStepFeedBackManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationRideStepFeedBackManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideBusProvider, provideSpeecherProvider));
    // Reuses the cached report client from the reports chain.
    this.provideNavigationReportFeedBackManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationReportFeedBackManagerFactory.create(builder.itineraryNavigationModule, provideSharedPreferenceRepositoryProvider, provideBusProvider, provideReportClientProvider));
    // Assigned after all nine feedback managers it combines; its ten inputs are those nine plus
    // preferences.
    this.provideNavigationFeedBackManagerProvider =
        DoubleCheck.provider(ItineraryNavigationModule_ProvideNavigationFeedBackManagerFactory.create(builder.itineraryNavigationModule, provideNavigationNotificationManagerProvider, provideNavigationVoiceGuideManagerProvider, provideNavigationVibrationManagerProvider, provideNavigationPopupManagerProvider, provideNavigationRideStepFeedBackManagerProvider, provideyNavigationUserPoiAnnotationFeedBackManagerProvider, provideNavigationBrighnessManagerProvider, provideNavigationWearableManagerProvider, provideNavigationReportFeedBackManagerProvider, provideSharedPreferenceRepositoryProvider));
    // Picasso takes the unscoped OkHttp builder provider rather than the cached client.
    this.providePicassoProvider =
        DoubleCheck.provider(WebServicesModule_ProvidePicassoFactory.create(builder.webServicesModule, provideOkHttpClientBuilderProvider, provideSharedPreferenceRepositoryProvider));
    this.provideItineraryFeedbackClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideItineraryFeedbackClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider));
    // Assigned before the registration and authentication clients, which both take it.
    this.provideAbTestingClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideAbTestingClientFactory.create(builder.webServicesModule, provideRestAdapterProvider, provideAccountManagerProvider, provideAbTestRepositoryProvider));
    // Needs the A/B testing client assigned on the previous step.
    this.provideRegistrationClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideRegistrationClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideAbTestingClientProvider));
    this.provideAuthenticationClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideAuthenticationClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider, provideAbTestingClientProvider));
    this.provideDeviceNotificationTokenClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideDeviceNotificationTokenClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider));
    this.provideCyclabilityClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideCyclabilityClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider));
    // The trace client takes the logger as its first input, unlike the other clients.
    this.provideUserTraceClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideUserTraceClientFactory.create(builder.webServicesModule, provideUserTraceLoggerProvider, provideBusProvider, provideRestAdapterProvider, provideAccountManagerProvider));
    this.provideSavedItineraryWeatherAlertClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideSavedItineraryWeatherAlertClientFactory.create(builder.webServicesModule, provideBusProvider, provideRestAdapterProvider, provideAccountManagerProvider));
    this.provideStatsClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideStatsClientFactory.create(builder.webServicesModule, provideBusProvider, provideAccountManagerProvider, provideRestAdapterProvider));
    this.provideWeatherClientProvider =
        DoubleCheck.provider(WebServicesModule_ProvideWeatherClientFactory.create(builder.webServicesModule, provideRestAdapterProvider));
    // The last binding; nothing else in this graph takes it.
    this.provideFileDownloadManagerProvider =
        DoubleCheck.provider(WebServicesModule_ProvideFileDownloadManagerFactory.create(builder.webServicesModule, provideAccountManagerProvider));
  }

  /**
   * Collects the five modules needed by initialize; each setter rejects null immediately and build
   * rejects any module left unset.
   */
  public static final class Builder {
    /**
     * Each module field stays null until its setter is called; build checks all five.
     */
    private MainModule mainModule;

    private ManagerModule managerModule;

    private RepositoryModule repositoryModule;

    private ItineraryNavigationModule itineraryNavigationModule;

    private WebServicesModule webServicesModule;

    /**
     * Private so instances come only from the static builder method.
     */
    private Builder() {}

    /**
     * Checks the modules in a fixed order and reports only the first missing one; for example,
     * with the main and manager modules set but the repository module unset, the message names
     * RepositoryModule even if later modules are also unset.
     */
    public AppComponentApi24 build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (managerModule == null) {
        throw new IllegalStateException(ManagerModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (itineraryNavigationModule == null) {
        throw new IllegalStateException(ItineraryNavigationModule.class.getCanonicalName() + " must be set");
      }
      if (webServicesModule == null) {
        throw new IllegalStateException(WebServicesModule.class.getCanonicalName() + " must be set");
      }
      // Each call creates a new component with fresh DoubleCheck wrappers, so two components built
      // from one Builder share the module objects but not the cached instances.
      return new DaggerAppComponentApi24(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails here
     * rather than at build; calling the setter again replaces the earlier module.
     */
    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder managerModule(ManagerModule managerModule) {
      this.managerModule = Preconditions.checkNotNull(managerModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder itineraryNavigationModule(ItineraryNavigationModule itineraryNavigationModule) {
      this.itineraryNavigationModule = Preconditions.checkNotNull(itineraryNavigationModule);
      return this;
    }

    public Builder webServicesModule(WebServicesModule webServicesModule) {
      this.webServicesModule = Preconditions.checkNotNull(webServicesModule);
      return this;
    }
  }

  /**
   * Public entry required by AppComponentApi24; it discards the instance the private injector
   * returns.
   */
  @Override
  public void inject(ActivityRecognitionQuickSettingsService activityRecognitionQuickSettingsService) {
    injectActivityRecognitionQuickSettingsService(activityRecognitionQuickSettingsService);
  }

  /**
   * Fills the two members by calling get() on their providers: on the first call, the activity
   * recognition manager pulls the live tracker manager, which pulls the location event repository,
   * Room database, trace repositories and battery manager, and so on; a second call returns the
   * same cached objects.
   */
  private ActivityRecognitionQuickSettingsService injectActivityRecognitionQuickSettingsService(ActivityRecognitionQuickSettingsService instance) {
    // The manager is fetched first; its construction already builds and caches the trace logger,
    // so the next get() returns that same logger.
    ActivityRecognitionQuickSettingsService_MembersInjector.injectActivityRecognitionManager(instance, provideActivityRecognitionManagerProvider.get());
    ActivityRecognitionQuickSettingsService_MembersInjector.injectUserTraceLogger(instance, provideUserTraceLoggerProvider.get());
    // Returns the same instance that was passed in, after both members are set.
    return instance;
  }
}
