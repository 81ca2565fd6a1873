package fr.nornetor.core.community;

import java.io.Serializable;

/**
 * A group's activity over one period (e.g. "current_week"): distance in metres, rides, active members.
 */
public class CommunityGroupActivity implements Serializable {

    public long groupId;
    public String period;
    public double totalDistance;
    public long totalTraces;
    public long activeMembers;
}
