/*
 * Runs a live tracking session: start and stop bracket a session with a random id, during which
 * the location event repository records events, and at stop those events become user traces that
 * are saved and possibly uploaded. Every public start method funnels into start, which first stops
 * any running session, records battery readings, and listens for battery-state changes unless the
 * device is already charging. Pause and resume only toggle the repository and the paused flag; the
 * manual variants also store a pause or resume event at a location index. A main-looper handler
 * schedules a delayed stop, and resume cancels it. Stop derives battery drain per hour, resets
 * session state, then builds traces through createUserTracesFromLocationEvents and
 * fromLocationEvents.
 */
package fr.nornetor.core.activitytracker.managers;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import fr.nornetor.core.activitytracker.events.OnLiveTrackerPausedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerResumedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerStartedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerStoppedEvent;
import fr.nornetor.core.battery.DeviceBatteryManager;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.IntegerList;
import fr.nornetor.core.geolocation.history.LocationEvent;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.navigation.LiveStats;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.UserTraceEventType;
import fr.nornetor.core.usertraces.UserTraceInfo;
import fr.nornetor.core.usertraces.UserTraceRecordSource;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceEventRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceInfoRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertraces.utils.IfpenUtils;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.BatteryPowerUtils;
import fr.nornetor.core.utils.Durations;
import fr.nornetor.core.utils.EnergyUtils;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.services.LiveTrackerService;
import fr.nornetor.services.LiveTrackerService_;
import fr.nornetor.widgets.LiveTrackerWidgetProvider;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

public class SimpleLiveTrackerManager implements LiveTrackerManager, DeviceBatteryManager.DeviceBatteryStateListener {

    public Context context;

    public SharedPreferencesRepository prefs;
    public UserTraceLogger userTraceLogger;
    public LocationEventRepository locationEventRepository;
    public UserTraceEventRepository userTraceEventRepository;
    public UserTraceInfoRepository userTraceInfoRepository;
    public UserTraceRepository userTraceRepository;
    public UserTraceManager userTraceManager;
    public AppBus bus;
    public DeviceBatteryManager deviceBatteryManager;
    public LiveTrackerFeedBackManager liveTrackerFeedBackManager;

    /**
     * isStarted and isPaused are separate flags: start sets paused to false, stop clears both, and
     * pause and resume change only isPaused without checking isStarted.
     */
    public boolean isStarted;
    public boolean isPaused;
    public String currentItineraryId;
    /**
     * A fresh UUID for each start, null between sessions; it keys the UserTraceInfo row and the
     * pause and resume events stored for the session.
     */
    public String currentSessionId;
    public UserTraceRecordSource currentRecordSource;
    /**
     * Created lazily in stopAfterDelay on the context's main looper and null until a delayed stop
     * is first requested, which is why every use checks it for null.
     */
    public Handler handlerDelayedStop;
    /**
     * Battery readings taken at start; stop subtracts the current readings from them to get drain
     * per hour in both units.
     */
    public long startTrackBatteryPercent;
    public long startTrackBatteryUsage;
    /**
     * True if the device was charging at start or began charging during the session; when true,
     * stop skips the drain calculation because charging would distort the readings.
     */
    public boolean deviceHasBeenChargingDuringSession;

    /**
     * Notified only on stop; addListener skips a listener already in the list by equals, so each
     * one is called once.
     */
    public List<LiveTrackerListener> listeners = new ArrayList<>();

    public SimpleLiveTrackerManager(
            Context context,
            AppBus bus,
            SharedPreferencesRepository prefs,
            UserTraceLogger userTraceLogger,
            LocationEventRepository locationEventRepository,
            UserTraceManager userTraceManager,
            UserTraceRepository userTraceRepository,
            UserTraceEventRepository userTraceEventRepository,
            UserTraceInfoRepository userTraceInfoRepository,
            DeviceBatteryManager deviceBatteryManager,
            LiveTrackerFeedBackManager liveTrackerFeedBackManager) {
        this.context = context;
        this.prefs = prefs;
        this.userTraceLogger = userTraceLogger;
        this.locationEventRepository = locationEventRepository;
        this.userTraceEventRepository = userTraceEventRepository;
        this.userTraceInfoRepository = userTraceInfoRepository;
        this.userTraceRepository = userTraceRepository;
        this.userTraceManager = userTraceManager;
        this.bus = bus;
        this.deviceBatteryManager = deviceBatteryManager;
        this.liveTrackerFeedBackManager = liveTrackerFeedBackManager;
    }

    // ---------------------------------------------------
    // Record source
    // ---------------------------------------------------

    @Override
    public void updateCurrentUserTraceRecordSource(UserTraceRecordSource recordSource) {
        // Only the stored session row for currentSessionId is changed; the in-memory
        // currentRecordSource is left as set at start, so getCurrentRecordSource still returns the
        // original source.
        userTraceInfoRepository.updateRecordSourceForSession(this.currentSessionId, recordSource);
    }

    @Override
    public UserTraceRecordSource getCurrentRecordSource() {
        return currentRecordSource;
    }

    // ---------------------------------------------------
    // Start
    // ---------------------------------------------------

    @Override
    public void startManually() {
        start(UserTraceRecordSource.MANUAL, null);
    }

    @Override
    public void startFromGeoFence() {
        start(UserTraceRecordSource.ACTIVITY_DETECTION, null);
    }

    @Override
    public void startFromActivityDetection() {
        start(UserTraceRecordSource.ACTIVITY_DETECTION, null);
    }

    @Override
    public void startFromNavigation(Itinerary itinerary) {
        start(UserTraceRecordSource.NAVIGATION, itinerary);
    }

    @Override
    public void startFromNavigationRide(Itinerary itinerary) {
        start(UserTraceRecordSource.NAVIGATION_RIDE, itinerary);
    }

    public final void start(UserTraceRecordSource recordSource, Itinerary itinerary) {
        try {

            // Stopping first makes sure the previous session's traces are built and its fields
            // reset before a new session id is assigned.
            if (isStarted()) {
                stop();
            }

            userTraceLogger.addActivityTransitionInfo("[LiveTracker] Start (" + recordSource + ")");
            ExceptionsHandler.logLiveTracker("Start (" + recordSource + ")");
            ExceptionsHandler.liveTrackerStatus("Started");

            startTrackBatteryUsage = deviceBatteryManager.getBatteryLevel();
            startTrackBatteryPercent = deviceBatteryManager.getBatteryPercentage();

            // The listener is registered only when not charging; if charging starts later,
            // onBatteryStateChanged sets the flag and unregisters, so stop unregisters only in the
            // non-charging case.
            if (deviceBatteryManager.isCharging()) {
                deviceHasBeenChargingDuringSession = true;
            } else {
                deviceHasBeenChargingDuringSession = false;
                deviceBatteryManager.addBatteryStateListener(this);
            }

            // Cleanup
            createUserTracesFromLocationEvents();

            // Enable
            locationEventRepository.enable();

            // Set values
            isStarted = true;
            // The flags are set only after the leftover location events of earlier sessions have
            // been turned into traces and recording has been enabled just above, so stale sessions
            // are processed before this one begins.
            isPaused = false;
            currentItineraryId = itinerary != null ? itinerary.id : null;
            // The same id is stored in the UserTraceInfo row created next, so
            // createUserTracesFromLocationEvents can later find this session's record source and
            // itinerary.
            currentSessionId = UUID.randomUUID().toString();
            currentRecordSource = recordSource;

            // Create DB entry
            UserTraceInfo userTraceInfo = new UserTraceInfo(currentSessionId, currentRecordSource, currentItineraryId);
            userTraceInfoRepository.add(userTraceInfo);

            // Notify
            bus.post(new OnLiveTrackerStartedEvent());
            liveTrackerFeedBackManager.onLiveTrackerStarted();

            // With a null context the service start and widget update are skipped, but the session
            // fields and repository are still set up.
            if (context != null) {
                // Start Service
                if (!LiveTrackerService.isStarted()) {
                    LiveTrackerService_.IntentBuilder_ trackInIntent = LiveTrackerService_.intent(context.getApplicationContext()).extra("extra_origin", "extra_origin_manager");
                    ContextCompat.startForegroundService(context, trackInIntent.get());
                }

                updateWidget(context, true);
            }
        } catch (Exception e) {
            // Failures are handled here and not rethrown, so a start that fails partway can leave
            // some fields already set.
            ExceptionsHandler.handle(e);
        }
    }

    // ---------------------------------------------------
    // Stop
    // ---------------------------------------------------

    @Override
    public void stop() {
        try {
            // Stats are taken before the repository is disabled and reset further down, since only
            // now do the session's location events still hold the data to measure.
            LiveStats liveStats = getCurrentLiveStats();
            userTraceLogger.addActivityTransitionInfo("[LiveTracker] Stop");
            ExceptionsHandler.liveTrackerStatus("Stopped");

            // Battery usage
            if (!deviceHasBeenChargingDuringSession) {
                deviceBatteryManager.removeBatteryStateListener(this);
            }
            if (!deviceHasBeenChargingDuringSession && liveStats != null && liveStats.duration > 0) {

                // Drain is divided by the duration in hours; for example, a drop of 10 over 1800
                // seconds gives 10 / 0.5 = 20 per hour. The condition above requires a positive
                // duration, so the divisor is never zero.
                long batteryUsageLevelPerHour = (long) ((startTrackBatteryUsage - deviceBatteryManager.getBatteryLevel()) / (liveStats.duration / 3600.0));
                long batteryUsagePercentPerHour = (long) ((startTrackBatteryPercent - deviceBatteryManager.getBatteryPercentage()) / (liveStats.duration / 3600.0));

                // Only a positive percentage drain is reported; a zero or negative difference,
                // such as a reading that went up, is not sent or logged.
                if (batteryUsagePercentPerHour > 0) {
                    BatteryPowerUtils.sendUserTracePerformanceStatsToFirebase(currentRecordSource.name(), liveStats.duration, batteryUsageLevelPerHour, batteryUsagePercentPerHour, liveStats.distance);
                    userTraceLogger.addActivityTransitionInfo("[Battery] Battery usage: " + batteryUsagePercentPerHour + "%/heure");
                }
            }

            // Removes any pending delayed-stop callback so it cannot fire again after this
            // explicit stop.
            if (handlerDelayedStop != null) {
                handlerDelayedStop.removeCallbacksAndMessages(null);
            }

            // Reset values
            isStarted = false;
            // Session fields are cleared before the widget, the bus and the listeners are
            // notified, so they all observe a stopped tracker.
            isPaused = false;
            currentSessionId = null;
            currentRecordSource = null;
            currentItineraryId = null;

            // Update widget + notif
            if (context != null) {
                updateWidget(context, false);
                Notifications.cancelCurrentLiveStat(context);
            }


            // Notify
            bus.post(new OnLiveTrackerStoppedEvent(liveStats));
            liveTrackerFeedBackManager.onLiveTrackerStopped();

            // Stop tracking
            locationEventRepository.disable();

            // Reset locations
            locationEventRepository.reset();

            // The past-stats notification uses the snapshot taken at the top of stop, because the
            // repository has just been disabled and reset.
            if (context != null && liveStats != null) {
                Notifications.displayPastLiveStats(context, liveStats);
            }

            // Create trace
            createUserTracesFromLocationEvents();

            // Upload
            if (userTraceManager.isEnabled()) {
                // The traces built just above are uploaded only when the trace manager is enabled;
                // otherwise the skip is logged and a warning is written.
                userTraceManager.uploadUserTraces();
            } else {
                userTraceLogger.addActivityTransitionInfo("[Uploader] ! not enabled");
                Logs.warn(context, "UserTraces will not be uploaded : not enabled");
            }

            // Notify listeners
            for (LiveTrackerListener listener : listeners) {
                listener.onLiveTrackerStopped();
            }

            // Stop Service
            if (context != null) {
                // The service is stopped last, after traces are created, the upload is requested
                // and listeners are notified.
                LiveTrackerService.stop(context);
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    // ---------------------------------------------------
    // Delayed stop
    // ---------------------------------------------------

    @Override
    public void cancelDelayedStop() {
        // Besides logging, this only clears pending callbacks, and it does nothing more when no
        // delayed-stop handler has been created yet.
        userTraceLogger.addActivityTransitionInfo("[AR] cancel delay stop livetracker");

        if (handlerDelayedStop != null) {
            handlerDelayedStop.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void stopAfterDelay() {
        // Ignored when no session is running, so no stop can be scheduled for an idle tracker.
        if (isStarted()) {
            if (handlerDelayedStop == null) {
                handlerDelayedStop = new Handler(context.getMainLooper());
            }
            // The preference holds seconds and is multiplied by 1000; for example, 120 schedules
            // the stop after 120000 ms. Each call posts another callback, and the first one to run
            // clears all the others before calling stop.
            int delay = prefs.getInt(context.getString(R.string.prefs_user_traces_activity_detection_stop_delay_value));
            userTraceLogger.addActivityTransitionInfo("[AR] delay stop livetracker (" + Durations.formatSeconds(delay) + ")");
            handlerDelayedStop.postDelayed(() -> {
                handlerDelayedStop.removeCallbacksAndMessages(null);
                userTraceLogger.addActivityTransitionInfo("[LiveTracker] Stop after AR EXIT delay");
                stop();
            }, delay * 1000);
        }
    }

    // ---------------------------------------------------
    // Resume / Pause
    // ---------------------------------------------------

    @Override
    public void resumeFromActivityRecognition() {
        resume(UserTraceRecordSource.ACTIVITY_DETECTION);
    }

    @Override
    public void pauseFromActivityRecognition() {
        pause(UserTraceRecordSource.ACTIVITY_DETECTION);
    }

    @Override
    public void resumeManually() {
        resume(UserTraceRecordSource.MANUAL);

        // The RESUME event is stored at index count, the position the next location will take;
        // with 5 recorded locations it is index 5.
        if (locationEventRepository.count() > 0) {
            long count = locationEventRepository.count();
            userTraceEventRepository.add(getCurrentSessionId(), (int) count, UserTraceEventType.RESUME);
        }
    }

    @Override
    public void pauseManually() {
        pause(UserTraceRecordSource.MANUAL);

        // The PAUSE event is stored at count - 1, the index of the last recorded location; with 5
        // locations it is index 4, and the count > 0 check keeps the index from going negative.
        if (locationEventRepository.count() > 0) {
            long count = locationEventRepository.count();
            userTraceEventRepository.add(getCurrentSessionId(), (int) (count - 1), UserTraceEventType.PAUSE);
        }
    }

    /**
     * Re-enables recording and cancels any pending delayed stop, so activity that resumes within
     * the delay keeps the session alive.
     */
    public void resume(UserTraceRecordSource recordSource) {
        userTraceLogger.addActivityTransitionInfo("[LiveTracker] Resume (" + recordSource.getAbbreviation() + ")");
        ExceptionsHandler.liveTrackerStatus("Resumed");

        locationEventRepository.enable();
        isPaused = false;

        cancelDelayedStop();

        bus.post(new OnLiveTrackerResumedEvent());
        liveTrackerFeedBackManager.onLiveTrackerResumed();
    }

    /**
     * Disables recording without touching the session id or the delayed-stop handler, so the
     * session can still be resumed or stopped later.
     */
    public void pause(UserTraceRecordSource recordSource) {
        userTraceLogger.addActivityTransitionInfo("[LiveTracker] Pause (" + recordSource.getAbbreviation() + ")");
        ExceptionsHandler.liveTrackerStatus("Paused");

        locationEventRepository.disable();
        isPaused = true;

        // Do not notify if pause comes from AR
        if (recordSource != UserTraceRecordSource.ACTIVITY_DETECTION) {
            bus.post(new OnLiveTrackerPausedEvent());
            liveTrackerFeedBackManager.onLiveTrackerPaused();
        }
    }

    // ---------------------------------------------------
    // Getters
    // ---------------------------------------------------

    @Override
    public boolean isStarted() {
        return isStarted;
    }

    @Override
    public boolean isPaused() {
        return isPaused;
    }

    @Override
    public String getCurrentSessionId() {
        return currentSessionId;
    }

    @Override
    public LiveStats getCurrentLiveStats() {
        try {
            // Returns null when there are no events or on any exception, so callers such as stop
            // must handle a null snapshot.
            if (locationEventRepository.isEmpty()) {
                Logs.warn(this, "LocationEventRepository is empty, won't do anything");
                return null;
            }

            LocationEvent firstLocation = locationEventRepository.getFirst();
            LocationEvent lastLocation = locationEventRepository.getLast();

            LiveStats liveStats = new LiveStats();

            // If either end event or its timestamp is missing, start and end are both set to now
            // and the other metrics stay unset.
            if (firstLocation == null || firstLocation.created == null || lastLocation == null || lastLocation.created == null) {
                liveStats.startDateTime = new DateTime();
                liveStats.endDateTime = new DateTime();
            } else {
                // Duration is whole seconds by integer division; for example, events 299700 ms
                // apart give 299.
                liveStats.duration = (lastLocation.created.getMillis() - firstLocation.created.getMillis()) / 1000;
                liveStats.distance = locationEventRepository.getDistance();
                liveStats.maxSpeed = locationEventRepository.getMaxSpeed();
                liveStats.realSpeed = lastLocation.getSpeed();
                liveStats.avgSpeed = locationEventRepository.getAverageSpeed();
                liveStats.verticalGain = locationEventRepository.getVerticalGain();
                liveStats.startDateTime = firstLocation.created;
                liveStats.endDateTime = lastLocation.created;
                liveStats.calories = EnergyUtils.calculateCalories(liveStats.duration, liveStats.distance, liveStats.avgSpeed, liveStats.verticalGain);
            }

            // Set in both branches; it is null unless the session was started from navigation with
            // an itinerary.
            liveStats.itineraryId = currentItineraryId;

            return liveStats;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
        return null;
    }

    @Override
    public void addListener(LiveTrackerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // ---------------------------------------------------
    // Others
    // ---------------------------------------------------

    @Override
    public void onBatteryStateChanged(int newBatteryState) {
        if (newBatteryState == BatteryManager.BATTERY_STATUS_CHARGING) {
            // Device has been started to charge during session,
            // so disable battery calculation
            deviceHasBeenChargingDuringSession = true;
            deviceBatteryManager.removeBatteryStateListener(this);
        }
    }

    /**
     * Static so it can be called without a manager instance; it pushes the tracking state to every
     * placed instance of the widget and does nothing when none exist.
     */
    public static void updateWidget(Context context, boolean isTrackingStarted) {
        try {
            ComponentName thisWidget = new ComponentName(context, LiveTrackerWidgetProvider.class);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

            for (int widgetId : appWidgetIds) {
                LiveTrackerWidgetProvider.updateWidget(context, appWidgetManager, widgetId, isTrackingStarted);
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public void createUserTracesFromLocationEvents() {
        try {
            // Covers every session that still has location events, which includes leftovers from
            // earlier sessions; start calls this for that cleanup and stop calls it for the
            // session just ended.
            List<String> sessionIds = locationEventRepository.getSessionIds();
            userTraceLogger.addActivityTransitionInfo("[Trace] will create from locations : " + locationEventRepository.countForSession() + " loc, " + sessionIds.size() + " sessions");

            for (String sessionId : sessionIds) {
                try {
                    // Events
                    IntegerList pauseIndices = userTraceEventRepository.getPauseIndicesForSession(sessionId);

                    // User trace info
                    UserTraceInfo userTraceInfo = userTraceInfoRepository.getForSession(sessionId);
                    // A session without an info row falls back to MANUAL with no itinerary; this
                    // fallback object is only used here and is not stored.
                    if (userTraceInfo == null) {
                        userTraceInfo = new UserTraceInfo(sessionId, UserTraceRecordSource.MANUAL, null);
                    }

                    // Create traces
                    UserTraceCreationResult result = fromLocationEvents(sessionId, locationEventRepository, userTraceInfo.recordSource);

                    List<UserTrace> tracesToSave = new ArrayList<>();

                    if (result == null) {
                        Logs.warn(this, "No userTrace retrieved from locationEvents");
                        userTraceLogger.addActivityTransitionInfo("[Trace] no userTrace created from LocationEvents");
                    } else {
                        // With this preference on, invalid traces are kept for saving and DEV
                        // traces are relabeled MANUAL.
                        boolean uploadEverything = prefs.getBoolean("user_traces_upload_all_traces");

                        for (UserTrace userTrace : result.userTraces) {

                            String userTraceLabel = userTrace.toSimplifiedTitle();
                            userTrace.computedRouteId = userTraceInfo.computedRouteId;
                            userTrace.appVersion = AppUtils.getVersion(context);
                            userTrace.osVersion = android.os.Build.VERSION.RELEASE + "(API " + android.os.Build.VERSION.SDK_INT + ")";
                            userTrace.phoneModel = android.os.Build.MODEL + " " + android.os.Build.DEVICE + "(" + android.os.Build.PRODUCT + ")";
                            userTrace.deviceInfo = IfpenUtils.getSensorInfo(context);
                            userTrace.debugInfo = "";
                            // Every trace of the session gets the same pause index list read from
                            // the stored events.
                            userTrace.pauseIndices = pauseIndices;

                            if (uploadEverything && userTrace.recordSource == UserTraceRecordSource.DEV) {
                                // Upload DEV traces
                                userTrace.recordSource = UserTraceRecordSource.MANUAL;
                            }

                            if (userTrace.isValid() || uploadEverything) {
                                userTraceLogger.addActivityTransitionInfo("[Trace] will be saved : " + userTraceLabel + (!userTrace.isValid() ? " (not valid, upload asked)" : ""));
                                tracesToSave.add(userTrace);
                            } else {

                                // Location events are cleared only when the single trace of the
                                // result is invalid; with several traces, an invalid one is just
                                // skipped.
                                if (result.userTraces.size() == 1) {
                                    // Only 1 non valid => clear locations
                                    locationEventRepository.clear(sessionId);
                                }

                                userTraceLogger.addUserTraceNotValid(userTraceLabel);
                                userTraceLogger.addActivityTransitionInfo("[Trace] will not be saved (not valid) : " + userTraceLabel + (userTrace.recordSource == UserTraceRecordSource.DEV ? " (DEV)" : ""));
                            }
                        }
                    }

                    // All location event ids read for the session are saved along with the traces
                    // that passed the check above.
                    if (result != null && !tracesToSave.isEmpty()) {
                        // Save traces
                        userTraceRepository.save(tracesToSave, result.locationEventIds);
                    }
                } catch (Exception e) {
                    // Each session has its own try, so one failing session does not stop the
                    // others from being processed.
                    ExceptionsHandler.handle(e);
                }
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Reads a session's events in pages of 200 and builds one trace from all of them; with 450
     * events, pages of 200, 200 and 50 are read at offsets 0, 200 and 400. It returns null when no
     * events were read or on failure, and an empty result only when the repository argument is
     * null.
     */
    public UserTraceCreationResult fromLocationEvents(String sessionId, LocationEventRepository locationEventRepository, UserTraceRecordSource recordSource) {
        try {
            UserTraceCreationResult result = new UserTraceCreationResult();
            result.userTraces = new ArrayList<>();
            result.locationEventIds = new IdList();

            if (locationEventRepository == null) {
                return result;
            }

            List<LocationEvent> lastLocations = new LinkedList<>();

            int count = locationEventRepository.countForSession(sessionId);
            int i = 0;
            int sameLocationCount = 0;

            LocationEvent previousLocation = null;
            LocationEvent lastLocation = null;

            // Fetch locations by pages of 200
            while (count > 0) {
                int countToFetch = count < 200 ? count : 200;
                List<LocationEvent> locations = locationEventRepository.getPaginated(sessionId, i * 200, countToFetch);

                for (LocationEvent location : locations) {
                    result.locationEventIds.add(location.id);
                    lastLocation = location;

                    if (previousLocation != null) {
                        // Consecutive events with exactly equal coordinates are only counted for
                        // the log; they stay in the trace.
                        boolean sameLocation = location.geoPoint() != null
                                && previousLocation.geoPoint() != null
                                && location.geoPoint().getLatitude() == previousLocation.geoPoint().getLatitude()
                                && location.geoPoint().getLongitude() == previousLocation.geoPoint().getLongitude();
                        if (sameLocation) {
                            sameLocationCount++;
                        }
                    }

                    lastLocations.add(location);
                    previousLocation = lastLocation;
                }

                count -= countToFetch;
                i++;
            }


            if (lastLocations.isEmpty()) {
                return null;
            }

            UserTrace userTrace = new UserTrace(sessionId, lastLocations, recordSource);
            result.userTraces.add(userTrace);

            if (sameLocationCount > 0) {
                userTraceLogger.addActivityTransitionInfo("[Trace] Same locations : " + sameLocationCount);
            }

            return result;
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    // ---------------------------------------------------
    // Other class
    // ---------------------------------------------------

    public interface LiveTrackerListener {
        /**
         * Called once per stop, after traces have been created and the upload has been requested.
         */
        void onLiveTrackerStopped();
    }

    /**
     * The private constructor means only this class creates results; locationEventIds lists every
     * event read for the session, not only those in saved traces.
     */
    public static class UserTraceCreationResult {
        public List<UserTrace> userTraces;
        public IdList locationEventIds;

        private UserTraceCreationResult() {}
    }
}
