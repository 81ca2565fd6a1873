package fr.nornetor.views.map.events;

import fr.nornetor.core.itinerary.Itinerary;

/**
 * Asks the map screen to show a saved itinerary.
 */
public class ShowSavedItineraryEvent {

    public Itinerary savedItinerary;

    public ShowSavedItineraryEvent(Itinerary savedItinerary) {
        this.savedItinerary = savedItinerary;
    }
}
