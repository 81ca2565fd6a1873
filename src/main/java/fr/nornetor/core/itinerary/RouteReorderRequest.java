/*
 * Groups a start, an end and an ordered list of intermediate waypoints.
 */
package fr.nornetor.core.itinerary;

import fr.nornetor.core.engine.Waypoint;

import java.util.List;

public class RouteReorderRequest {
    public Waypoint start;
    public Waypoint end;
    public List<Waypoint> steps;
}
