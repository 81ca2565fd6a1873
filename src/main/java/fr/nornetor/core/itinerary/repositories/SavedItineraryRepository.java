package fr.nornetor.core.itinerary.repositories;

import fr.nornetor.core.itinerary.SavedItinerary;

import java.util.List;

/**
 * Local store of saved itineraries: the user's favorites (type USER) and the routes of rides and
 * user trips. A condensed one is read without its itinerary JSON.
 */
public interface SavedItineraryRepository {

    /**
     * The whole saved itinerary, or null.
     */
    SavedItinerary get(String id);

    SavedItinerary get(String id, boolean condensed);

    boolean exist(String id);

    /**
     * The user's favorites, condensed, by description.
     */
    List<SavedItinerary> getAllFavorites();

    boolean hasFavorites();

    void save(SavedItinerary savedItinerary);

    /**
     * Replaces the stored favorites with these.
     */
    void saveFavorites(List<SavedItinerary> favorites);

    void delete(String id);
}
