/*
 * Carries the edited itinerary in one public field set by the constructor.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.itinerary.Itinerary;

public class OnItineraryEditValidatedEvent {
    public Itinerary editedItinerary;

    public OnItineraryEditValidatedEvent(Itinerary editedItinerary) {
        this.editedItinerary = editedItinerary;
    }
}
