/*
 * No fields; receivers react to the event's type alone.
 */
package fr.nornetor.views.map.events;

public class OnItineraryLoopGenerationSelectedEvent {

    public OnItineraryLoopGenerationSelectedEvent() {
    }
}
