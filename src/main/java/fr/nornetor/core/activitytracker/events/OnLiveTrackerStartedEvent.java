package fr.nornetor.core.activitytracker.events;

/**
 * Posted when the live tracker is started.
 */
public class OnLiveTrackerStartedEvent {
}
