package fr.nornetor.core.navigation.events;

import fr.nornetor.core.navigation.NavigationProgress;

/**
 * Carries the navigation progress at the rider's last position.
 */
public class OnNavigationProgressUpdatedEvent {

    public NavigationProgress state;

    public OnNavigationProgressUpdatedEvent(NavigationProgress state) {
        this.state = state;
    }
}
