package fr.nornetor.views.events;

/**
 * Asks the map to show the rides around the current location.
 */
public class ShowNearbyRidesOnMapEvent {
}
