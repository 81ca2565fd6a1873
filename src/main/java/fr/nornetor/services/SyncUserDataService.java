/*
 * Runs one pass of background synchronisation as an Android started service and then stops itself.
 * start() launches it unless the static instance shows a pass is already running, and
 * onStartCommand records that instance and calls automaticRefresh. That method starts activity
 * recognition if needed and asks for missing trace permissions. When online, it also registers the
 * device, uploads traces and reports, reloads the account and refreshes the signed-in user's data
 * managers. The service stops once every refresh callback has returned, or straight away when
 * offline, with no user signed in, or on an exception.
 */
package fr.nornetor.services;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.events.ShowGrantMissingUserTracePermissionsDialogEvent;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.bikestations.managers.BikeStationManager;
import fr.nornetor.core.bikestations.managers.UserBikeStationManager;
import fr.nornetor.core.bikestations.repositories.BikeStationProviderRepository;
import fr.nornetor.core.bikestations.repositories.BikeStationRepository;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.bikestations.webservices.BikeStationClient;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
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
import fr.nornetor.core.utils.UserPermissionsUtils;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.base.BaseService;
import fr.nornetor.views.MainActivity_;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Automatic sync of data when needed.
 */
public class SyncUserDataService extends BaseService {

    /**
     * All these fields stay null until inject() runs. automaticRefresh reads them, so it must not
     * be called before injection.
     */
    @Inject
    public AccountManager accountManager;
    @Inject
    public BikeStationManager bssManager;
    @Inject
    public BikeParkingManager parkingManager;
    @Inject
    public GeoLocationManager geoLocationManager;
    @Inject
    public GeoAggloManager geoAggloManager;
    @Inject
    public UserPlaceManager userPlaceManager;
    @Inject
    public UserTripManager userTripManager;
    @Inject
    public SavedItineraryManager savedItineraryManager;
    @Inject
    public UserBikeStationManager userBikeStationManager;
    @Inject
    public UserRideManager userRideManager;
    @Inject
    public NavigationManager navigationManager;
    @Inject
    public ReportManager reportManager;
    @Inject
    public PushNotificationClient pushNotificationClient;
    @Inject
    public RideManager rideManager;
    @Inject
    public PoiManager poiManager;
    @Inject
    public RideSetManager rideSetManager;
    @Inject
    public ActivityRecognitionManager activityRecognitionManager;
    @Inject
    public BikeStationRepository bssRepository;
    @Inject
    public UserBikeStationRepository userBikeStationRepository;
    @Inject
    public BikeStationProviderRepository bssProviderRepository;
    @Inject
    public BikeStationClient bikeStationClient;
    @Inject
    public RideRepository rideRepository;
    @Inject
    public Analytics analytics;
    @Inject
    public UserClient userClient;
    @Inject
    public UserTraceManager userTraceManager;
    @Inject
    public UserTraceRepository userTraceRepository;

    /**
     * This is non-null only between onStartCommand and stop or onDestroy. start() treats it as the
     * running flag, so a second start while a pass is active does nothing.
     */
    public static SyncUserDataService instance;

    //region START / STOP

    public static void start(Context context) {
        // Exceptions raised while starting the service go to ExceptionsHandler instead of reaching
        // the caller.
        try {
            if (instance != null) {
                Logs.warn(SyncUserDataService.class, "already started, don't do anything");
            } else {
                // The intent is built from the application context and started from it, whatever
                // context the caller holds.
                Intent intent = new Intent(BaseApplication.getAppContext(), SyncUserDataService_.class);
                BaseApplication.getAppContext().startService(intent);
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public void inject() {
        ((App) getApplication()).getDirectInjector().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        try {
            // This is set before automaticRefresh because that method can call stop()
            // synchronously, for example when offline. If instance were still null, stop() would
            // only log and the service would keep running.
            instance = this;
            automaticRefresh();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            // An exception aborts the pass. stop clears instance so that a later start() can
            // launch the service again.
            stop();
        }

        // "START_NOT_STICKY" for this particular case
        // because we would like to prevent the service from being restarted if it gets terminated for any reason
        return android.app.Service.START_NOT_STICKY;
    }

    //endregion START / STOP

    //region METHODS

    public void automaticRefresh() {
        // Start the activity recognition if the setting is enabled and it is not running yet
        if (activityRecognitionManager.isEnabled() && !activityRecognitionManager.isRunning()) {
            // Runs on every pass but only acts when the setting is on and recognition is not
            // already running, so repeated passes do not restart it.
            activityRecognitionManager.start(ActivityRecognitionManager.InteractionSource.SYNC_USER_DATA);
        }

        if (UserPermissionsUtils.isMissingPermission(context, userTraceManager, activityRecognitionManager)) {
            // Only posts an event on the bus. The sync carries on without waiting for the user's
            // answer.
            bus.post(new ShowGrantMissingUserTracePermissionsDialogEvent());
        }
        // Without a connection nothing is uploaded or refreshed, and the pass ends at once.
        if (Internet.isAvailable(context)) {
            if (accountManager.isUserConnected() && !accountManager.isDeviceRegistered()) {
                // Device registration is tried only for a signed-in user whose device is not
                // registered yet, so it is skipped on later passes once registered.
                accountManager.createDeviceNotificationToken();
            }

            if (userTraceRepository.needSync()) {
                userTraceManager.uploadUserTraces();
            }

            // stop() below depends only on the refresh callbacks, so these uploads and the account
            // reload are not waited for.
            reportManager.uploadReports();
            loadAccount();

            // Only the user-specific managers are refreshed. With no user signed in the list stays
            // empty.
            List<RefreshableDataManager> dataManagersToSync = new ArrayList<>();
            if (accountManager.isUserConnected()) {
                dataManagersToSync.add(userBikeStationManager);
                dataManagersToSync.add(userRideManager);
                dataManagersToSync.add(userPlaceManager);
                dataManagersToSync.add(userTripManager);
            }

            if (!dataManagersToSync.isEmpty()) {
                // Counts finished refreshes: each callback adds one element, and the stored 0 is
                // never read. With a signed-in user there are four managers, so the fourth
                // callback sees size 4 and stops the service. If any refresh never calls back, the
                // service keeps running.
                List<Integer> doneDataManagers = new ArrayList<>();
                for (RefreshableDataManager dataManager : dataManagersToSync) {
                    dataManager.refresh(() -> {
                        doneDataManagers.add(0);
                        if (doneDataManagers.size() == dataManagersToSync.size()) {
                            stop();
                        }
                    });
                }
            } else {
                // There is nothing to wait for, so the pass ends here.
                stop();
            }
        } else {
            stop();
        }
    }

    /**
     * Fetches the signed-in user's account from the server and, on success, posts
     * OnUserAccountUpdatedEvent so that listeners pick up the change.
     */
    public void loadAccount() {
        if (accountManager.isAvailable() && accountManager.isUserConnected()) {
            User user = accountManager.getUser();
            userClient.getUserAccount(user.getId(), new NornetorCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    bus.post(new OnUserAccountUpdatedEvent());
                }

                @Override
                public void onFailure(ClientFailure clientFailure) {
                    if (clientFailure.getType() == ClientFailure.Type.NOT_FOUND
                            || clientFailure.getType() == ClientFailure.Type.FORBIDDEN
                            || clientFailure.getType() == ClientFailure.Type.UNAUTHORIZED) {
                        // A missing, forbidden or unauthorized account reopens MainActivity.
                        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
                        // a service context. Any other failure type is ignored.
                        MainActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
                    }
                }
            });
        }
    }

    /**
     * This is static so callbacks and the error path can end the pass without holding the service.
     * stopSelf is requested before instance is cleared, and a second call only logs.
     */
    public static void stop() {
        if (instance != null) {
            instance.stopSelf();
            instance = null;
        } else {
            Logs.warn(SyncUserDataService.class, "already stopped");
        }
    }

    @Override
    public void onDestroy() {
        // Also clears instance when the system destroys the service without stop() being called,
        // so start() is not blocked afterwards.
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is reached only through start().
        return null;
    }

    //endregion METHODS

}
