package fr.nornetor.core.rides;

import java.util.ArrayList;

/**
 * Rides of a ride set, with their place in the set (backed by ArrayList, so Serializable like the
 * set).
 */
public class RideSetCompositionList extends ArrayList<RideSetComposition> {
}
