package fr.nornetor.core.activitytracker.managers;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.navigation.LiveStats;
import fr.nornetor.core.usertraces.UserTraceRecordSource;

/**
 * Records the user's ride (the live tracker): one session at a time, started, paused, resumed and
 * stopped from the app, the navigation, activity detection or a geofence. A stopped session becomes
 * user traces.
 */
public interface LiveTrackerManager {

    void startManually();

    void startFromGeoFence();

    void startFromActivityDetection();

    void startFromNavigation(Itinerary itinerary);

    void startFromNavigationRide(Itinerary itinerary);

    void stop();

    /**
     * Stops after the delay set in the preferences, unless cancelDelayedStop or a resume comes
     * first.
     */
    void stopAfterDelay();

    void cancelDelayedStop();

    void pauseManually();

    void resumeManually();

    void pauseFromActivityRecognition();

    void resumeFromActivityRecognition();

    boolean isStarted();

    boolean isPaused();

    String getCurrentSessionId();

    UserTraceRecordSource getCurrentRecordSource();

    void updateCurrentUserTraceRecordSource(UserTraceRecordSource recordSource);

    /**
     * Stats of the current session, or null when nothing has been recorded.
     */
    LiveStats getCurrentLiveStats();

    /**
     * Turns the recorded locations of every session into user traces, kept for upload.
     */
    void createUserTracesFromLocationEvents();

    /**
     * Told when a session stops; a listener added twice is told once.
     */
    void addListener(SimpleLiveTrackerManager.LiveTrackerListener listener);
}
