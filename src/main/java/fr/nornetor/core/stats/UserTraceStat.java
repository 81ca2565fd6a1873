package fr.nornetor.core.stats;

import fr.nornetor.core.stats.webservices.ApiStatPeriod;

import java.util.List;

/**
 * The user's traces summed over a period: total distance (m) and duration (s), number of traces,
 * and the same per day.
 */
public class UserTraceStat {

    public ApiStatPeriod period;

    public long distance;

    public long duration;

    public int nbUserTraces;

    public List<UserTraceStatDataItem> items;
}
