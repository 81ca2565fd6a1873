package fr.nornetor.core.itinerary.webservices;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryRequest;

import java.util.List;

import okhttp3.Call;

/**
 * Computes itineraries on the server.
 */
public interface ItineraryClient {

    /**
     * Sends the request; the callback gets the itineraries computed for it (one per bike profile
     * asked, or only the first when alternatives are off). The returned call can be cancelled.
     */
    Call loadItineraries(ItineraryRequest request, ItineraryClientCallback<List<Itinerary>> callback);

    /**
     * Blocking: the itinerary of that computed route ID, or null when it cannot be loaded.
     */
    Itinerary loadItineraryDetails(String computedRouteId);
}
