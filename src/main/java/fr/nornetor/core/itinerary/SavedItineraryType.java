/*
 * Lists the three kinds of saved itinerary: RIDE, USER and USER_TRIP.
 */
package fr.nornetor.core.itinerary;

public enum SavedItineraryType {
    RIDE,
    USER,
    USER_TRIP
}
