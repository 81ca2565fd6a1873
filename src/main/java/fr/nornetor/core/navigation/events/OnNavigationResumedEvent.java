package fr.nornetor.core.navigation.events;

/**
 * Posted when the navigation resumes.
 */
public class OnNavigationResumedEvent {
}
