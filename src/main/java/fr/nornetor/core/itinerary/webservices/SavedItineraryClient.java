package fr.nornetor.core.itinerary.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.RouteReorderRequest;
import fr.nornetor.core.itinerary.SavedItinerary;

import java.util.List;

/**
 * Saved itineraries on the server: the user's favorites and the routes of rides and user trips.
 * What is loaded or saved is stored in the saved itinerary repository before the callback.
 */
public interface SavedItineraryClient {

    /**
     * The user's favorites, which replace the stored ones.
     */
    void loadUserRelated(NornetorCallback<List<SavedItinerary>> callback);

    /**
     * Loads and stores the saved itineraries of these ids (routes of rides or trip steps), in the
     * background; null and empty ids are skipped.
     */
    void loadRideSavedItineraries(List<String> savedItineraryIds);

    /**
     * Saves a computed itinerary as a favorite under that description.
     */
    void save(String computedRouteId, String description, List<Waypoint> waypoints, NornetorCallback<SavedItinerary> callback);

    void updateDescription(String savedItineraryId, String computedRouteId, String description, NornetorCallback<SavedItinerary> callback);

    void remove(SavedItinerary savedItinerary, NornetorCallback<SavedItinerary> callback);

    /**
     * The waypoints from start to end, the steps in the order the server finds best.
     */
    void routeReorder(RouteReorderRequest request, NornetorCallback<List<Waypoint>> callback);
}
