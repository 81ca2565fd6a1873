/*
 * Empty event object; receivers can tell it apart only by its type.
 */
package fr.nornetor.views.map.events;

public class CancelItineraryEditEvent {

    public CancelItineraryEditEvent() {
    }
}
