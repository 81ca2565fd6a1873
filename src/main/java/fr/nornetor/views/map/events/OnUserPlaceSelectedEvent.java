package fr.nornetor.views.map.events;

import fr.nornetor.core.userplaces.UserPlace;

/**
 * Built from the id of the tapped marker; the receiver loads userPlace from it.
 */
public class OnUserPlaceSelectedEvent {

    public UserPlace userPlace;

    public String userPlaceId;

    public OnUserPlaceSelectedEvent(String userPlaceId) {
        this.userPlaceId = userPlaceId;
    }
}
