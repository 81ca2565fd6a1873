/*
 * Labels itineraries with one of three constants, declared in the ordinal order MAIN, OPTION,
 * VARIANT.
 */
package fr.nornetor.core.itinerary;

public enum ItineraryPriority {
    MAIN,
    OPTION,
    VARIANT;

    ItineraryPriority() {

    }
}
