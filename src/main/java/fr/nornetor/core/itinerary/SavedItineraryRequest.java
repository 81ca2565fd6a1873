/*
 * Bundles a description, a computed route id and the waypoints to save.
 */
package fr.nornetor.core.itinerary;

import fr.nornetor.core.engine.Waypoint;

import java.util.List;

public class SavedItineraryRequest {
    public String description;
    public String computedRouteId;
    public List<Waypoint> waypoints;
}
