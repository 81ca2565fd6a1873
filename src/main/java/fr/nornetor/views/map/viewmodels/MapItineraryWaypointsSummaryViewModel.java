/*
 * Holds a single nullable Integer, which stays null until some caller assigns it.
 */
package fr.nornetor.views.map.viewmodels;

public class MapItineraryWaypointsSummaryViewModel {

    public Integer numWaypointToUpdateAfterSearch = null;
}
