/*
 * Holds the context, event bus, Retrofit adapter and account manager it is handed. The interface
 * it implements declares no method, so no code here calls the server.
 */
package fr.nornetor.core.cyclability.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.injects.bus.AppBus;

import retrofit2.Retrofit;

/**
 * CyclabilityClient on the shared Retrofit adapter.
 */
public class CyclabilityClientRetrofit implements CyclabilityClient {

    public Context context;
    public AppBus bus;
    public Retrofit restAdapter;
    public AccountManager accountManager;

    /**
     * Stores the four references unchanged.
     */
    public CyclabilityClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager) {
        this.context = context;
        this.bus = bus;
        this.restAdapter = restAdapter;
        this.accountManager = accountManager;
    }
}
