package fr.nornetor.core.navigation.events;

/**
 * Posted when the rider reaches the arrival.
 */
public class OnNavigationReachedArrivalEvent {
}
