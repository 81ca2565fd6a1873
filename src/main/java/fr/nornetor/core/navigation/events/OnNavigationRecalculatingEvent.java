package fr.nornetor.core.navigation.events;

/**
 * Posted while a new itinerary is being computed.
 */
public class OnNavigationRecalculatingEvent {
}
