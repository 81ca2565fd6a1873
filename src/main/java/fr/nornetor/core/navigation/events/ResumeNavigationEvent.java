package fr.nornetor.core.navigation.events;

/**
 * Asks the navigation to resume.
 */
public class ResumeNavigationEvent {
}
