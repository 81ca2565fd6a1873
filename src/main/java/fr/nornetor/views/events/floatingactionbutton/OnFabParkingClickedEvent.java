package fr.nornetor.views.events.floatingactionbutton;

/**
 * Posted when the map's floating action button is clicked in its parking mode.
 */
public class OnFabParkingClickedEvent {
}
