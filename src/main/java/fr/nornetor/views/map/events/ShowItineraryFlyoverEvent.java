/*
 * Hands over an ItineraryRequest.Builder in a final field. Every receiver shares that same builder
 * instance, not a copy.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.itinerary.ItineraryRequest;

public class ShowItineraryFlyoverEvent {

    public final ItineraryRequest.Builder requestBuilder;

    public ShowItineraryFlyoverEvent(ItineraryRequest.Builder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }
}
