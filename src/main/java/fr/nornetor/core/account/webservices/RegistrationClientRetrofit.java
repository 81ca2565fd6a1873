/*
 * Registers a new account with e-mail and password through RegistrationContract. On success it
 * signs the account in locally with AuthenticationClientRetrofit.signedIn, which stores the token
 * and user, binds the A-B tests and posts the account-updated event. Unlike sign-in, results reach
 * only the callback: with a null callback, nothing about success or failure is posted on the bus.
 */
package fr.nornetor.core.account.webservices;

import android.content.Context;

import fr.nornetor.core.abtesting.webservices.AbTestingClient;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.payload.RegistrationNornetorPayload;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.injects.bus.AppBus;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend answers 400 for an invalid e-mail or password and 409 for an e-mail already taken.
 */
public class RegistrationClientRetrofit implements RegistrationClient {

    public Context context;
    public AppBus bus;
    public RegistrationContract client;
    public AccountManager accountManager;
    public AbTestingClient abTestingClient;

    public RegistrationClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager,
                                      AbTestingClient abTestingClient) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(RegistrationContract.class);
        this.accountManager = accountManager;
        this.abTestingClient = abTestingClient;
    }

    @Override
    public void registerWithNornetor(String email, String password, final NornetorCallback<User> callback) {
        client.register(new RegistrationNornetorPayload(email, password))
                .enqueue(new CommonRetrofitCallback<User>(context, new NornetorCallback<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // Stored before the callback runs, so the caller finds the new user
                        // already signed in.
                        AuthenticationClientRetrofit.signedIn(accountManager, abTestingClient, bus, user);
                        if (callback != null) callback.onSuccess(user);
                    }

                    @Override
                    public void onFailure(ClientFailure clientFailure) {
                        // A failure leaves the stored account unchanged.
                        if (callback != null) callback.onFailure(clientFailure);
                    }
                }));
    }

    public interface RegistrationContract {

        /**
         * Sends the same e-mail and password body that login sends.
         */
        @POST("api/v2/registration/")
        Call<User> register(@Body RegistrationNornetorPayload payload);
    }
}
