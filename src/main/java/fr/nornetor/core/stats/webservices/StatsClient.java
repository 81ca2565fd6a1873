package fr.nornetor.core.stats.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.stats.UserTraceStat;

/**
 * The connected user's stats, which the server sums from the traces it received.
 */
public interface StatsClient {

    void getUserTraceStat(ApiStatPeriod period, NornetorCallback<UserTraceStat> callback);
}
