/*
 * Runs turn-by-turn guidance as an Android foreground service. When started, it hands the current
 * navigation request to the navigation manager and feeds it device locations. It relays the
 * manager's lifecycle, progress and recalculation callbacks to the feedback manager, the live
 * tracker and the event bus. It also turns bus events (pause, resume, continue, recalculate, stop)
 * into manager calls. State shared across these paths includes the static running instance, an
 * arrival flag that gates location updates, the time of the last progress change, and the type of
 * the recalculation in flight.
 */
package fr.nornetor.services;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.navigation.InMemoryNavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationFeedBackManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.NavigationRequest;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.navigation.RecalculationType;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionEvent;
import fr.nornetor.core.navigation.events.OnNavigationContinuedUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationPreparationEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationReachedArrivalEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculFailedEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculSuccessEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculatingEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.navigation.events.PauseNavigationEvent;
import fr.nornetor.core.navigation.events.RecalculateNavigationEvent;
import fr.nornetor.core.navigation.events.ResumeNavigationEvent;
import fr.nornetor.core.navigation.events.StopNavigationEvent;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.user.managers.UserOptionsManager;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.ItineraryWaypoints;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.Notifications;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseService;
import fr.macs.tourism.R;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

/**
 * Acts as the single listener for navigation lifecycle, progress and recalculation callbacks and
 * for location updates. It registers itself with the managers in onStartCommand and unregisters
 * from location updates when navigation stops or the service is destroyed.
 */
public class NavigationGuideService extends BaseService implements
        NavigationManager.NavigationLifecycleListener,
        NavigationManager.NavigationProgressListener,
        NavigationManager.NavigationRecalculateListener,
        GeoLocationManager.OnLocationChangedListener {

    /**
     * Set in onCreate and cleared by stop and onDestroy. It lets static callers stop the service
     * or update its notification without holding a reference; while it is null, both static
     * methods do nothing beyond logging.
     */
    public static NavigationGuideService instance;

    /**
     * One id serves the foreground notification, the notify fallback in displayNotification and
     * the cancel in onDestroy, so all three act on the same notification.
     */
    private static final int NOTIFICATION_ID = 2401;

    /**
     * These collaborators are filled by inject(), which goes through the application's direct
     * injector; onCreate touches speecher only after super.onCreate has run.
     */
    @Inject public NavigationManager navigationManager;
    @Inject public NavigationRequestManager navigationRequestManager;
    @Inject public GeoLocationManager geoLocationManager;
    @Inject public NavigationFeedBackManager navigationFeedBackManager;
    @Inject public SharedPreferencesRepository prefs;
    @Inject public LiveTrackerManager liveTrackerManager;
    @Inject public Speecher speecher;
    @Inject public ItineraryClient itineraryClient;
    @Inject public UserTraceLogger userTraceLogger;
    @Inject public UserOptionsManager userOptionsManager;

    /**
     * Updated on every progress callback. recalculateNavigation uses it to tell whether guidance
     * was still advancing in the last 10 seconds when the GPS accuracy is poor.
     */
    public DateTime lastProgressChangedDateTime;
    /**
     * Recorded just before a recalculation is requested. onNavigationRecalculationSuccess reads
     * its behavior to decide how the new itinerary replaces the old one in the request.
     */
    public RecalculationType lastRecalulationType;
    /**
     * Started when the manager reports that recalculation has begun, and stopped by whichever of
     * the success or failure callbacks arrives.
     */
    public Trace firebaseRecalculateTrace;

    /**
     * Once true, location updates are no longer passed to the navigation manager.
     * onNavigationStarted resets it, so a new navigation receives locations again.
     */
    public boolean hasReachedArrival = false;
    
    /**
     * Stops the running instance and drops the static reference right away, so a second call only
     * logs a warning. Any exception is handed to the shared handler rather than thrown to the
     * caller.
     */
    public static void stop(Context context) {
        try {
            if (instance != null) {
                instance.stopSelf();
                instance = null;
            }
            else {
                Logs.warn(NavigationGuideService.class, "already stopped");
            }
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Returning null means the service cannot be bound; it is driven only by start commands and
     * bus events.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Enters the foreground before super.onCreate and before any injected field is used. The
     * notification needs only the application context, which is assigned first.
     */
    @Override
    public void onCreate() {

        Logs.canPrint();

        context = getApplication();
        // On API levels below 23 no foreground notification is posted here; displayNotification
        // falls back to a plain notify in that case as well.
        if (Build.VERSION.SDK_INT >= 23) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Notifications.getNavigationChannelId(context))
                    .setContentTitle(context.getString(R.string.common_yourTrip))
                    .setColor(ContextCompat.getColor(context, R.color.nornetor_primary))
                    .setSmallIcon(R.drawable.ic_itinerary_go);

            startForeground(NOTIFICATION_ID, builder.build());
        }

        super.onCreate();

        try {
            // Publishing the instance only after super.onCreate means the static helpers see it
            // only once the injected fields are in place.
            instance = this;

            if (speecher != null) {
                speecher.init();
            }
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public void inject() {
        ((App)getApplication()).getDirectInjector().inject(this);
    }

    /**
     * Returns START_NOT_STICKY on every path, so the system does not restart the service with a
     * null intent after killing it. The request is read from the request manager, not from the
     * intent. An empty itinerary list stops the service before any listener is registered.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        try {
            NavigationRequest navigationRequest = navigationRequestManager.getCurrentNavigationRequest();

            if (navigationRequest.getItineraries().isEmpty()) {
                if (Logs.canPrint()) Logs.warn(this, "No itinerary given");
                stopSelf();

                return START_NOT_STICKY;
            }

            if (Logs.canPrint()) {
                String message = "main:" + navigationRequest.getItineraries().size();
            }

            // High accuracy is requested because recalculateNavigation rejects fixes whose
            // accuracy is worse than 20 metres.
            geoLocationManager.addLocationListener(this);
            geoLocationManager.enableHighAccuracy();

            bus.post(new OnNavigationPreparationEvent());

            // The three listeners are set before startNavigation so that onNavigationStarted and
            // the first progress callbacks reach this service.
            navigationManager.setLifecycleListener(this);
            navigationManager.setProgressListener(this);
            navigationManager.setRecalculateListener(this);

            navigationManager.startNavigation(navigationRequest.getItineraries(), navigationRequest.getFirstItinerary());
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }

        return START_NOT_STICKY;
    }

    /**
     * Forwards each fix to the manager unless arrival has been reached. onNavigationStarted and
     * onNavigationResumed also call this directly to push the latest known position without
     * waiting for the next fix.
     */
    @Override
    public void onLocationChanged(final LocationUpdatedEvent event) {
        try {
            if (!hasReachedArrival) {
                navigationManager.updateLocation(event.location);
            } else {
                Logs.warn(this, "Location reached, not doing anything");
            }
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Bus subscriber that forwards to the manager; the manager answers through
     * onNavigationResumed, which then re-sends the current location.
     */
    @Subscribe
    public void resumeNavigation(ResumeNavigationEvent event) {
        try {
            navigationManager.resumeNavigation();
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * The event argument is not read, so onNavigationOffTrack can call this directly with null.
     */
    @Subscribe
    public void continueUsingNextSection(ContinueNavigationUsingNextSectionEvent event) {
        try {
            navigationManager.continueOnNextSection();
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Also called with null from onNavigationOffTrack when auto-continue is enabled and the next
     * itinerary can be taken.
     */
    @Subscribe
    public void continueUsingNextItinerary(ContinueNavigationUsingNextItineraryEvent event) {
        try {
            navigationManager.continueOnNextItinerary();
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Subscribe
    public void pauseNavigation(PauseNavigationEvent event) {
        try {
            navigationManager.pauseNavigation();
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * Checks the guards in a fixed order: network, the 10-second throttle, any recalculation in
     * progress, accuracy, then location. The first throttle and in-progress refusals return
     * silently, while the accuracy, location and network refusals post a failed event. For
     * example, with accuracy at 35 m and the last progress 4 s ago, the call is refused; if the
     * last progress was 15 s ago, the same fix is accepted.
     */
    @Subscribe
    public void recalculateNavigation(RecalculateNavigationEvent event) {

        Logs.canPrint();

        try {
            if (Internet.isAvailable(context)) {
                // A null event, as sent by onNavigationOffTrack, counts as not forced, so
                // automatic recalculations respect the throttle.
                boolean isForced = event != null && event.force;

                // The stored date is written on success and cleared on failure. Only a recent
                // success therefore blocks an unforced retry, for example one made 6 s after the
                // last success.
                AbstractInstant lastRecalculDateTime = prefs.getDateTime("prefs_last_recalcul_date");
                if (!isForced && lastRecalculDateTime != null && lastRecalculDateTime.isAfter(new DateTime().minusSeconds(10))) {
                    if (Logs.canPrint()) Logs.warn(this, "Won't recalculate, please wait before recalculating");
                    return;
                }

                // This check is not skipped by force, so a forced request still cannot start a
                // second recalculation alongside a running one.
                if (navigationManager.isRecalculating()) {
                    if (Logs.canPrint()) Logs.warn(this, "Won't recalculate, already recalculating");
                    return;
                }

                // A poor fix is refused only while progress has changed within the last 10 s. If
                // progress is stale, recalculation goes ahead with the inaccurate position.
                if (geoLocationManager.getCurrentAccuracy() > 20) {
                    if (lastProgressChangedDateTime != null
                            && lastProgressChangedDateTime.plusSeconds(10).isAfterNow()) {

                        userTraceLogger.addActivityTransitionInfo("[Nav] Recalculate : No accurate location (geoLocationManager.getCurrentAccuracy())");
                        bus.post(new OnNavigationRecalculFailedEvent(R.string.device_gps_alert_locationInaccurate_description));

                        if (Logs.canPrint()) Logs.warn(this, "Won't recalculate, location not accurate");
                        return;
                    }
                }

                GeoAddress targetLocation = geoLocationManager.getCurrentLocationAsGeoAddress();
                if (targetLocation == null) {
                    userTraceLogger.addActivityTransitionInfo("[Nav] Recalculate : No location");
                    bus.post(new OnNavigationRecalculFailedEvent(R.string.device_gps_alert_locationUnknown_description));

                    if (Logs.canPrint()) Logs.warn(this, "Won't recalculate, location not known");
                    return;
                }

                Itinerary currentItinerary = navigationManager.getCurrentItinerary();

                // The recalculation type comes from the request manager for the current itinerary;
                // it selects which of the branches below runs.
                RecalculationType recalculationType = navigationRequestManager.getRecalculationType(currentItinerary);

                Waypoint targetWaypoint = ItineraryWaypoints.fromGeoAddress(context, targetLocation);

                // Any type other than Waypoints or Geometry, such as Disabled, falls into default
                // and ends without a request or a failed event.
                switch (recalculationType) {
                    default:
                        break;

                    // Recalculates from the current position to the itinerary's waypoints, passing
                    // no geometry.
                    case Waypoints:
                        lastRecalulationType = recalculationType;

                        navigationManager.recalculate(targetWaypoint);

                        break;

                    // The geometry to follow depends on the behavior. Inserting before the current
                    // itinerary reuses that itinerary's own geometry, while replacing it uses the
                    // geometry of the next itinerary taken from the current progress.
                    case Geometry:
                        List<GeoPoint> geometry = null;

                        switch (recalculationType.getBehavior()) {
                            case insertBeforeCurrentItinerary:
                                geometry = ItineraryUtils.getGeometry(currentItinerary);
                                break;

                            case replaceCurrentItinerary:
                                Itinerary nextItinerary = navigationManager.getCurrentProgress().nextItinerary;
                                geometry = ItineraryUtils.getGeometry(nextItinerary);
                                break;

                            // The exception is caught below and reported as a generic
                            // recalculation failure event.
                            case none:
                                throw new IllegalStateException("Should be able to recalculate using None recalculation behavior");
                        }

                        // Stored only after the geometry is resolved, so a throwing behavior
                        // leaves the previous value in place.
                        lastRecalulationType = recalculationType;

                        navigationManager.recalculate(targetWaypoint, geometry, recalculationType.getBehavior());

                        break;
                }

            } else {
                userTraceLogger.addActivityTransitionInfo("[Nav] Recalculate : No internet");

                bus.post(new OnNavigationRecalculFailedEvent(R.string.device_network_alert_unavailable_title));
            }
        }
        catch (Exception e) {
            // Any exception, whether from the guards, the geometry lookup or the manager, ends in
            // the same failure feedback for listeners.
            ExceptionsHandler.handle(e);
            bus.post(new OnNavigationRecalculFailedEvent(R.string.navigation_feedback_recalculate_failure));
        }
    }

    /**
     * Does nothing unless the service is running. On M and later, calling startForeground again
     * with the same id replaces the notification's content; earlier versions post it under a fixed
     * tag and the same id.
     */
    public static void displayNotification(Context context, NotificationCompat.Builder builder) {
        if (NavigationGuideService.instance != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NavigationGuideService.instance.startForeground(NOTIFICATION_ID, builder.build());
            } else {
                Notifications.getNotificationManager(context).notify("nornetor", NOTIFICATION_ID, builder.build());
            }
        }
    }

    /**
     * Called from onNavigationReachedArrival. Failures are swallowed so that the arrival event is
     * still posted afterwards.
     */
    public void stopLiveTrackerAfterReachingArrival() {
        Logs.canPrint();

        try {
            userTraceLogger.addActivityTransitionInfo("[LiveTracker] Stop on Navigation reaching arrival");
            liveTrackerManager.stop();
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * The finally block stops the service even when the manager throws. If the stopped callback
     * has already run stop, this call only logs a warning.
     */
    @Subscribe
    public void stopNavigation(StopNavigationEvent event) {
        Logs.canPrint();

        try {
            navigationManager.stopNavigation();
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
        finally {
            NavigationGuideService.stop(context);
        }
    }

    /**
     * Clears the static reference and the notification, and unregisters from location updates,
     * even when navigation did not stop through onNavigationStopped.
     */
    @Override
    public void onDestroy() {
        instance = null;

        Notifications.cancelNotification(context, NOTIFICATION_ID);

        geoLocationManager.removeLocationListener(this);

        super.onDestroy();
    }

    /**
     * A null itinerary returns before the arrival flag is reset. The remaining setup runs only if
     * the manager reports itself started. It records the current itinerary, reconfigures feedback
     * for it, announces the start, and then starts live tracking in ride or plain mode.
     */
    @Override
    public void onNavigationStarted(Itinerary itinerary, ItinerarySection section) {
        Logs.canPrint();

        if (itinerary == null) {
            return;
        }

        hasReachedArrival = false;

        ExceptionsHandler.navigationStatus("Started");

        if (navigationManager.isStarted()) {
            navigationRequestManager.setCurrentItinerary(itinerary);
            ((InMemoryNavigationFeedBackManager)navigationFeedBackManager).configure(navigationRequestManager.getCurrentFeedbackableItinerary());
            navigationFeedBackManager.onNavigationStarted(itinerary, section);
            bus.post(new OnNavigationStartedEvent(navigationRequestManager.getCurrentFeedbackableItineraries(), section));

            if (navigationRequestManager.getCurrentNavigationRequest().hasRide()) {
                liveTrackerManager.startFromNavigationRide(navigationManager.getCurrentItinerary());
            }
            else {
                liveTrackerManager.startFromNavigation(navigationManager.getCurrentItinerary());
            }

            // An immediate location is pushed so the first progress can be computed without
            // waiting for the next GPS fix.
            if (geoLocationManager.hasGeoLocation()) {
                Location currentLocation = geoLocationManager.getCurrentLocation();
                this.onLocationChanged(new LocationUpdatedEvent(currentLocation));
            } else {
                // No location fix yet: start from the itinerary's departure
                GeoPoint departureGeoPoint = itinerary.getDeparture().toGeoPoint();
                // The synthetic fix carries only the departure's latitude and longitude. It has no
                // accuracy, time or speed set, and its provider name is a fixed string.
                Location fakeCurrentLocation = new Location("FAKE");
                fakeCurrentLocation.setLatitude(departureGeoPoint.getLatitude());
                fakeCurrentLocation.setLongitude(departureGeoPoint.getLongitude());

                this.onLocationChanged(new LocationUpdatedEvent(fakeCurrentLocation));
            }
        }
    }

    /**
     * Re-sends the current fix after resuming, but only when one is known; unlike the start
     * callback, there is no departure fallback.
     */
    @Override
    public void onNavigationResumed() {
        Logs.canPrint();

        ExceptionsHandler.navigationStatus("Resumed");

        navigationFeedBackManager.onNavigationResumed();

        bus.post(new OnNavigationResumedEvent());

        if (geoLocationManager.hasGeoLocation()) {
            Location currentLocation = geoLocationManager.getCurrentLocation();
            this.onLocationChanged(new LocationUpdatedEvent(currentLocation));
        }
    }

    @Override
    public void onNavigationPaused() {
        Logs.canPrint();

        ExceptionsHandler.navigationStatus("Paused");

        navigationFeedBackManager.onNavigationPaused();

        bus.post(new OnNavigationPausedEvent());
    }

    /**
     * Clears the request before stopping the tracker and location updates. The progress posted
     * with the stopped event comes from the navigation manager, not from the cleared request, and
     * the service then stops itself.
     */
    @Override
    public void onNavigationStopped() {
        Logs.canPrint();

        ExceptionsHandler.navigationStatus("Stopped");

        navigationRequestManager.clear();

        navigationFeedBackManager.onNavigationStopped();

        NavigationProgress navigationProgress = navigationManager.getCurrentProgress();

        bus.post(new OnNavigationStoppedEvent(navigationProgress));

        userTraceLogger.addActivityTransitionInfo("[LiveTracker] Stop on Navigation stopped");

        liveTrackerManager.stop();
        geoLocationManager.removeLocationListener(this);

        NavigationGuideService.stop(context);
    }

    /**
     * Section, itinerary and waypoint transitions are forwarded only to the feedback manager; no
     * bus event is posted for them here.
     */
    @Override
    public void onNavigationReachedEndOfIntermediateSection(ItinerarySection currentSection, ItinerarySection nextSection) {
        Logs.canPrint();

        navigationFeedBackManager.onNavigationReachedEndOfIntermediateSection(currentSection, nextSection);
    }

    @Override
    public void onNavigationReachedEndOfIntermediateItinerary(Itinerary currentItinerary, Itinerary nextItinerary) {
        if (Logs.canPrint()) {
            String message = "current:" + currentItinerary.id + ", next:" + nextItinerary.id;
        }

        navigationFeedBackManager.onNavigationReachedEndOfIntermediateItinerary(currentItinerary, nextItinerary);
    }

    @Override
    public void onNavigationReachedIntermediateWaypoint(Waypoint waypoint) {
        Logs.canPrint();

        navigationFeedBackManager.onNavigationReachedIntermediateWaypoint(waypoint);
    }

    /**
     * The flag is set first so that fixes arriving during the arrival feedback are no longer
     * passed to the manager. The live tracker is stopped before the arrival event is posted.
     */
    @Override
    public void onNavigationReachedArrival(Itinerary currentItinerary, ItinerarySection currentSection) {
        Logs.canPrint();

        hasReachedArrival = true;

        navigationFeedBackManager.onNavigationReachedArrival(currentItinerary, currentSection);

        stopLiveTrackerAfterReachingArrival();

        bus.post(new OnNavigationReachedArrivalEvent());
    }

    @Override
    public void onNavigationContinueOnNextSection(ItinerarySection nextSection) {
        Logs.canPrint();

        navigationFeedBackManager.onNavigationContinueOnNextSection(nextSection);
    }

    /**
     * Keeps the request manager's current itinerary and the feedback configuration in step with
     * the manager before announcing the switch. This mirrors what the start callback does.
     */
    @Override
    public void onNavigationContinueOnNextItinerary(Itinerary nextItinerary) {
        Logs.canPrint();

        navigationRequestManager.setCurrentItinerary(nextItinerary);
        ((InMemoryNavigationFeedBackManager)navigationFeedBackManager).configure(navigationRequestManager.getCurrentFeedbackableItinerary());

        navigationFeedBackManager.onNavigationContinueOnNextItinerary(nextItinerary);

        bus.post(new OnNavigationContinuedUsingNextItineraryEvent(navigationRequestManager.getCurrentFeedbackableItineraries()));
    }

    /**
     * The timestamp stamped here is what recalculateNavigation uses to decide how long ago
     * progress moved.
     */
    @Override
    public void onNavigationProgressChanged(NavigationProgress navigationProgress) {
        if (Logs.canPrint()) {
            String message = "" + navigationProgress;
        }

        // Reporting Started on every update restores the status after OffTrack or Recalculating
        // once guidance is advancing again.
        ExceptionsHandler.navigationStatus("Started");

        lastProgressChangedDateTime = new DateTime();

        navigationFeedBackManager.onNavigationProgressChanged(navigationProgress);

        bus.post(new OnNavigationProgressUpdatedEvent(navigationProgress));
    }

    /**
     * Does nothing unless the manager is running. With the auto-continue preference on, moving to
     * a possible next section is tried first, then the next itinerary. Otherwise the user is told
     * they are off track, together with whether recalculation is possible, and recalculation
     * starts only if it is both possible and enabled in the user options.
     */
    @Override
    public void onNavigationOffTrack() {
        try {
            Logs.canPrint();

            ExceptionsHandler.navigationStatus("OffTrack");

            if (navigationManager.isRunning()) {
                boolean autonext = prefs.getBoolean(context.getString(R.string.prefs_navigation_autonext_section_value));

                if (autonext && navigationManager.canContinueOnNextSection()) {
                    continueUsingNextSection(null);
                } else if (autonext && navigationManager.canContinueOnNextItinerary()) {
                    continueUsingNextItinerary(null);
                } else {
                    navigationFeedBackManager.onNavigationOffTrack();

                    Itinerary currentItinerary = navigationManager.getCurrentItinerary();
                    RecalculationType recalculationType = navigationRequestManager.getRecalculationType(currentItinerary);
                    final boolean canRecalculate = recalculationType != RecalculationType.Disabled;

                    bus.post(new OnNavigationOffTrackEvent(canRecalculate));

                    if (canRecalculate && userOptionsManager.getUserOptions().automaticRecalcul) {
                        recalculateNavigation(null);
                    }
                }
            }
        }
        catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public void onNavigationStartRecalculating() {
        ExceptionsHandler.navigationStatus("Recalculating");

        // A new trace is created on each recalculation start, replacing any trace from an earlier
        // one.
        firebaseRecalculateTrace = FirebasePerformance.getInstance().newTrace("navigation_recalculate");
        firebaseRecalculateTrace.start();
        
        Logs.canPrint();
        
        navigationFeedBackManager.onNavigationStartRecalculating();
        
        bus.post(new OnNavigationRecalculatingEvent());
    }

    /**
     * Stores the success time used by the 10-second throttle. It then replaces the old itinerary
     * in the request according to the behavior of the recalculation that was requested. It
     * notifies feedback before reconfiguring it for the new current itinerary, and posts the
     * updated feedbackable itineraries.
     */
    @Override
    public void onNavigationRecalculationSuccess(Itinerary recalculatedItinerary) {
        ExceptionsHandler.navigationStatus("Recalculate-Success");

        if (firebaseRecalculateTrace != null) {
            firebaseRecalculateTrace.stop();
        }

        Logs.canPrint();

        prefs.editDateTime("prefs_last_recalcul_date", new DateTime());

        NavigationRequest navigationRequest = navigationRequestManager.getCurrentNavigationRequest();

        // Without a current request, only the trace and the success date are updated, and no
        // success event is posted.
        if (navigationRequest != null) {
            navigationRequest.replaceItinerary(navigationRequestManager.getCurrentItinerary(), recalculatedItinerary, lastRecalulationType.getBehavior());
            navigationRequestManager.setCurrentItinerary(recalculatedItinerary);

            navigationFeedBackManager.onNavigationRecalculationSuccess(recalculatedItinerary);

            ((InMemoryNavigationFeedBackManager)navigationFeedBackManager).configure(navigationRequestManager.getCurrentFeedbackableItinerary());

            bus.post(new OnNavigationRecalculSuccessEvent(navigationRequestManager.getCurrentFeedbackableItineraries()));
        }
    }

    /**
     * Clearing the stored date lets the next unforced recalculation run at once, without the
     * 10-second wait.
     */
    @Override
    public void onNavigationRecalculationFail() {
        ExceptionsHandler.navigationStatus("Recalculate-Failure");

        if (firebaseRecalculateTrace != null) {
            firebaseRecalculateTrace.stop();
        }

        Logs.canPrint();

        navigationFeedBackManager.onNavigationRecalculationFail();

        prefs.editDateTime("prefs_last_recalcul_date", null);

        bus.post(new OnNavigationRecalculFailedEvent(R.string.navigation_feedback_recalculate_failure));
    }
}
