/*
 * Holds a Ride or its id, one per constructor, with the unused field left null.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.rides.Ride;

public class OnRideSelectedEvent {

    public Ride ride;

    public Long rideId;

    public OnRideSelectedEvent(Ride ride) {
        this.ride = ride;
    }

    public OnRideSelectedEvent(long id) {
        rideId = id;
    }
}
