package fr.nornetor.core.stats.webservices;

/**
 * Period of the user's stats asked from the server: the current week, month or year.
 */
public enum ApiStatPeriod {
    CURRENT_WEEK,
    CURRENT_MONTH,
    CURRENT_YEAR
}
