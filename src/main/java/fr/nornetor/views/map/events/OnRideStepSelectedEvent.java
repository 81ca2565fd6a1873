package fr.nornetor.views.map.events;

import fr.nornetor.core.rides.RideStep;

/**
 * Carries the ride step tapped on the map or chosen from a notification.
 */
public class OnRideStepSelectedEvent {

    public RideStep rideStep;

    public OnRideStepSelectedEvent(RideStep rideStep) {
        this.rideStep = rideStep;
    }
}
