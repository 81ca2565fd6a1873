package fr.nornetor.core.usertraces;

/**
 * Marker recorded in a session's geometry when the user pauses or resumes the live tracker.
 */
public enum UserTraceEventType {
    PAUSE,
    RESUME
}
