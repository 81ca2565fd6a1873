/*
 * Holds no data; its type alone distinguishes this event from others.
 */
package fr.nornetor.views.map.events;

public class CancelItineraryPreviewEvent {

    public CancelItineraryPreviewEvent() {
    }
}
