package fr.nornetor.core.itinerary.managers;

import fr.nornetor.core.common.managers.RefreshableDataManager;

/**
 * Keeps the user's saved itineraries up to date with the server.
 */
public interface SavedItineraryManager extends RefreshableDataManager {

    /**
     * Whether the app offers saved itineraries at all.
     */
    boolean isAvailable();
}
