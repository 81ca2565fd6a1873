package fr.nornetor.views.map.events;

import fr.nornetor.core.rides.Ride;

/**
 * Carries the ride of a ride set that the steps preview has scrolled to.
 */
public class ShowRideSetStepPreviewEvent {

    public Ride ride;

    public ShowRideSetStepPreviewEvent(Ride ride) {
        this.ride = ride;
    }
}
