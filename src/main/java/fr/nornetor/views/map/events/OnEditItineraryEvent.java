package fr.nornetor.views.map.events;

import fr.nornetor.core.itinerary.Itinerary;

/**
 * Select an itinerary to edit itinerary
 */
public class OnEditItineraryEvent {
    /**
     * Final, so the itinerary reference is fixed once the event is built.
     */
    public final Itinerary itinerary;

    public OnEditItineraryEvent(Itinerary itinerary) {
        this.itinerary = itinerary;
    }
}
