package fr.nornetor.core.itinerary.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.ItineraryFeedback;

/**
 * Sends the rider's remarks on a computed itinerary.
 */
public interface ItineraryFeedbackClient {

    /**
     * @param itineraryId the computed route ID
     * @param email       where to answer; may be empty
     */
    void sendItineraryFeedback(String itineraryId, String description, String email, NornetorCallback<ItineraryFeedback> callback);
}
