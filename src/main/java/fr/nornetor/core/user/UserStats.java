package fr.nornetor.core.user;

import java.io.Serializable;

/**
 * Totals of the user's recorded rides, in metres for the distance.
 */
public class UserStats implements Serializable {

    public double totalDistance;
    public long totalTraces;
}
