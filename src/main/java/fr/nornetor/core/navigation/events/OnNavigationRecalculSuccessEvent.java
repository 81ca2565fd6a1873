/*
 * Carries the list of itineraries that is in force after a recalculation, held in a single public
 * field for listeners of the event to read.
 */
package fr.nornetor.core.navigation.events;

import fr.nornetor.core.itinerary.CurrentFeedbackableItineraries;

/**
 * Posted once a recalculated itinerary replaces the one navigated.
 */
public class OnNavigationRecalculSuccessEvent {

    public CurrentFeedbackableItineraries currentFeedbackableItineraries;

    public OnNavigationRecalculSuccessEvent(CurrentFeedbackableItineraries currentFeedbackableItineraries) {
        this.currentFeedbackableItineraries = currentFeedbackableItineraries;
    }
}
