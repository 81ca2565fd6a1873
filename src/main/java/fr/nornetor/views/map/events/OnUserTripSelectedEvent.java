/*
 * Carries one UserTrip in a public field set by the constructor.
 */
package fr.nornetor.views.map.events;

import fr.nornetor.core.usertrips.UserTrip;

public class OnUserTripSelectedEvent {

    public UserTrip userTrip;

    public OnUserTripSelectedEvent(UserTrip userTrip) {
        this.userTrip = userTrip;
    }
}
