package fr.nornetor.core.community;

/**
 * Which recorded rides count for a challenge.
 */
public enum CommunityGroupTraceType {
    ALL,
    COMMUTE,
    LEISURE
}
