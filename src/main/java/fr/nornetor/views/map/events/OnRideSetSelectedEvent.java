/*
 * Refers to a RideSet either by object or by id. The boxed rideSetId stays null when the object
 * constructor is used.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.rides.RideSet;

public class OnRideSetSelectedEvent {

    public RideSet rideSet;

    public Long rideSetId;

    public OnRideSetSelectedEvent(RideSet rideSet) {
        this.rideSet = rideSet;
    }

    public OnRideSetSelectedEvent(long id) {
        rideSetId = id;
    }
}
