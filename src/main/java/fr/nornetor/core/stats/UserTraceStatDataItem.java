package fr.nornetor.core.stats;

import org.joda.time.DateTime;

/**
 * The user's traces summed over one day of a stat period.
 */
public class UserTraceStatDataItem {

    public DateTime date;

    public long distance;

    public long duration;

    public int nbUserTraces;
}
