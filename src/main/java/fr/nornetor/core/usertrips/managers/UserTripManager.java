package fr.nornetor.core.usertrips.managers;

import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.usertrips.UserTrip;

/**
 * Keeps the connected user's trips in step with the server.
 */
public interface UserTripManager extends RefreshableDataManager {

    /**
     * Gives each step of the trip its stored itinerary, and asks for the itineraries and POI
     * annotations not stored yet.
     */
    void loadUserTripDetails(UserTrip userTrip);
}
