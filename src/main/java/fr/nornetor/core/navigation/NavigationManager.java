/*
 * Runs turn-by-turn navigation over a list of itineraries. It wraps a NavigationEngine with
 * started, paused and recalculating flags, feeds it location fixes and turns each returned
 * progress into one-shot lifecycle events. On request it asks an ItineraryClient for a new route
 * and hands the result back to the engine. Every event leaves through the three wrapper objects
 * built in the constructor. The continue and recalculate methods do nothing until startNavigation
 * has run. clearNotified resets the notification flags at start and stop, and the continue methods
 * reset one flag each, so each threshold crossing is reported once per section or itinerary.
 */
package fr.nornetor.core.navigation;

import android.content.Context;
import android.location.Location;

import fr.nornetor.core.NornetorSdk;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.ItineraryRequest;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClientCallback;
import fr.nornetor.core.navigation.exceptions.NavigationNotReadyException;
import fr.nornetor.core.navigation.exceptions.NavigationOffTrackException;
import fr.nornetor.core.navigation.utils.BearingUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class NavigationManager {

    /**************************************
     * Instance management for singleton
     **************************************/

    public static NavigationManager instance;

    /**
     * Lazily created shared instance; later calls return the first one and ignore the Context and
     * client they are given.
     */
    public static NavigationManager getInstance(Context context, ItineraryClient itineraryClient) {
        if (null == instance) {
            instance = new NavigationManager(context, new NavigationEngine(), itineraryClient);
        }
        return instance;
    }

    /**************************************
     * Properties
     **************************************/

    public NavigationEngine navigationEngine;
    public ItineraryClient itineraryClient;
    /**
     * Wrappers are created once; the set*Listener methods only swap the listener held inside them.
     */
    public NavigationLifecycleListenerWrapper lifecycleListener;
    public NavigationProgressListenerWrapper progressListener;
    public NavigationRecalculateListenerWrapper recalculateListener;

    // Request
    public Call recalculateRequestCall = null;

    // State
    public boolean isStarted;
    /**
     * Also forced true by stopNavigation, and briefly during a successful recalculation, so that
     * updateLocation drops fixes.
     */
    public boolean isPaused;
    /**
     * Set before the route request is sent and cleared in the success, failure and catch paths, so
     * two recalculations never overlap.
     */
    public boolean isRecalculating;

    /**
     * Recent raw fixes, newest first and at most three, used for speed and bearing when
     * recalculating; replaced with an empty list by clearNotified.
     */
    public LinkedList<Location> lastLocations = new LinkedList<>();

    // Notifications
    public boolean reachedEndOfSectionNotified;
    public boolean reachedEndOfItineraryNotified;
    public boolean reachedArrivalNotified;
    /**
     * Indices into the current itinerary's waypoints list that have already been reported as
     * reached.
     */
    public Set<Integer> reachedWaypointNotified;

    /**************************************
     * Init and config
     **************************************/

    public NavigationManager(Context context, NavigationEngine navigationEngine, ItineraryClient itineraryClient) {
        this.navigationEngine = navigationEngine;
        this.itineraryClient = itineraryClient;
        this.lifecycleListener = new NavigationLifecycleListenerWrapper(context);
        this.progressListener = new NavigationProgressListenerWrapper(context);
        this.recalculateListener = new NavigationRecalculateListenerWrapper(context);
    }

    public void startNavigation(List<Itinerary> itineraries, Itinerary itineraryToRun) {
        // A restart stops the running navigation first, so listeners hear stopped before the new
        // started.
        if (isStarted) {
            stopNavigation();
        }
        navigationEngine.startNavigation(itineraries, itineraryToRun);

        isRecalculating = false;
        isStarted = true;
        isPaused = false;

        // Besides the flags, this also empties lastLocations, so bearing is not computed from
        // fixes of a previous run.
        clearNotified();
        // Reads itinerary and section back from the engine after it has started, so the listener
        // gets what the engine is actually running.
        lifecycleListener.onNavigationStarted(navigationEngine.getCurrentItinerary(), navigationEngine.getCurrentSection());
    }

    public void setProgressListener(NavigationProgressListener listener) {
        progressListener.setListener(listener);
    }

    public void setLifecycleListener(NavigationLifecycleListener listener) {
        lifecycleListener.setListener(listener);
    }

    public void setRecalculateListener(NavigationRecalculateListener listener) {
        recalculateListener.setListener(listener);
    }

    /**************************************
     * Actions management
     **************************************/

    public void pauseNavigation() {
        if (isStarted) {
            isPaused = true;
            lifecycleListener.onNavigationPaused();
        }
    }

    public void resumeNavigation() {
        if (isStarted) {
            isPaused = false;
            lifecycleListener.onNavigationResumed();
        }
    }

    public void stopNavigation() {
        // Keyed on the engine's current itinerary rather than isStarted; with no itinerary, no
        // stopped event is sent.
        if (null != navigationEngine.getCurrentItinerary()) {
            navigationEngine.stopNavigation();

            isStarted = false;
            // isPaused set to true makes updateLocation ignore fixes until the next start.
            isPaused = true;

            clearNotified();

            // Cancel potential recalculation
            if (null != recalculateRequestCall && !recalculateRequestCall.isCanceled()) {
                // Drops a route request still in flight before listeners are told of the stop.
                recalculateRequestCall.cancel();
            }
            lifecycleListener.onNavigationStopped();
        }
    }

    /**
     * True when the raw, unsnapped location is closer than 30.0, in distanceTo's units, to any
     * point of the next section's geometry; for example, a fix 25.0 from a point in the middle of
     * that section qualifies.
     */
    public boolean canContinueOnNextSection() {
        if (isStarted) {
            if (navigationEngine.hasNextSection()) {
                ItinerarySection nextSection = navigationEngine.getNextSection();
                NavigationProgress progress = navigationEngine.getCurrentProgress();
                List<GeoPoint> nextSectionGeometry = nextSection.geometry;
                for (GeoPoint point : nextSectionGeometry) {
                    // With no progress yet, the loop finds nothing and the method returns false.
                    if (progress != null) {
                        if (progress.realLocation.distanceTo(point) < 30.0) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public void continueOnNextSection() {
        if (isStarted && navigationEngine.hasNextSection()) {
            ItinerarySection nextSection = navigationEngine.getNextSection();
            // The next section is read before the engine switches, so the listener is told which
            // section is now being followed.
            navigationEngine.continueNavigationUsingNextSection();
            // Only the end-of-section flag is reset, so the end of the new section can be
            // reported; arrival and waypoint flags carry over.
            reachedEndOfSectionNotified = false;
            lifecycleListener.onNavigationContinueOnNextSection(nextSection);
        }
    }

    public boolean canContinueOnNextItinerary() {
        if (isStarted) {
            if (navigationEngine.hasNextItinerary()) {
                // Unlike the section check, only the very first point of the next itinerary is
                // compared, against the raw location, with the same 30.0 threshold.
                GeoPoint startNextItinerary = navigationEngine.getNextItinerary().getFirstSection().geometry.get(0);
                NavigationProgress progress = navigationEngine.getCurrentProgress();
                if (progress != null && progress.realLocation != null && progress.realLocation.distanceTo(startNextItinerary) < 30.0) {
                    return true;
                }
            }
        }
        return false;
    }

    public void continueOnNextItinerary() {
        if (isStarted && navigationEngine.hasNextItinerary()) {
            Itinerary nextItinerary = navigationEngine.getNextItinerary();
            navigationEngine.continueNavigationUsingNextItinerary();
            reachedEndOfItineraryNotified = false;
            lifecycleListener.onNavigationContinueOnNextItinerary(nextItinerary);
        }
    }

    /**************************************
     * Getters
     **************************************/

    public boolean isStarted() {
        return isStarted;
    }

    public boolean isRunning() {
        // isStarted stays true while paused; running requires both started and not paused.
        return isStarted && !isPaused;
    }

    public NavigationProgress getCurrentProgress() {
        return navigationEngine.getCurrentProgress();
    }

    public boolean isRecalculating() {
        return isRecalculating;
    }

    public List<Itinerary> getItineraries() {
        return navigationEngine.getItineraries();
    }

    public Itinerary getCurrentItinerary() {
        return navigationEngine.getCurrentItinerary();
    }

    public ItinerarySection getCurrentSection() {
        return navigationEngine.getCurrentSection();
    }

    /**************************************
     * Follow source location
     **************************************/

    public void recalculate(Waypoint newSource) {
        // Default recalculation: rebuild the waypoints ahead of the user and replace the current
        // itinerary.
        recalculate(newSource, null, RecalculationBehavior.replaceCurrentItinerary);
    }

    public void recalculate(Waypoint newSource, List<GeoPoint> newSourceGeometry, final RecalculationBehavior recalculationBehavior) {
        try {
            // Not started or already recalculating: return without telling any listener.
            if (!isStarted) {
                return;
            }
            if (isRecalculating) {
                return;
            }

            final Itinerary itinerary = getCurrentItinerary();
            // At least one waypoint is required, because the rebuild below removes index 0.
            if (null == itinerary || null == itinerary.waypoints || itinerary.waypoints.isEmpty()) {
                if (null == itinerary) {
                    NornetorSdk.logHandler.log("Recalculate : current itinerary is null");
                }
                if (null != itinerary) {
                    NornetorSdk.logHandler.log("Recalculate : invalid waypoints (" + ((null == itinerary.waypoints) ? "null" : itinerary.waypoints.size()) + ")");
                }
                return;
            }

            // Set before the listener is called, so a recalculate call made from inside that
            // listener returns early.
            isRecalculating = true;
            recalculateListener.onNavigationStartRecalculating();

            // Build request
            ItinerarySection currentSection = getCurrentSection();
            NavigationProgress currentProgress = getCurrentProgress();
            // Transport modes and bike settings are copied from the current itinerary so the new
            // route uses the same profile.
            ItineraryRequest.Builder requestBuilder = new ItineraryRequest.Builder()
                    .transportModes(ItineraryUtils.getTransportModes(itinerary))
                    .bikeAverageSpeed(ItineraryUtils.getBikeAverageSpeed(itinerary))
                    .bikeType(ItineraryUtils.getBikeType(itinerary))
                    .bikeProfile(ItineraryUtils.getBikeProfile(itinerary));

            if (null != newSourceGeometry) {
                // With a target geometry, the request routes from newSource to that geometry and
                // the waypoint list is not rebuilt.
                requestBuilder = requestBuilder.generateItineraryToGeometry(newSource, newSourceGeometry);
            } else {
                List<Waypoint> newWaypoints;
                // No progress yet: only the origin is replaced, for example [A, B, C] becomes [S,
                // B, C].
                if (null == currentProgress) {
                    // Recalculate from start
                    newWaypoints = new ArrayList<>(itinerary.waypoints);
                    newWaypoints.remove(0);
                    newWaypoints.add(0, newSource);
                } else {
                    // Recalculate from the new source, keeping the waypoints still ahead from the current section on
                    newWaypoints = new ArrayList<>();
                    newWaypoints.add(0, newSource);
                    // From the current section on, each section waypoint that has the same
                    // location as an itinerary waypoint after the first is kept. In the current
                    // section it is kept only if it lies past the current instruction. For
                    // example, with the instruction at geometry index 25, a waypoint at index 40
                    // is kept and one at index 10 is dropped.
                    for (int i = currentSection.index; i < itinerary.sections.size(); i++) {
                        ItinerarySection section = itinerary.sections.get(i);
                        for (int j = 0; j < section.waypoints.size(); j++) {
                            Waypoint sourceWaypoint = section.waypoints.get(j);
                            for (int k = 1; k < itinerary.waypoints.size(); k++) {
                                Waypoint targetWaypoint = itinerary.waypoints.get(k);
                                if (targetWaypoint.hasSameLocation(sourceWaypoint)) {
                                    if (section.index == currentSection.index) {
                                        if (section.indicesOfWaypointsInGeometry[j] > currentProgress.currentInstruction.indexInGeometry) {
                                            newWaypoints.add(targetWaypoint);
                                        }
                                    } else {
                                        newWaypoints.add(targetWaypoint);
                                    }
                                }
                            }
                        }
                    }
                }

                // Only the new source is left: go straight to the arrival
                if (newWaypoints.size() == 1) {
                    // For example, [S] becomes [S, arrival] when every intermediate waypoint is
                    // already behind.
                    newWaypoints.add(itinerary.getArrival());
                }

                requestBuilder = requestBuilder.waypoints(newWaypoints);
            }

            requestBuilder.instructions(true);
            requestBuilder.elevations(true);
            requestBuilder.geometry(true);
            // Alternatives are off, so a single route is expected; the success path uses only the
            // first result in any case.
            requestBuilder.alternatives(false);

            // Set current transport mode, speed and bearing
            // Transport mode
            float sourceBearing = 0.f;
            // Transport mode, speed and bearing are sent only when there is a current section;
            // otherwise the bearing stays 0 and is still logged.
            if (null != getCurrentSection()) {
                requestBuilder = requestBuilder.currentTransportModeDuringNavigation(getCurrentSection().transportMode);

                // Last location
                if (null != lastLocations && !lastLocations.isEmpty()) {
                    // Speed
                    requestBuilder = requestBuilder.currentSpeedDuringNavigation(lastLocations.getFirst().getSpeed());

                    // Bearing
                    if (lastLocations.size() == 1) {
                        // With a single fix, the bearing reported by the device is used.
                        sourceBearing = BearingUtils.sanitizeBearing(lastLocations.getFirst().getBearing());
                    } else {
                        // With two or three fixes, the bearing runs from the oldest (last) to the
                        // newest (first) fix, because updateLocation adds fixes at the front.
                        sourceBearing = BearingUtils.sanitizeBearing(lastLocations.getLast().bearingTo(lastLocations.getFirst()));
                    }
                    requestBuilder = requestBuilder.currentOrientationDuringNavigation(sourceBearing);
                }
            }

            // Log it
            NornetorSdk.logHandler.log("Recalculate : speed:" + ((null != lastLocations && !lastLocations.isEmpty()) ? lastLocations.getFirst().getSpeed() : "-") + ", bearing:" + sourceBearing + ", lat:" + ((null != lastLocations && !lastLocations.isEmpty()) ? lastLocations.getFirst().getLatitude() : "-") + ", lon:" + ((null != lastLocations && !lastLocations.isEmpty()) ? lastLocations.getFirst().getLongitude() : "0"));

            // Perform request
            final long benchmarkRecalculateStart = System.currentTimeMillis();
            // The call is kept so stopNavigation, or a fix that is back on track, can cancel it;
            // the callback runs later, after this method has returned.
            recalculateRequestCall = itineraryClient.loadItineraries(requestBuilder.build(), new ItineraryClientCallback<List<Itinerary>>() {
                @Override
                public void success(List<Itinerary> itineraries) {
                    // Log time of loading
                    final long benchmarkRecalculateIntermediate = System.currentTimeMillis();
                    long timeElapsed = benchmarkRecalculateIntermediate - benchmarkRecalculateStart;
                    String results = "Recalculate : Success (time:" + timeElapsed + " ms, results:" + itineraries.size() + ")";
                    NornetorSdk.logHandler.log(results);
                    // Launch the continuation of navigation
                    if (!itineraries.isEmpty()) {
                        final Itinerary itinerary = itineraries.get(0);
                        if (null != itinerary) {
                            // The engine switch is made with isPaused forced true, so
                            // updateLocation ignores fixes meanwhile; the previous value is then
                            // restored, so a paused navigation stays paused.
                            boolean wasPaused = isPaused;
                            isPaused = true;
                            navigationEngine.continueNavigationUsingRecalculatedItinerary(itinerary, recalculationBehavior);
                            isPaused = wasPaused;
                            recalculateListener.onNavigationRecalculationSuccess(itinerary);
                        } else {
                            recalculateListener.onNavigationRecalculationFail();
                        }
                    } else {
                        recalculateListener.onNavigationRecalculationFail();
                    }
                    // On success the flags are cleared after the listener has been told; the
                    // failure path clears them first.
                    isRecalculating = false;
                    recalculateRequestCall = null;
                }

                @Override
                public void failure(Response response, Throwable error) {
                    // Log time of loading
                    final long benchmarkRecalculateIntermediate = System.currentTimeMillis();
                    long timeElapsed = benchmarkRecalculateIntermediate - benchmarkRecalculateStart;
                    String results = "Recalculate : Success (time:" + timeElapsed + " ms)";
                    NornetorSdk.logHandler.log(results);

                    isRecalculating = false;
                    recalculateRequestCall = null;
                    recalculateListener.onNavigationRecalculationFail();
                }
            });

        } catch (Throwable ex) {
            // Any exception while building or sending the request resets the state so a later call
            // can try again, and is reported as a failure.
            NornetorSdk.exceptionListener.handle(ex);
            isRecalculating = false;
            recalculateRequestCall = null;
            recalculateListener.onNavigationRecalculationFail();
        }
    }


    /**************************************
     * Requests and updates for navigation
     **************************************/

    public NavigationProgress getNavigationProgressPreview(ItineraryInstruction instruction) throws NavigationOffTrackException, NavigationNotReadyException {
        return navigationEngine.getNavigationProgressPreview(instruction);
    }

    public NavigationProgress getNavigationProgressPreviewAtStart() throws NavigationNotReadyException {
        return navigationEngine.getNavigationProgressPreviewAtStart();
    }

    public NavigationProgress getNavigationProgressPreviewAtEnd() throws NavigationNotReadyException {
        return navigationEngine.getNavigationProgressPreviewAtEnd();
    }

    public void updateLocation(Location location) {
        // Newest fix at the front; the oldest is dropped once there are more than three.
        lastLocations.addFirst(location);
        if (lastLocations.size() > 3) {
            lastLocations.removeLast();
        }

        // Only latitude, longitude and altitude reach the engine; speed and bearing are read later
        // from lastLocations.
        updateLocation(new GeoPoint(location.getLatitude(), location.getLongitude(), location.getAltitude()));
    }

    public void updateLocation(GeoPoint location) {
        // While paused or after a stop, the engine is not updated and no event is raised.
        if (isPaused) {
            return;
        }
        try {
            NavigationProgress progress = navigationEngine.updateLocation(location);
            // Cancel recalculation
            if (null != progress && null != recalculateRequestCall) {
                // A progress from the engine means the user is on the route again, so a pending
                // recalculation request is cancelled; isRecalculating is left as it is.
                recalculateRequestCall.cancel();
                recalculateRequestCall = null;
            }
            // Propagate location
            progressListener.onNavigationProgressChanged(progress);

            // Handle some lifecycle
            // 1- Check section change
            boolean endOfSectionTriggered = progress.distanceToNextSection < 20.0;
            boolean endOfSectionNextSectionNull = progress.nextSection == null;
            // Reported once per section, when closer than 20.0 to the next section and one exists;
            // for example, 19.5 with a next section fires and sets the flag until
            // continueOnNextSection or clearNotified resets it.
            if (endOfSectionTriggered && !endOfSectionNextSectionNull && !reachedEndOfSectionNotified) {
                lifecycleListener.onNavigationReachedEndOfIntermediateSection(progress.currentSection, progress.nextSection);
                reachedEndOfSectionNotified = true;
            }
            // 2- Check itinerary change
            boolean endOfItineraryTriggered = progress.distanceToNextItinerary < 20.0;
            boolean endOfItineraryNextItineraryNull = progress.nextItinerary == null;
            if (endOfItineraryTriggered && !endOfItineraryNextItineraryNull && !reachedEndOfItineraryNotified) {
                lifecycleListener.onNavigationReachedEndOfIntermediateItinerary(progress.currentItinerary, progress.nextItinerary);
                reachedEndOfItineraryNotified = true;
            }
            // 3- Check arrival
            boolean arrivalTriggered = progress.distanceToArrival < 20.0;
            // Arrival is reported only when there is no next itinerary, so the end of an
            // intermediate itinerary is reported only by the check above.
            if (arrivalTriggered && endOfItineraryNextItineraryNull && !reachedArrivalNotified) {
                lifecycleListener.onNavigationReachedArrival(progress.currentItinerary, progress.currentSection);
                reachedArrivalNotified = true;
            }
            // 4- Check intermediate waypoint
            List<Waypoint> waypoints = getCurrentItinerary().waypoints;
            // First and last waypoints are skipped, so four waypoints means only indices 1 and 2
            // are checked, against the snapped location rather than the raw one.
            for (int i = 1; i < waypoints.size() - 1; i++) {
                Waypoint waypoint = waypoints.get(i);
                if (progress.snappedLocation.distanceTo(waypoint.toGeoPoint()) < 20.0) {
                    if (!reachedWaypointNotified.contains(i)) {
                        lifecycleListener.onNavigationReachedIntermediateWaypoint(waypoint);
                        reachedWaypointNotified.add(i);
                    }
                }
            }

        } catch (NavigationOffTrackException ex) {
            // Off-track is only reported to the progress listener; no recalculation is started
            // here.
            progressListener.onNavigationOffTrack();

        } catch (NavigationNotReadyException ex) {
            // Navigation not ready yet: ignore this location
        }
    }

    /**************************************
     * Helpers
     **************************************/

    public void clearNotified() {
        reachedEndOfSectionNotified = false;
        reachedEndOfItineraryNotified = false;
        reachedArrivalNotified = false;
        // A fresh empty set, so every intermediate waypoint can be reported again.
        reachedWaypointNotified = new HashSet<>();

        lastLocations = new LinkedList<>();
    }


    /**************************************
     * Listeners
     **************************************/

    public interface NavigationProgressListener {
        void onNavigationProgressChanged(NavigationProgress progress);
        void onNavigationOffTrack();
    }

    /**
     * Events are raised by the manager and reach the registered implementation through
     * NavigationLifecycleListenerWrapper, which delivers them on the main thread.
     */
    public interface NavigationLifecycleListener {
        void onNavigationStarted(Itinerary itinerary, ItinerarySection section);
        void onNavigationResumed();
        void onNavigationPaused();
        void onNavigationStopped();

        void onNavigationReachedEndOfIntermediateSection(ItinerarySection currentSection, ItinerarySection nextSection);
        void onNavigationReachedEndOfIntermediateItinerary(Itinerary currentItinerary, Itinerary nextItinerary);
        void onNavigationReachedArrival(Itinerary currentItinerary, ItinerarySection currentSection);
        void onNavigationReachedIntermediateWaypoint(Waypoint waypoint);

        void onNavigationContinueOnNextSection(ItinerarySection nextSection);
        void onNavigationContinueOnNextItinerary(Itinerary nextItinerary);
    }

    public interface NavigationRecalculateListener {
        void onNavigationStartRecalculating();
        void onNavigationRecalculationFail();
        void onNavigationRecalculationSuccess(Itinerary recalculatedItinerary);
    }
}
