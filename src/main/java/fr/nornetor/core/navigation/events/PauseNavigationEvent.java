package fr.nornetor.core.navigation.events;

/**
 * Asks the navigation to pause.
 */
public class PauseNavigationEvent {
}
