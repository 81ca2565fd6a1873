package fr.nornetor.core.navigation.events;

import fr.nornetor.core.navigation.NavigationProgress;

/**
 * Carries the progress at an instruction the rider looks at ahead, not the rider's own.
 */
public class OnNavigationProgressPreviewEvent {

    public NavigationProgress state;

    public OnNavigationProgressPreviewEvent(NavigationProgress state) {
        this.state = state;
    }
}
