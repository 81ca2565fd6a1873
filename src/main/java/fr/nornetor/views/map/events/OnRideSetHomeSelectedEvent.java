/*
 * No data; the event is recognised by its type alone.
 */
package fr.nornetor.views.map.events;

public class OnRideSetHomeSelectedEvent {

    public OnRideSetHomeSelectedEvent() {
    }
}
