package fr.nornetor.core.usertraces.managers;

/**
 * Records and uploads the user's traces.
 */
public interface UserTraceManager {
}
