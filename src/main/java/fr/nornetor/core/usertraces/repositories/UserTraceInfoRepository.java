package fr.nornetor.core.usertraces.repositories;

/**
 * Stores what is known of each recording session (its source and itinerary).
 */
public interface UserTraceInfoRepository {
}
