package fr.nornetor.core.rides;

/**
 * Query model: a ride set and how far its nearest ride start lies from a point (squared and
 * scaled, only good for ordering).
 */
public class RideSetSortByDistance {

    public long rideSetId;

    public double distance;
}
