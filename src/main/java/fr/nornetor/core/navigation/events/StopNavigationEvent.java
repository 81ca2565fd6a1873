package fr.nornetor.core.navigation.events;

/**
 * Asks the navigation to stop.
 */
public class StopNavigationEvent {
}
