package fr.nornetor.core.activitytracker.managers;

/**
 * Recognises the user's activity (on a bike or not) to start and stop trace recording.
 */
public interface ActivityRecognitionManager {
}
