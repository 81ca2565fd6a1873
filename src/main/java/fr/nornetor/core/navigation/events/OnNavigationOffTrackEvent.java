/*
 * Event object announcing that navigation left the planned track, carrying whether a route
 * recalculation may be attempted.
 */
package fr.nornetor.core.navigation.events;

public class OnNavigationOffTrackEvent {

    public boolean canRecalculate = false;

    public OnNavigationOffTrackEvent(boolean canRecalculate) {
        this.canRecalculate = canRecalculate;
    }
}
