/*
 * Android started service that brings the app's locally held data up to date and then stops
 * itself. Each start reads two preference flags and takes one of three paths: a full manual
 * refresh when "base_data_needs_reloading" is set, a user-oriented automatic refresh when
 * "base_data_loaded" is set, and otherwise a first-time init of the base managers. The static
 * instance field is shared by every path: onStartCommand sets it, stop() and onDestroy clear it,
 * and start() reads it to avoid starting a second copy. Refreshes run asynchronously; listeners
 * count completions and call stop() once the last expected manager reports back.
 */
package fr.nornetor.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.events.ShowGrantMissingUserTracePermissionsDialogEvent;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.repositories.dbflow.DbFlowPrecachedDatabase;
import fr.nornetor.core.common.repositories.dbflow.DbFlowUserRelatedDatabase;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.GeoPoint;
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
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.events.OnUserAccountUpdatedEvent;
import fr.nornetor.core.user.webservices.PushNotificationClient;
import fr.nornetor.core.user.webservices.UserClient;
import fr.nornetor.core.userplaces.managers.UserPlaceManager;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertrips.managers.UserTripManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Objects;
import fr.nornetor.core.utils.UserPermissionsUtils;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.base.BaseService;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.events.OnBaseAppDataLoadedEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@SuppressWarnings("unused")
public class RefreshDataService extends BaseService {

    /**
     * Holds the running service. It is set in onStartCommand, not onCreate, and cleared both in
     * stop() and in onDestroy, so it is null after any way the service ends, including the direct
     * stopSelf() in initData.
     */
    public static RefreshDataService instance;

    @Inject public SharedPreferencesRepository prefs;

    // Repositories
    @Inject public BikeStationRepository bssRepository;
    @Inject public UserBikeStationRepository userBikeStationRepository;
    @Inject public BikeStationProviderRepository bssProviderRepository;
    @Inject public RideRepository rideRepository;
    @Inject public UserTraceRepository userTraceRepository;
    @Inject public LocationEventRepository locationEventRepository;

    // Clients (Web services)
    @Inject public UserClient userClient;
    @Inject public BikeStationClient bikeStationClient;
    @Inject public PushNotificationClient pushNotificationClient;

    // Analytics
    @Inject public Analytics analytics;

    // Managers
    @Inject public UserTraceManager userTraceManager;
    @Inject public BikeStationManager bssManager;
    @Inject public UserBikeStationManager userBikeStationManager;
    @Inject public GeoAggloManager geoAggloManager;
    @Inject public RideManager rideManager;
    @Inject public RideSetManager rideSetManager;
    @Inject public UserRideManager userRideManager;
    @Inject public BikeParkingManager parkingManager;
    @Inject public ReportManager reportManager;
    @Inject public PoiManager poiManager;
    @Inject public LiveTrackerManager liveTrackerManager;
    @Inject public ActivityRecognitionManager activityRecognitionManager;
    @Inject public NavigationManager navigationManager;
    @Inject public GeoLocationManager geoLocationManager;
    @Inject public AccountManager accountManager;
    @Inject public UserPlaceManager userPlaceManager;
    @Inject public UserTripManager userTripManager;
    @Inject public SavedItineraryManager savedItineraryManager;

    /**
     * Entry point used instead of calling startService directly. The database cleanup runs on
     * every call, even when the service is already running, and an IOException there is only
     * reported so the start still happens. Any other exception is also handed to ExceptionsHandler
     * instead of reaching the caller.
     */
    public static void start(Context context) {
        try {
            try {
                DbFlowPrecachedDatabase.cleanOldDatabaseVersion(context);
                DbFlowUserRelatedDatabase.cleanOldDatabaseVersion(context);
            } catch (IOException e) {
                ExceptionsHandler.handle(e);
            }
            if (RefreshDataService.instance != null) {
                Logs.warn(RefreshDataService.class, "already started, don't do anything");
                return;
            }
            // Uses the application context, so the caller's context is only needed for the cleanup
            // step above.
            final Intent intent = new Intent(BaseApplication.getAppContext(), RefreshDataService_.class);
            BaseApplication.getAppContext().startService(intent);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);
        try {
            // Set before branching so that stop(), which is static and reached from callbacks, can
            // always find this service.
            RefreshDataService.instance = this;
            // The reloading flag is checked first, so when both flags are true the manual path
            // wins; manualRefresh then clears base_data_loaded itself.
            if (prefs.getBoolean("base_data_needs_reloading")) {
                manualRefresh();
            } else if (prefs.getBoolean("base_data_loaded")) {
                automaticRefresh();
            } else initData();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            // A failure in any path ends the service at once, because no completion callback would
            // otherwise arrive to stop it.
            stop();
        }

        // START_NOT_STICKY: if the system kills the service it is not recreated; the next run must
        // come from start().
        return Service.START_NOT_STICKY;
    }

    @Override
    public void inject() {
        ((App) getApplication()).getDirectInjector().inject(this);
    }

    // Injecter, fetcher les données et charger les managers
    // A faire dans le cas d'une première installation de l'application
    public void initData() {
        // Eight base managers get a synchronous init() with no network check. Setting
        // base_data_loaded afterwards sends every later start to automaticRefresh.
        List<RefreshableDataManager> refreshApis = new ArrayList<>();
        refreshApis.add(bssManager);
        refreshApis.add(geoAggloManager);
        refreshApis.add(parkingManager);
        refreshApis.add(reportManager);
        refreshApis.add(poiManager);
        refreshApis.add(rideManager);
        refreshApis.add(rideSetManager);
        refreshApis.add(savedItineraryManager);

        // do nothing, just call init()
        for (final RefreshableDataManager manager : refreshApis) {
            manager.init();
        }

        prefs.editBoolean("base_data_loaded", true);
        // Calls stopSelf() directly rather than stop(); onDestroy then clears instance.
        stopSelf();
    }

    /**
     * User account refresh
     * tracker needs synchronization
     * insert current station favorites of user
     * ride favorites need refresh
     * Uploading the traces produced
     **/
    public void automaticRefresh() {
        // Check if activity recognition is enabled and not running and start it
        if (activityRecognitionManager.isEnabled() && !activityRecognitionManager.isRunning()) {
            // This step and the permission check below run even without a network connection.
            activityRecognitionManager.start(ActivityRecognitionManager.InteractionSource.SYNC_USER_DATA);
        }

        // Check if permissions necessary to receive background traces are missing
        if (UserPermissionsUtils.isMissingPermission(context, userTraceManager, activityRecognitionManager)) {
            bus.post(new ShowGrantMissingUserTracePermissionsDialogEvent());
        }

        // When offline, nothing else is attempted and the service stops right away.
        if (Internet.isAvailable(context)) {
            // ----- Nearby bike stations -----
            if (bssManager.isEnabled()) {
                // The refresh is centred on the device's current location as reported by
                // geoLocationManager.
                final GeoPoint userPosition = geoLocationManager.getCurrentLocationAsGeoPoint();
                bssManager.refreshNearbyBikeStations(userPosition);
            }

            // ----- Create push notification token -----
            if (accountManager.isUserConnected() && !accountManager.isDeviceRegistered()) {
                // A token is only requested for a signed-in user whose device is not yet
                // registered.
                accountManager.createDeviceNotificationToken();
            }

            // ----- Create traces from local events -----
            if (!liveTrackerManager.isStarted()) {
                // Local location events become traces only while live tracking is off.
                liveTrackerManager.createUserTracesFromLocationEvents();
            }

            // ----- User traces -----
            // Here we check that there are traces to synchronize
            if (userTraceRepository.needSync()) {
                userTraceManager.uploadUserTraces();
            }

            // ----- Upload incident ----
            reportManager.uploadReports();

            // ----- User account -----
            loadAccount();

            // ----- User managers and their data -----
            List<RefreshableDataManager> refreshApis = new ArrayList<>();
            // The user-specific managers are refreshed only for a signed-in user. Otherwise the
            // list stays empty and the else branch below stops the service.
            if (accountManager.isUserConnected()) {
                refreshApis.add(userBikeStationManager);
                refreshApis.add(userRideManager);
                refreshApis.add(userPlaceManager);
                refreshApis.add(userTripManager);
            }

            if (!refreshApis.isEmpty()) {
                // Completion counter. Each callback appends one element, and the callback that
                // makes the size equal the manager count stops the service. Example: with four
                // managers, the fourth callback brings the size to 4 and calls stop().
                final List<Integer> refreshedManagers = new ArrayList<>();

                for (final RefreshableDataManager manager : refreshApis) {
                    manager.refresh(() -> {
                        refreshedManagers.add(0);
                        if (refreshedManagers.size() == refreshApis.size()) {
                            stop();
                        }
                    });
                }
            } else stop();
        } else stop();
    }

    public void manualRefresh() {
        // Cleared first so the data counts as loaded again only after the whole chain below
        // finishes. If the device is offline, base_data_needs_reloading stays true and the next
        // start retries this path.
        prefs.editBoolean("base_data_loaded", false);
        if (Internet.isAvailable(context)) {
            final List<RefreshableDataManager> managers = new ArrayList<>();
            managers.add(geoAggloManager);
            managers.add(parkingManager);
            managers.add(poiManager);
            managers.add(reportManager);
            managers.add(rideManager);
            managers.add(rideSetManager);

            // Same counting scheme as in automaticRefresh. Here it is guarded by a lock on the
            // managers list because the callbacks may arrive concurrently.
            final List<Integer> refreshedManagers = new ArrayList<>();
            for (final RefreshableDataManager manager : managers) {
                manager.refresh(new RefreshableDataManager.RefreshDataListener() {
                    @Override
                    public void onDataRefreshed() {
                        final String msg = "Manager " + Objects.name(manager) + " refreshed";
                        synchronized (managers) {
                            refreshedManagers.add(0);
                            // With six managers, the sixth callback starts the saved-itinerary
                            // refresh. Only when that refresh reports back are the flags updated
                            // and the service stopped.
                            if (refreshedManagers.size() == managers.size()) {
                                // Cas particulier, on charge le gestionnaire des itinéraires sauvegardés
                                // après le chargement des différents contextes espace-temps
                                savedItineraryManager.refresh(new RefreshableDataManager.RefreshDataListener() {
                                    @Override
                                    public void onDataRefreshed() {
                                        // After this, the next start takes the automatic path.
                                        prefs.editBoolean("base_data_loaded", true);
                                        prefs.editBoolean("base_data_needs_reloading", false);
                                        // Notifies listeners on the bus that the base data is
                                        // ready.
                                        bus.post(new OnBaseAppDataLoadedEvent());
                                        stop();
                                    }
                                });

                            }
                        }
                    }
                });
            }
        } else stop();
    }

    /**
     * Load user account and send event to update the user views
     */
    public void loadAccount() {
        // ----- User Account -----
        if (accountManager.isAvailable() && accountManager.isUserConnected()) {
            final User user = accountManager.getUser();
            // The account returned on success is not stored here. Success only posts an event so
            // that subscribers can update the user views.
            userClient.getUserAccount(user.getId(), new NornetorCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    // Declencher l'évènement uniquement si les données ont évoluées ?
                    bus.post(new OnUserAccountUpdatedEvent());
                }

                @Override
                public void onFailure(ClientFailure error) {
                    // Account no longer accessible: restart the main activity
                    if (error.getType() == ClientFailure.Type.NOT_FOUND ||
                            error.getType() == ClientFailure.Type.FORBIDDEN ||
                            error.getType() == ClientFailure.Type.UNAUTHORIZED) {
                        // FLAG_ACTIVITY_NEW_TASK is required by Android when an activity is
                        // started from a non-activity context such as this service.
                        MainActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
                    }
                }
            });
        }
    }

    /**
     * Static so completion callbacks and error paths can end whatever instance is running. A
     * second call finds instance null and only logs a warning.
     */
    public static void stop() {
        final Service service = RefreshDataService.instance;
        if (service != null) {
            service.stopSelf();
            // Cleared after stopSelf() so start() can launch a fresh service.
            RefreshDataService.instance = null;
        } else {
            Logs.warn(RefreshDataService.class, "already stopped");
        }
    }

    @Override
    public void onDestroy() {
        // Covers endings that skip stop(), such as initData's stopSelf() or the system destroying
        // the service.
        instance = null;
        super.onDestroy();
    }
}
