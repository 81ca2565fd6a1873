package fr.nornetor.core.abtesting;

/**
 * The A-B tests the app knows; the backend names them the same way.
 */
public enum AbTestCode {
    ANDROID_SLIDE_UP,
    ANDROID_SHOW_REPORTS_ON_ROUTE
}
