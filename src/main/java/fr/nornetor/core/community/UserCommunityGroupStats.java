package fr.nornetor.core.community;

import java.io.Serializable;

/**
 * The user's share of a group's activity: distance in metres, rides, and rank among the members.
 */
public class UserCommunityGroupStats implements Serializable {

    public double totalDistance;
    public long totalTraces;
    public int rank;
}
