/*
 * Carries one flag. The no-argument constructor delegates with false, so shouldCenterToPosition
 * defaults to off.
 */
package fr.nornetor.views.map.events;

public class OnRideHomeSelectedEvent {

    public boolean shouldCenterToPosition;

    public OnRideHomeSelectedEvent() {
        this(false);
    }

    public OnRideHomeSelectedEvent(final boolean shouldCenterToPosition) {
        this.shouldCenterToPosition = shouldCenterToPosition;
    }
}
