package fr.nornetor.core.navigation.events;

/**
 * Posted while the navigation gets ready to start.
 */
public class OnNavigationPreparationEvent {
}
