package fr.nornetor.core.weather;

/**
 * Request body carrying a saved itinerary id and the itinerary geometry as a string.
 */
public class WeatherOnRouteRequest {

    /**
     * The ID of the locally saved itinerary
     */
    public String savedItineraryId;

    /**
     * The string representation of the geometry of the itinerary
     */
    public String geometry;

}
