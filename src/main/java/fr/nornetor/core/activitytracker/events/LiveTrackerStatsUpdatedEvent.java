package fr.nornetor.core.activitytracker.events;

import fr.nornetor.core.navigation.LiveStats;

/**
 * Posted with the current stats of the live tracker, each time they are computed again.
 */
public class LiveTrackerStatsUpdatedEvent {

    public LiveStats liveStats;

    public LiveTrackerStatsUpdatedEvent(LiveStats liveStats) {
        this.liveStats = liveStats;
    }
}
