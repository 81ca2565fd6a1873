package fr.nornetor.core.navigation.events;

import fr.nornetor.core.navigation.NavigationProgress;

/**
 * Posted when the navigation stops, with the last progress (may be null).
 */
public class OnNavigationStoppedEvent {

    public NavigationProgress lastNavigationProgress;

    public OnNavigationStoppedEvent(NavigationProgress lastNavigationProgress) {
        this.lastNavigationProgress = lastNavigationProgress;
    }
}
