package fr.nornetor.core.navigation.events;

/**
 * Posted when the navigation is paused.
 */
public class OnNavigationPausedEvent {
}
