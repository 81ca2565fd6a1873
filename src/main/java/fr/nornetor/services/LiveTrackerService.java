/*
 * Records a live trip while running as a service. It starts tracking only when the start intent
 * carries a non-empty "extra_origin" extra: it then marks itself in the static instance, registers
 * as location listener and, if enabled, accelerometer listener, and raises location accuracy. Each
 * location update during an active, unpaused tracker session feeds the feedback manager, stores a
 * LocationEvent with the accelerometer values buffered since the previous fix, then posts live
 * stats on the bus and refreshes the stats notification. stop(context) undoes the listener and
 * accuracy settings, adds a geofence at the last known position and stops the service.
 */
package fr.nornetor.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.events.LiveTrackerStatsUpdatedEvent;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.activitytracker.managers.GeofencingManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerFeedBackManager;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.common.IntegerList;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.geolocation.history.LocationEvent;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.navigation.LiveStats;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.shortcuts.ShortcutManager;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseService;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class LiveTrackerService extends BaseService implements GeoLocationManager.OnAccelerometerChangedListener, GeoLocationManager.OnLocationChangedListener
{
    // Id of the persistent live stats notification
    private static final int LIVE_STATS_ID = 2701;

    /**
     * Set only on the app-launched branch of onStartCommand and cleared in stop and onDestroy;
     * isStarted reads it, so a system-started instance never counts as started.
     */
    public static LiveTrackerService instance = null;

    // Accelerometer datas received since the last recorded location
    public IntegerList lastAccelerometerDatas = new IntegerList();

    // Manager
    @Inject public GeoLocationManager geoLocationManager;
    @Inject public LiveTrackerManager liveTrackerManager;
    @Inject public ActivityRecognitionManager activityRecognitionManager;
    @Inject public LocationEventRepository locationEventRepository;
    @Inject public GeofencingManager geofencingManager;
    @Inject public ToastManager toastManager;
    @Inject public Analytics analytics;
    @Inject public NavigationManager navigationManager;
    @Inject public LiveTrackerFeedBackManager liveTrackerFeedBackManager;
    @Inject public UserTraceLogger userTraceLogger;
    @Inject public ShortcutManager shortcutManager;
    @Inject public SharedPreferencesRepository prefs;
    @Inject public UserTraceManager userTraceManager;

    /**
     * Built once in onCreate on API 23 and above and passed back when the notification is
     * refreshed; it stays null on older versions.
     */
    public NotificationCompat.Builder notificationBuilder = null;

    public static boolean isStarted() {
        return instance != null;
    }

    /**
     * The teardown in stopLiveStats runs before stopSelf, while the listeners are still
     * registered; instance is cleared afterwards. The context argument is not read.
     */
    public static void stop(final Context context) {
        if (isStarted()) {
            instance.stopLiveStats();
            instance.stopSelf();
            instance = null;
        } else {
            Logs.warn(LiveTrackerService.class, "already stopped");
        }
    }

    @Override
    public void inject() {
        ((App) getApplication()).getDirectInjector().inject(this);
    }

    @Override
    public void onCreate() {

        Logs.canPrint();
        // context is assigned before the notification below and before onStartCommand and
        // onLocationChanged use it.
        context = getApplication();

        // Api 23 : add a persistent notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above the service goes foreground at creation with an empty LiveStats
            // and unpaused state, before super.onCreate runs.
            notificationBuilder = Notifications.getStatsNotification(context, null, context.getString(R.string.common_yourTrip), Notifications.getLiveStatsChannelId(context), new LiveStats(), true, false);
            startForeground(LIVE_STATS_ID, notificationBuilder.build());
        }

        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);
        try {

            Logs.canPrint();

            // Records whether the device is in Doze mode at each start.
            userTraceLogger.addActivityTransitionInfo("\n[LiveTracker] service starting (" + ((AppUtils.isInDozeMode(context))? "Doze mode":"Not Doze mode") +")");

            // Only start when launched by the app, not when restarted by the system
            String origin = intent.getStringExtra("extra_origin");
            if (!Strings.isNullOrEmpty(origin)) {

                // Reached only when the origin extra is non-empty; the system-restart branch never
                // sets instance.
                instance = this;

                Analytics.goal("UseLiveTracker");
                analytics.view("RecordUserTraceInBackground");
                // Accelerometer registration is governed by userTraceManager, whereas
                // onAccelerationChanged and onLocationChanged check a separate preference before
                // buffering or saving values.
                if (userTraceManager.isAccelerometerEnabled()) {
                    geoLocationManager.addAccelerometerListener(this);
                }
                geoLocationManager.addLocationListener(this);
                geoLocationManager.enableHighAccuracy();
                // Accurate-location filtering is on unless the developer preference disables it;
                // stopLiveStats disables it in either case.
                if(!prefs.getBoolean("prefs_developer_disable_location_filtering")){
                    userTraceLogger.addActivityTransitionInfo("[Loc] enable filterOnlyAccurateLocation");
                    geoLocationManager.enableFilterOnlyAccurateLocations();
                }
                shortcutManager.updateShortcuts();
                userTraceLogger.addActivityTransitionInfo("\n[LiveTracker] service started");
                toastManager.showMessageWithIcon(R.string.itinerary_action_go, R.drawable.logo_nornetor_green);
            } else {
                if (Logs.canPrint()) {
                    Logs.warn(this, "LiveTrackerService should not start : it has been called by the system");
                }
                userTraceLogger.addActivityTransitionInfo("\n[LiveTracker] service not starting (system)");
                // Stops a system-started service right away; START_NOT_STICKY below is still
                // returned.
                stopSelf();
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
        // Returned on every path, including after a caught exception, so the system does not
        // recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        instance = null;
        // Cancels the stats notification by the same id that startForeground used.
        Notifications.cancelNotification(context,LIVE_STATS_ID);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(final LocationUpdatedEvent event) {
        try {

            // Feedback and storage run only while the tracker is started and not paused; otherwise
            // control goes straight to the stats update, so a paused session still refreshes its
            // notification with the paused flag.
            if((liveTrackerManager.isStarted() && !liveTrackerManager.isPaused())) {

                liveTrackerFeedBackManager.onLocationUpdated(event.geoPoint);

                LocationEvent locationEvent = null;

                if (locationEventRepository.isEnabled() ) {

                    // With the preference on, the buffered values are attached to this event and
                    // the buffer is replaced, so each accelerometer value belongs to exactly one
                    // stored location.
                    if (prefs.getBoolean(context.getString(R.string.prefs_user_traces_enable_accelerometer_value))) {
                        //add accelerometer datas
                        locationEvent = locationEventRepository.add(liveTrackerManager.getCurrentSessionId(),event.location, lastAccelerometerDatas);
                        //reset computation array
                        lastAccelerometerDatas = new IntegerList();
                    } else {
                        //only location datas
                        locationEvent = locationEventRepository.add(liveTrackerManager.getCurrentSessionId(), event.location);
                    }


                    // add may return null, in which case the event gets no history here.
                    if (locationEvent != null) {
                        userTraceLogger.addDebugInfo(locationEvent.toCSV());
                        event.setHistory(locationEvent);
                    }
                }

                // Returns before the stats update when the event has no geoPoint or no history;
                // history is set above only when the repository is enabled and add returned an
                // event.
                if ( event.geoPoint == null || event.history == null) {
                    if (Logs.canPrint()) {
                        String error = "GeoPoint is null (" + event.geoPoint + ") or history is null (" + event.history + ")";
                    }
                    return;
                }
            }

            // update stats
            LiveStats liveStats = liveTrackerManager.getCurrentLiveStats();
            // When no stats are available nothing is posted and the notification is left as it
            // was.
            if (liveStats != null) {
                bus.post(new LiveTrackerStatsUpdatedEvent(liveStats));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Calling startForeground again with the same id replaces the notification
                    // content, reusing the builder made in onCreate.
                    startForeground(LIVE_STATS_ID, Notifications.getStatsNotification(context, notificationBuilder, context.getString(R.string.common_yourTrip), Notifications.getLiveStatsChannelId(context), liveStats, true, liveTrackerManager.isPaused()).build());
                } else {
                    // Below API 23 the service is not foreground, so stats are shown as an
                    // ordinary notification.
                    Notifications.displayCurrentLiveStats(context, liveStats, liveTrackerManager.isPaused());
                }
            } else {
                Logs.canPrint();
            }

        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }

    }

    public void stopLiveStats() {

        try {

            Logs.canPrint();
            // When a location is known, a geofence is added at it before the location listener is
            // removed.
            if (geoLocationManager.hasGeoLocation()) {
                geofencingManager.addGeofence(geoLocationManager.getCurrentLocationAsGeoPoint());
            }

            userTraceLogger.addDebugInfo("---------------------");
            geoLocationManager.removeAccelerometerListener(this);
            geoLocationManager.removeLocationListener(this);

            // High accuracy is left on while navigation is started, since navigation uses the same
            // GeoLocationManager.
            if (!navigationManager.isStarted()) {
                // Navigation is not started so disable high accuracy
                geoLocationManager.disableHighAccuracy();
            }
            userTraceLogger.addActivityTransitionInfo("[Loc] disable filterOnlyAccurateLocation");
            // Filtering is disabled unconditionally, even when it was never enabled because of the
            // developer preference.
            geoLocationManager.disableFilterOnlyAccurateLocations();
            shortcutManager.updateShortcuts();
        } catch (final Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public void onAccelerationChanged(Integer newAcceleration) {
        // Values are buffered only under the same conditions that make onLocationChanged store
        // them, so the buffer does not fill while paused or disabled.
        if (liveTrackerManager.isStarted() && !liveTrackerManager.isPaused() && locationEventRepository.isEnabled()
                && prefs.getBoolean(context.getString(R.string.prefs_user_traces_enable_accelerometer_value))) {
            // The buffer grows until the next stored location takes and resets it.
            lastAccelerometerDatas.add(newAcceleration);
        }
    }
}
