package fr.nornetor.core.activitytracker.events;

/**
 * Posted when the live tracker is paused.
 */
public class OnLiveTrackerPausedEvent {
}
