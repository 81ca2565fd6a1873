/*
 * Carries a list of itineraries and, optionally, one selected itinerary. The one-argument
 * constructor leaves selectedItinerary null, so receivers must allow for that case.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.itinerary.Itinerary;

import java.util.List;

public class ShowItinerariesEvent {
    public Itinerary selectedItinerary;
    public List<Itinerary> itineraries;

    public ShowItinerariesEvent(List<Itinerary> itineraries) {
        this.itineraries = itineraries;
    }

    public ShowItinerariesEvent(Itinerary itinerarySelected, List<Itinerary> itineraries) {
        this.selectedItinerary = itinerarySelected;
        this.itineraries = itineraries;
    }
}
