package fr.nornetor.core.activitytracker.events;

/**
 * Posted when the live tracker is resumed.
 */
public class OnLiveTrackerResumedEvent {
}
