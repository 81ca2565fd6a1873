package fr.nornetor.views.map.events;

import fr.nornetor.core.map.NavigationDisplayMode;

/**
 * Asks the navigation screen to switch to a display mode.
 */
public class SwitchNavigationDisplayModeEvent {

    public NavigationDisplayMode navigationDisplayMode;

    public SwitchNavigationDisplayModeEvent(NavigationDisplayMode navigationDisplayMode) {
        this.navigationDisplayMode = navigationDisplayMode;
    }
}
