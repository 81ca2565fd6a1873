/*
 * Dagger MembersInjector that fills the dependency fields of SettingsDeveloperFragment. The
 * constructor keeps one Provider per dependency, and injectMembers asks each provider for a value
 * and writes it into the fragment. The bus and the toast manager are set through
 * BasePreferenceFragment_MembersInjector, which sets the fields the fragment shares with its base
 * class. All the other fields are set through the static setters in this class, which can also be
 * called one at a time to set a single field.
 */
package fr.nornetor.views.settings;

import dagger.MembersInjector;

import fr.nornetor.core.abtesting.repositories.AbTestingRepository;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.GeofencingManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.parkings.managers.BikeParkingManager;
import fr.nornetor.core.pois.managers.PoiManager;
import fr.nornetor.core.rides.managers.RideManager;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceInfoRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BasePreferenceFragment_MembersInjector;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorNavigationMapView;

import javax.inject.Provider;

public final class SettingsDeveloperFragment_MembersInjector
    implements MembersInjector<SettingsDeveloperFragment>
{

    /**
     * One provider per injected field; a value is only obtained from them when injectMembers runs,
     * not when the injector is built.
     */
    public final Provider<AppBus> busProvider;
    public final Provider<ToastManager> toastManagerProvider;
    public final Provider<Speecher> speecherProvider;
    public final Provider<SharedPreferencesRepository> prefsProvider;
    public final Provider<UserTraceLogger> userTraceLoggerProvider;
    public final Provider<UserClient> userClientProvider;
    public final Provider<GeoLocationManager> geoLocationManagerProvider;
    public final Provider<ActivityRecognitionManager> activityRecognitionManagerProvider;
    public final Provider<UserTraceRepository> userTraceRepositoryProvider;
    public final Provider<LocationEventRepository> locationEventRepositoryProvider;
    public final Provider<AccountManager> accountManagerProvider;
    public final Provider<PoiManager> poiManagerProvider;
    public final Provider<RideManager> rideManagerProvider;
    public final Provider<BikeStationManager> bssManagerProvider;
    public final Provider<BikeParkingManager> parkingManagerProvider;
    public final Provider<UserPlaceManager> userPlaceManagerProvider;
    public final Provider<UserTraceManager> userTraceManagerProvider;
    public final Provider<AbTestingRepository> abTestingRepositoryProvider;
    public final Provider<GeofencingManager> geofencingManagerProvider;
    public final Provider<UserTraceInfoRepository> userTraceInfoRepositoryProvider;
    public final Provider<NornetorNavigationMapView> mapViewProvider;

    /**
     * Stores the providers exactly as given without checking for null, so a null provider only
     * fails later with a NullPointerException inside injectMembers.
     */
    public SettingsDeveloperFragment_MembersInjector(Provider<AppBus> busProvider, Provider<ToastManager> toastManagerProvider, Provider<Speecher> speecherProvider, Provider<SharedPreferencesRepository> prefsProvider, Provider<UserTraceLogger> userTraceLoggerProvider, Provider<UserClient> userClientProvider, Provider<GeoLocationManager> geoLocationManagerProvider, Provider<ActivityRecognitionManager> activityRecognitionManagerProvider, Provider<UserTraceRepository> userTraceRepositoryProvider, Provider<LocationEventRepository> locationEventRepositoryProvider, Provider<AccountManager> accountManagerProvider, Provider<PoiManager> poiManagerProvider, Provider<RideManager> rideManagerProvider, Provider<BikeStationManager> bssManagerProvider, Provider<BikeParkingManager> parkingManagerProvider, Provider<UserPlaceManager> userPlaceManagerProvider, Provider<UserTraceManager> userTraceManagerProvider, Provider<AbTestingRepository> abTestingRepositoryProvider, Provider<GeofencingManager> geofencingManagerProvider, Provider<UserTraceInfoRepository> userTraceInfoRepositoryProvider, Provider<NornetorNavigationMapView> mapViewProvider) {
        this.busProvider = busProvider;
        this.toastManagerProvider = toastManagerProvider;
        this.speecherProvider = speecherProvider;
        this.prefsProvider = prefsProvider;
        this.userTraceLoggerProvider = userTraceLoggerProvider;
        this.userClientProvider = userClientProvider;
        this.geoLocationManagerProvider = geoLocationManagerProvider;
        this.activityRecognitionManagerProvider = activityRecognitionManagerProvider;
        this.userTraceRepositoryProvider = userTraceRepositoryProvider;
        this.locationEventRepositoryProvider = locationEventRepositoryProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.poiManagerProvider = poiManagerProvider;
        this.rideManagerProvider = rideManagerProvider;
        this.bssManagerProvider = bssManagerProvider;
        this.parkingManagerProvider = parkingManagerProvider;
        this.userPlaceManagerProvider = userPlaceManagerProvider;
        this.userTraceManagerProvider = userTraceManagerProvider;
        this.abTestingRepositoryProvider = abTestingRepositoryProvider;
        this.geofencingManagerProvider = geofencingManagerProvider;
        this.userTraceInfoRepositoryProvider = userTraceInfoRepositoryProvider;
        this.mapViewProvider = mapViewProvider;
    }

    @Override
    public void injectMembers(SettingsDeveloperFragment instance) {
        // get() is called once per provider on every injection, so whether two fragments receive
        // the same object or separate ones depends on how each provider is scoped.
        BasePreferenceFragment_MembersInjector.injectBus(instance, busProvider.get());
        BasePreferenceFragment_MembersInjector.injectToastManager(instance, toastManagerProvider.get());
        // Fields are set in the same order as the constructor parameters; none of these setters
        // reads another field, so the order matters only if a provider's get() itself has side
        // effects.
        injectSpeecher(instance, speecherProvider.get());
        injectPrefs(instance, prefsProvider.get());
        injectUserTraceLogger(instance, userTraceLoggerProvider.get());
        injectUserClient(instance, userClientProvider.get());
        injectGeoLocationManager(instance, geoLocationManagerProvider.get());
        injectActivityRecognitionManager(instance, activityRecognitionManagerProvider.get());
        injectUserTraceRepository(instance, userTraceRepositoryProvider.get());
        injectLocationEventRepository(instance, locationEventRepositoryProvider.get());
        injectAccountManager(instance, accountManagerProvider.get());
        injectPoiManager(instance, poiManagerProvider.get());
        injectRideManager(instance, rideManagerProvider.get());
        injectBssManager(instance, bssManagerProvider.get());
        injectParkingManager(instance, parkingManagerProvider.get());
        injectUserPlaceManager(instance, userPlaceManagerProvider.get());
        injectUserTraceManager(instance, userTraceManagerProvider.get());
        injectAbTestingRepository(instance, abTestingRepositoryProvider.get());
        injectGeofencingManager(instance, geofencingManagerProvider.get());
        injectUserTraceInfoRepository(instance, userTraceInfoRepositoryProvider.get());
        // The map view is also supplied by a provider, so its lifetime is set by the injection
        // graph rather than by this fragment's own view.
        injectMapView(instance, mapViewProvider.get());
    }

    /**
     * Writes straight into the fragment's field, so that field must be visible from this package;
     * there is no null check, and any earlier value is overwritten.
     */
    public static void injectSpeecher(SettingsDeveloperFragment instance, Speecher speecher) {
        instance.speecher = speecher;
    }

    /**
     * Writes straight into the fragment's field without a null check; a later call replaces the
     * value.
     */
    public static void injectPrefs(SettingsDeveloperFragment instance, SharedPreferencesRepository prefs) {
        instance.prefs = prefs;
    }

    /**
     * Writes straight into the fragment's field without a null check; a later call replaces the
     * value.
     */
    public static void injectUserTraceLogger(SettingsDeveloperFragment instance, UserTraceLogger userTraceLogger) {
        instance.userTraceLogger = userTraceLogger;
    }

    /**
     * Writes straight into the fragment's field without a null check; a later call replaces the
     * value.
     */
    public static void injectUserClient(SettingsDeveloperFragment instance, UserClient userClient) {
        instance.userClient = userClient;
    }

    public static void injectGeoLocationManager(SettingsDeveloperFragment instance, GeoLocationManager geoLocationManager) {
        instance.geoLocationManager = geoLocationManager;
    }

    public static void injectActivityRecognitionManager(SettingsDeveloperFragment instance, ActivityRecognitionManager activityRecognitionManager) {
        instance.activityRecognitionManager = activityRecognitionManager;
    }

    public static void injectUserTraceRepository(SettingsDeveloperFragment instance, UserTraceRepository userTraceRepository) {
        instance.userTraceRepository = userTraceRepository;
    }

    public static void injectLocationEventRepository(SettingsDeveloperFragment instance, LocationEventRepository locationEventRepository) {
        instance.locationEventRepository = locationEventRepository;
    }

    public static void injectAccountManager(SettingsDeveloperFragment instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectPoiManager(SettingsDeveloperFragment instance, PoiManager poiManager) {
        instance.poiManager = poiManager;
    }

    public static void injectRideManager(SettingsDeveloperFragment instance, RideManager rideManager) {
        instance.rideManager = rideManager;
    }

    /**
     * Writes straight into the fragment's field without a null check; the field is named
     * bssManager while its type is BikeStationManager.
     */
    public static void injectBssManager(SettingsDeveloperFragment instance, BikeStationManager bssManager) {
        instance.bssManager = bssManager;
    }

    /**
     * Writes straight into the fragment's field without a null check; the field is named
     * parkingManager while its type is BikeParkingManager.
     */
    public static void injectParkingManager(SettingsDeveloperFragment instance, BikeParkingManager parkingManager) {
        instance.parkingManager = parkingManager;
    }

    public static void injectUserPlaceManager(SettingsDeveloperFragment instance, UserPlaceManager userPlaceManager) {
        instance.userPlaceManager = userPlaceManager;
    }

    public static void injectUserTraceManager(SettingsDeveloperFragment instance, UserTraceManager userTraceManager) {
        instance.userTraceManager = userTraceManager;
    }

    public static void injectAbTestingRepository(SettingsDeveloperFragment instance, AbTestingRepository abTestingRepository) {
        instance.abTestingRepository = abTestingRepository;
    }

    public static void injectGeofencingManager(SettingsDeveloperFragment instance, GeofencingManager geofencingManager) {
        instance.geofencingManager = geofencingManager;
    }

    public static void injectUserTraceInfoRepository(SettingsDeveloperFragment instance, UserTraceInfoRepository userTraceInfoRepository) {
        instance.userTraceInfoRepository = userTraceInfoRepository;
    }

    /**
     * Sets only the field; it does not attach the view to any layout.
     */
    public static void injectMapView(SettingsDeveloperFragment instance, NornetorNavigationMapView mapView) {
        instance.mapView = mapView;
    }
}
