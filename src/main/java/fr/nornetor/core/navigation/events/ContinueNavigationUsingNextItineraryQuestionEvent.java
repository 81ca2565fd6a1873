package fr.nornetor.core.navigation.events;

import fr.nornetor.core.itinerary.Itinerary;

/**
 * Posted at the end of an intermediate itinerary, to ask whether to go on with the next one.
 */
public class ContinueNavigationUsingNextItineraryQuestionEvent {

    public Itinerary currentItinerary;

    public Itinerary nextItinerary;

    public ContinueNavigationUsingNextItineraryQuestionEvent(Itinerary currentItinerary, Itinerary nextItinerary) {
        this.currentItinerary = currentItinerary;
        this.nextItinerary = nextItinerary;
    }
}
