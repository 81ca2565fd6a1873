package fr.nornetor.core.activitytracker.managers;

import fr.nornetor.core.engine.GeoPoint;

/**
 * Gives the user feedback along a live tracker session.
 */
public interface LiveTrackerFeedBackManager {

    void onLiveTrackerStarted();

    void onLiveTrackerStopped();

    void onLiveTrackerPaused();

    void onLiveTrackerResumed();

    void onLocationUpdated(GeoPoint geoPoint);
}
