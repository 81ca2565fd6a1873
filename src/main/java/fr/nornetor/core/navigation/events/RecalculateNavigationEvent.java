/*
 * Event requesting a navigation route recalculation; force stays false unless the argument
 * constructor sets it.
 */
package fr.nornetor.core.navigation.events;

public class RecalculateNavigationEvent {

    public boolean force = false;

    public RecalculateNavigationEvent() {}
    public RecalculateNavigationEvent(boolean forceData) {
        this.force = forceData;
    }
}
