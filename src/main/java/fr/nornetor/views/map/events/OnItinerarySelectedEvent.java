/*
 * Names an itinerary either by object or by string id. Each constructor sets one of the two fields
 * and leaves the other null.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.itinerary.Itinerary;

public class OnItinerarySelectedEvent {

    public Itinerary itinerary;

    public String itineraryId;

    public OnItinerarySelectedEvent(Itinerary itinerary) {
        this.itinerary = itinerary;
    }

    public OnItinerarySelectedEvent(String id) {
        this.itineraryId = id;
    }
}
