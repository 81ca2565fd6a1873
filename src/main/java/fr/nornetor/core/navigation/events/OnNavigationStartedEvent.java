package fr.nornetor.core.navigation.events;

import fr.nornetor.core.itinerary.CurrentFeedbackableItineraries;
import fr.nornetor.core.itinerary.ItinerarySection;

/**
 * Posted when the navigation starts, with the itineraries and the first section.
 */
public class OnNavigationStartedEvent {

    public CurrentFeedbackableItineraries currentFeedbackableItineraries;

    public ItinerarySection section;

    public OnNavigationStartedEvent(CurrentFeedbackableItineraries currentFeedbackableItineraries, ItinerarySection section) {
        this.currentFeedbackableItineraries = currentFeedbackableItineraries;
        this.section = section;
    }
}
