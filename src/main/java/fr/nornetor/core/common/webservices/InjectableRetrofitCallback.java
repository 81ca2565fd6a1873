package fr.nornetor.core.common.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

/**
 * Base of the Retrofit callbacks: keeps the context and holds what a callback needs to react to a
 * response, the account manager (to sign out on 401) and the bus. The two fields are filled by the
 * app component's inject(InjectableRetrofitCallback).
 */
public abstract class InjectableRetrofitCallback {

    public Context context;

    @Inject public AccountManager accountManager;
    @Inject public AppBus bus;

    public InjectableRetrofitCallback(Context context) {
        this.context = context;
    }
}
