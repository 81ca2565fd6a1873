/*
 * Fetches the connected user's trace stats for a period through the Retrofit implementation of
 * StatsContract, built once in the constructor. The request runs asynchronously, and its answer
 * reaches the caller's NornetorCallback through a CommonRetrofitCallback that also holds the
 * context.
 */
package fr.nornetor.core.stats.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.stats.UserTraceStat;
import fr.nornetor.injects.bus.AppBus;

import retrofit2.Retrofit;

public class StatsClientRetrofit implements StatsClient {

    public Context context;
    public AppBus bus;
    public StatsContract client;
    public AccountManager accountManager;

    public StatsClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager) {
        this.context = context;
        this.bus = bus;
        // Retrofit builds the implementation of the StatsContract interface here, once per client.
        this.client = restAdapter.create(StatsContract.class);
        this.accountManager = accountManager;
    }

    @Override
    public void getUserTraceStat(ApiStatPeriod period, NornetorCallback<UserTraceStat> callback) {
        // Without a connected user no request is sent, and the callback fails at once with
        // BAD_REQUEST.
        if (accountManager.getUser() == null) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "user does not exists"));
            return;
        }
        // The user's id fills the {userId} path segment and the period becomes the "period" query
        // parameter.
        client.getUserTraceStat(accountManager.getUser().id, period).enqueue(new CommonRetrofitCallback<UserTraceStat>(context, callback));
    }
}
