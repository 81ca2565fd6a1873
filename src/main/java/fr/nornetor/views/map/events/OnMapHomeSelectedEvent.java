/*
 * Carries nothing; only the class identifies the event.
 */
package fr.nornetor.views.map.events;

public class OnMapHomeSelectedEvent {

    public OnMapHomeSelectedEvent() {
    }
}
