package fr.nornetor.core.usertraces;

/**
 * Whether the server has cleaned a trace's geometry.
 */
public enum UserTraceCleanStatus {
    NO_CLEAN,
    CLEANED
}
