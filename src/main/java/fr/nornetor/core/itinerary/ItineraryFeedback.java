package fr.nornetor.core.itinerary;

/**
 * A rider's remark on a computed itinerary, as the server stores it.
 */
public class ItineraryFeedback {

    /**
     * The ID of the computed route the remark is about.
     */
    public String computedRouteId;

    public String description;

    public String email;
}
