package fr.nornetor.core.activitytracker.events;

import fr.nornetor.core.navigation.LiveStats;

/**
 * Posted when the live tracker is stopped, with the stats of the session (null when nothing was
 * recorded).
 */
public class OnLiveTrackerStoppedEvent {

    public LiveStats liveStats;

    public OnLiveTrackerStoppedEvent(LiveStats liveStats) {
        this.liveStats = liveStats;
    }
}
