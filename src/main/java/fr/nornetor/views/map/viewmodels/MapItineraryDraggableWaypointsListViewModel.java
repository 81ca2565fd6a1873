package fr.nornetor.views.map.viewmodels;

import androidx.lifecycle.ViewModel;

import fr.nornetor.core.engine.Waypoint;

import java.util.ArrayList;

/**
 * Keeps the waypoints being reordered, and the one to replace after a search, across
 * configuration changes.
 */
public class MapItineraryDraggableWaypointsListViewModel extends ViewModel {

    public ArrayList<Waypoint> waypoints = null;

    public Integer numWaypointToUpdateAfterSearch = null;
}
