package fr.nornetor.wear.utils;

/**
 * Keys of the attribute maps sent to the watch. A map is keyed by the ordinal, so the watch reads
 * the same order: new keys go at the end.
 */
public enum WearAttributes {
    DISTANCE,
    DURATION,
    AVGSPEED,
    CALORIES,
    TIMETOARRIVAL,
    DISTANCETOARRIVAL,
    ISPAUSED
}
