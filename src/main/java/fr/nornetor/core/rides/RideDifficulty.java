package fr.nornetor.core.rides;

/**
 * How hard a ride is.
 */
public enum RideDifficulty {
    EASY,
    MEDIUM,
    HARD
}
