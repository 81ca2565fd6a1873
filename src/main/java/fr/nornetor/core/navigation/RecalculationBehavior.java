package fr.nornetor.core.navigation;

/**
 * What a recalculated itinerary does to the list being navigated: take the place of the current
 * itinerary, or come before it (to rejoin it). With none there is nothing to recalculate.
 */
public enum RecalculationBehavior {
    none,
    replaceCurrentItinerary,
    insertBeforeCurrentItinerary
}
