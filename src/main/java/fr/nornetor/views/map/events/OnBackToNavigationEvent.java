/*
 * Carries one CurrentFeedbackableItineraries reference, set by the constructor and exposed as a
 * public field that receivers can read or replace.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.itinerary.CurrentFeedbackableItineraries;

public class OnBackToNavigationEvent {
    public CurrentFeedbackableItineraries currentFeedbackableItineraries;

    public OnBackToNavigationEvent(CurrentFeedbackableItineraries currentFeedbackableItineraries) {
        this.currentFeedbackableItineraries = currentFeedbackableItineraries;
    }
}
