/*
 * Declares how the app's manager objects are built for Dagger. Each @Provides @Singleton method
 * takes its collaborators as parameters, which Dagger resolves by type, and passes them, usually
 * after the module's Context, to one concrete implementation returned as its interface. Several
 * managers provided here feed one another, so Dagger builds them in dependency order:
 * AccountManager goes into UserOptionsManager, both go into UserTraceManager, and that manager and
 * DeviceBatteryManager go into LiveTrackerManager, which in turn goes into
 * ActivityRecognitionManager. The Context kept by the constructor is the only state the providers
 * share.
 */
package fr.nornetor.injects.modules;

import android.content.Context;

import dagger.Provides;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.SharedPrefsAccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.GeofencingManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerFeedBackManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.activitytracker.managers.SimpleActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.SimpleGeofencingManager;
import fr.nornetor.core.activitytracker.managers.SimpleLiveTrackerManager;
import fr.nornetor.core.battery.DeviceBatteryManager;
import fr.nornetor.core.battery.InMemoryDeviceBatteryManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.managers.SimpleBikeStationManager;
import fr.nornetor.core.bikestations.managers.SimpleUserBikeStationManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.bikestations.webservices.UserBikeStationClient;
import fr.nornetor.core.community.managers.CommunityManager;
import fr.nornetor.core.community.managers.InMemoryCommunityGroupManager;
import fr.nornetor.core.community.webservices.CommunityGroupClient;
import fr.nornetor.core.community.webservices.UserCommunityGroupClient;
import fr.nornetor.core.geoagglos.managers.GeoAggloManager;
import fr.nornetor.core.geoagglos.managers.SimpleGeoAggloManager;
import fr.nornetor.core.geoagglos.repositories.GeoAggloRepository;
import fr.nornetor.core.geoagglos.webservices.GeoAggloClient;
import fr.nornetor.core.geolocation.AccelerometerSensorManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.InMemoryAccelerometerSensorManager;
import fr.nornetor.core.geolocation.InMemoryRotationSensorManager;
import fr.nornetor.core.geolocation.RotationSensorManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.geolocation.webservices.GeocodingClient;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.managers.SimpleSavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.parkings.managers.SimpleBikeParkingManager;
import fr.nornetor.core.parkings.repositories.BikeParkingRepository;
import fr.nornetor.core.parkings.webservices.BikeParkingClient;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.pois.managers.SimplePoiManager;
import fr.nornetor.core.pois.repositories.PoiCategoryRepository;
import fr.nornetor.core.pois.repositories.PoiLabelRepository;
import fr.nornetor.core.pois.repositories.PoiRepository;
import fr.nornetor.core.pois.webservices.PoiClient;
import fr.nornetor.core.remoteconfig.FirebaseRemoteConfigManager;
import fr.nornetor.core.remoteconfig.RemoteConfigManager;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.managers.ReviewManager;
import fr.nornetor.core.reports.managers.SimpleReportManager;
import fr.nornetor.core.reports.managers.SimpleReviewManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.repositories.ReviewRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.rides.managers.RideSetManager;
import fr.nornetor.core.rides.managers.SimpleRideManager;
import fr.nornetor.core.rides.managers.SimpleRideSetManager;
import fr.nornetor.core.rides.managers.SimpleUserRideManager;
import fr.nornetor.core.rides.managers.UserRideManager;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideSetRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.repositories.UserRideRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.rides.webservices.RideSetClient;
import fr.nornetor.core.rides.webservices.UserRideClient;
import fr.nornetor.core.update.InAppUpdateManager;
import fr.nornetor.core.update.PlayStoreInAppUpdateManager;
import fr.nornetor.core.user.managers.SharedPrefsUserOptionsManager;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.managers.SimpleUserPlaceManager;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.userplaces.webservices.UserPlaceClient;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.managers.SimpleUserTraceManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceEventRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceInfoRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertrips.managers.SimpleUserTripManager;
import fr.nornetor.core.usertrips.managers.UserTripManager;
import fr.nornetor.core.usertrips.repositories.UserTripRepository;
import fr.nornetor.core.usertrips.webservices.UserTripClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.shortcuts.NativeShortcutManager;
import fr.nornetor.core.utils.shortcuts.ShortcutManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.services.deeplink.DeepLinkManager;

import javax.inject.Singleton;

/**
 * Because the constructor needs a Context, Dagger cannot create this module itself, so a
 * ManagerModule instance has to be handed to the component when the component is built.
 */
@dagger.Module
public class ManagerModule {
	/**
	 * Set once and final, so every manager below that takes a Context receives this same object.
	 */
	public final Context context;

	/**
	 * Rejects a null Context as soon as the module is created, so no provider method needs its own
	 * null check and a missing Context fails here rather than later inside a manager.
	 */
	public ManagerModule(Context context) {

		if (context == null) {
			throw new RuntimeException("You must provide a Context");
		}

		this.context = context;

	}

	@Provides
	@Singleton
	public AccountManager provideAccountManager(SharedPreferencesRepository prefs) {
		// Built only from the Context and preferences, so it needs no other manager from this
		// module and sits at the root of the account-dependent chain.
		AccountManager manager = new SharedPrefsAccountManager(this.context, prefs);
		return manager;
	}

	/**
	 * Needs the AccountManager above, so Dagger builds that first; the result is itself consumed
	 * by the user trace and activity recognition providers.
	 */
	@Provides
	@Singleton
	public UserOptionsManager provideUserOptionsManager(SharedPreferencesRepository prefs, AccountManager accountManager,
												 UserClient client) {
		return new SharedPrefsUserOptionsManager(this.context, prefs, accountManager, client);
	}

	/**
	 * Follows the common pattern here: preferences, a web client and a local repository combined
	 * with the Context into one manager.
	 */
	@Provides
	@Singleton
	public BikeParkingManager provideBikeParkingManager(SharedPreferencesRepository prefs, BikeParkingClient client,
												 BikeParkingRepository repository) {
		return new SimpleBikeParkingManager(this.context, prefs, client, repository);
	}

	/**
	 * Dagger matches parameters by type, so their order here is free; the call passes them in the
	 * order the SimpleBikeStationManager constructor takes, with prefs last, unlike most providers
	 * in this module.
	 */
	@Provides
	@Singleton
	public BikeStationManager provideBikeStationManager(BikeStationClient client, BikeStationRepository repository,
												 BikeStationProviderRepository bikeStationProviderRepository,
												 SharedPreferencesRepository prefs) {
		return new SimpleBikeStationManager(this.context, client, repository, bikeStationProviderRepository, prefs);
	}

	@Provides
	@Singleton
	public ReviewManager provideReviewManager(SharedPreferencesRepository prefs, ReviewClient client,
									   ReviewRepository repository) {
		return new SimpleReviewManager(this.context, prefs, client, repository);
	}

	/**
	 * Needs three separate repositories, for points of interest, their categories and their
	 * labels, plus one client, and each of them must have a binding somewhere in the graph for
	 * this provider to be usable.
	 */
	@Provides
	@Singleton
	public PoiManager providePoiManager(
			SharedPreferencesRepository prefs,
			PoiClient client,
			PoiRepository poiRepository,
			PoiCategoryRepository poiCategoryRepository,
			PoiLabelRepository poiLabelRepository) {
		return new SimplePoiManager(
				this.context,
				prefs,
				client,
				poiRepository,
				poiCategoryRepository,
				poiLabelRepository);
	}

	/**
	 * Report types come from their own repository, passed alongside the repository for the reports
	 * themselves.
	 */
	@Provides
	@Singleton
	public ReportManager provideReportManager(SharedPreferencesRepository prefs, ReportClient client,
									   ReportRepository repository, ReportTypeRepository typeRepository) {
		return new SimpleReportManager(this.context, prefs, client, repository, typeRepository);
	}

	/**
	 * Also receives SavedItineraryClient, the same binding given to the saved itinerary and user
	 * trip providers, so changing that binding affects all three managers.
	 */
	@Provides
	@Singleton
	public RideManager provideRideManager(SharedPreferencesRepository prefs, RideClient client,
								   RideRepository rideRepository, RideThemeRepository rideThemeRepository,
								   SavedItineraryClient savedItineraryClient) {
		return new SimpleRideManager(this.context, prefs, client, rideRepository, rideThemeRepository,
				savedItineraryClient);
	}

	/**
	 * Its UserPlaceRepository is the same binding that the geofencing and deep link providers
	 * receive.
	 */
	@Provides
	@Singleton
	public UserPlaceManager provideUserPlaceManager(SharedPreferencesRepository prefs,
											 AccountManager accountManager,
											 UserPlaceClient client,
											 UserPlaceRepository repository) {
		return new SimpleUserPlaceManager(this.context, prefs, accountManager, client, repository);
	}

	/**
	 * Unlike most providers here, takes the account manager before the client and repository and
	 * puts prefs last, matching its constructor.
	 */
	@Provides
	@Singleton
	public UserBikeStationManager provideUserBikeStationManager(AccountManager accountManager,
														 UserBikeStationClient bikeStationClient,
														 UserBikeStationRepository bikeStationRepository,
														 SharedPreferencesRepository prefs) {
		return new SimpleUserBikeStationManager(
				this.context,
				accountManager,
				bikeStationClient,
				bikeStationRepository,
				prefs);
	}

	@Provides
	@Singleton
	public UserRideManager provideUserRideManager(
			SharedPreferencesRepository prefs,
			AccountManager accountManager,
			UserRideClient client,
			UserRideRepository repository) {
		return new SimpleUserRideManager(this.context, prefs, accountManager, client, repository);
	}

	@Provides
	@Singleton
	public RideSetManager provideRideSetManager(SharedPreferencesRepository prefs, RideSetClient client,
										 RideSetRepository repository) {
		return new SimpleRideSetManager(this.context, prefs, client, repository);
	}

	@Provides
	@Singleton
	public GeoAggloManager provideGeoAggloManager(SharedPreferencesRepository prefs, GeoAggloClient client,
										   GeoAggloRepository repository) {
		return new SimpleGeoAggloManager(this.context, prefs, client, repository);
	}

	/**
	 * Combines the account manager with the saved itinerary client and repository; the same client
	 * and repository are also handed to the user trip manager.
	 */
	@Provides
	@Singleton
	public SavedItineraryManager provideSavedItineraryManager(
			SharedPreferencesRepository prefs,
			AccountManager accountManager,
			SavedItineraryClient client,
			SavedItineraryRepository repository) {
		return new SimpleSavedItineraryManager(this.context, prefs, accountManager, client, repository);
	}

	/**
	 * Needs UserOptionsManager, and through it AccountManager, so both are built before this one;
	 * the manager it returns is then consumed by the live tracker provider.
	 */
	@Provides
	@Singleton
	public UserTraceManager provideUserTraceManager(SharedPreferencesRepository prefs,
											 UserTraceLogger userTraceLogger,
											 AccountManager accountManager,
											 UserOptionsManager userOptionsManager,
											 UserTraceRepository repository) {
		return new SimpleUserTraceManager(
				this.context,
				prefs,
				userTraceLogger,
				accountManager,
				userOptionsManager,
				repository);
	}

	/**
	 * Receives both the user trip and the saved itinerary client and repository, so a trip manager
	 * is built only once both feature areas have bindings.
	 */
	@Provides
	@Singleton
	public UserTripManager provideUserTripManager(
			SharedPreferencesRepository prefs,
			AccountManager accountManager,
			UserTripClient userTripClient,
			UserTripRepository userTripRepository,
			SavedItineraryRepository itineraryRepository,
			SavedItineraryClient itineraryClient) {
		return new SimpleUserTripManager(
				this.context,
				prefs,
				accountManager,
				userTripClient,
				userTripRepository,
				itineraryRepository,
				itineraryClient);
	}

	/**
	 * Widest provider in the module, with ten dependencies, among them the UserTraceManager and
	 * DeviceBatteryManager from this module and a LiveTrackerFeedBackManager not provided here.
	 * The method name differs from the returned type, which does not matter because Dagger keys
	 * the binding on LiveTrackerManager.
	 */
	@Provides
	@Singleton
	public LiveTrackerManager provideActivityTrackerManager(AppBus bus,
													 SharedPreferencesRepository prefs,
													 UserTraceLogger userTraceLogger,
													 LocationEventRepository locationEventRepository,
													 UserTraceRepository userTraceRepository,
													 UserTraceManager userTraceManager,
													 UserTraceEventRepository userTraceEventRepository,
													 UserTraceInfoRepository userTraceInfoRepository,
													 DeviceBatteryManager deviceBatteryManager,
													 LiveTrackerFeedBackManager liveTrackerFeedBackManager) {
		// Arguments follow the constructor's order, which puts userTraceManager ahead of
		// userTraceRepository, the reverse of the parameter list above.
		return new SimpleLiveTrackerManager(
				this.context,
				bus,
				prefs,
				userTraceLogger,
				locationEventRepository,
				userTraceManager,
				userTraceRepository,
				userTraceEventRepository,
				userTraceInfoRepository,
				deviceBatteryManager,
				liveTrackerFeedBackManager);
	}

	/**
	 * Depends on LiveTrackerManager, so the whole tracking chain, from account and options through
	 * user traces to the live tracker, is built before it; GeoLocationManager is not provided in
	 * this module.
	 */
	@Provides
	@Singleton
	public ActivityRecognitionManager provideActivityRecognitionManager(UserTraceLogger userTraceLogger,
																 LiveTrackerManager liveTrackerManager,
																 UserOptionsManager userOptionsManager,
																 SharedPreferencesRepository prefs,
																 GeoLocationManager geoLocationManager) {
		return new SimpleActivityRecognitionManager(this.context, prefs, userTraceLogger, liveTrackerManager,
				userOptionsManager, geoLocationManager);
	}

	/**
	 * Shares the geolocation manager and the user place repository bindings with other providers,
	 * so geofences and deep links see the same place data.
	 */
	@Provides
	@Singleton
	public GeofencingManager provideGeofencingManager(UserTraceLogger userTraceLogger,
											   GeoLocationManager locationManager,
											   UserPlaceRepository userPlaceRepository,
											   SharedPreferencesRepository prefs) {
		return new SimpleGeofencingManager(this.context, prefs, userTraceLogger, locationManager, userPlaceRepository);
	}

	/**
	 * Returns a concrete class rather than an interface, so the binding key is
	 * NavigationRequestManager itself and needs nothing beyond the Context.
	 */
	@Provides
	@Singleton
	public NavigationRequestManager provideNavigationRequestManager() {
		return new NavigationRequestManager(this.context);
	}

	/**
	 * The only provider here built without the Context: it takes just the group and user group
	 * clients.
	 */
	@Provides
	@Singleton
	public CommunityManager provideCommunityGroupManager(CommunityGroupClient communityGroupClient,
												  UserCommunityGroupClient userCommunityGroupClient) {
		return new InMemoryCommunityGroupManager(communityGroupClient, userCommunityGroupClient);
	}

	@Provides
	@Singleton
	public RemoteConfigManager provideFirebaseRemoteConfigManager(SharedPreferencesRepository prefs, Analytics analytics,
														   AppBus bus) {
		return FirebaseRemoteConfigManager.getInstance(prefs, analytics, bus);
	}

	@Provides
	@Singleton
	public RotationSensorManager provideRotationSensorManager() {
		return new InMemoryRotationSensorManager(this.context);
	}

	@Provides
	@Singleton
	public InAppUpdateManager provideUpdateManager(ToastManager toastManager) {
		return new PlayStoreInAppUpdateManager(this.context, toastManager);
	}

	@Provides
	@Singleton
	public AccelerometerSensorManager provideAccelerometerSensorManager() {
		return new InMemoryAccelerometerSensorManager(this.context);
	}

	/**
	 * Passes the field as context without this., which refers to the same field; the
	 * UserPlaceRepository and AccountManager it receives are the bindings shared with the
	 * providers above.
	 */
	@Provides
	@Singleton
	public DeepLinkManager provideDeepLinkManager(GeoLocationManager locationManager,
										   AccountManager accountManager,
										   ItineraryClient itineraryClient,
										   GeocodingClient geocodingClient,
										   UserPlaceRepository userPlaceRepository) {

		return new DeepLinkManager(
				context,
				locationManager,
				accountManager,
				itineraryClient,
				geocodingClient,
				userPlaceRepository);
	}

	@Provides
	@Singleton
	public ShortcutManager provideShortcutManager() {
		return new NativeShortcutManager(this.context);
	}

	/**
	 * Also consumed by the live tracker provider in this module, so under the singleton scope the
	 * tracker and any other injection site share one battery manager.
	 */
	@Provides
	@Singleton
	public DeviceBatteryManager provideDeviceBatteryManager() {
		return new InMemoryDeviceBatteryManager(this.context);
	}
}
