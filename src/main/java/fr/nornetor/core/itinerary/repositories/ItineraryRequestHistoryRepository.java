package fr.nornetor.core.itinerary.repositories;

import fr.nornetor.core.itinerary.ItineraryRequest;

/**
 * Keeps the last itinerary requests the user made, newest first.
 */
public interface ItineraryRequestHistoryRepository {

    void add(ItineraryRequest itineraryRequest);
}
