package fr.nornetor.core.navigation.events;

import fr.nornetor.core.itinerary.CurrentFeedbackableItineraries;

/**
 * Posted once the navigation goes on with the next itinerary.
 */
public class OnNavigationContinuedUsingNextItineraryEvent {

    public CurrentFeedbackableItineraries currentFeedbackableItineraries;

    public OnNavigationContinuedUsingNextItineraryEvent(CurrentFeedbackableItineraries currentFeedbackableItineraries) {
        this.currentFeedbackableItineraries = currentFeedbackableItineraries;
    }
}
