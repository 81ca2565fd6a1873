/*
 * Calls the backend's login and logout endpoints through AuthenticationContract and keeps the
 * local account in step with the answers. The e-mail sign-in and the three provider sign-ins all
 * go through signIn. A successful answer is stored by signedIn, which RegistrationClientRetrofit
 * also uses, before anyone is told. Results go to the callback when one is given, and otherwise
 * onto the AppBus as login events. Logout clears the account and posts its events whether the
 * request succeeds or fails.
 */
package fr.nornetor.core.account.webservices;

import android.content.Context;

import fr.nornetor.core.abtesting.webservices.AbTestingClient;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.account.webservices.events.OnLoginFailedEvent;
import fr.nornetor.core.account.webservices.events.OnLoginSuccessEvent;
import fr.nornetor.core.account.webservices.events.OnLogoutSuccessEvent;
import fr.nornetor.core.account.webservices.payload.RegistrationNornetorPayload;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.user.User;
import fr.nornetor.core.user.events.OnUserAccountUpdatedEvent;
import fr.nornetor.injects.bus.AppBus;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class AuthenticationClientRetrofit implements AuthenticationClient {

    public Context context;
    public AppBus bus;
    public AuthenticationContract client;
    public AccountManager accountManager;
    public AbTestingClient abTestingClient;

    public AuthenticationClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager,
                                        AbTestingClient abTestingClient) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(AuthenticationContract.class);
        this.accountManager = accountManager;
        this.abTestingClient = abTestingClient;
    }

    @Override
    public void loginWithNornetor(String email, String password, NornetorCallback<User> callback) {
        // The same payload type as registration, sent as the JSON body.
        signIn(client.login(new RegistrationNornetorPayload(email, password)), callback);
    }

    @Override
    public void loginWithFacebook(String accessToken) {
        // The provider name fills the path segment, so this posts to api/v2/login/facebook/. The
        // null callback sends the result to the bus.
        signIn(client.loginWithProvider("facebook", accessToken), null);
    }

    @Override
    public void loginWithGooglePlus(String idToken) {
        signIn(client.loginWithProvider("google", idToken), null);
    }

    @Override
    public void loginWithFirebase(String idToken) {
        signIn(client.loginWithProvider("firebase", idToken), null);
    }

    @Override
    public void logout(final NornetorCallback<ResponseBody> callback) {
        client.logout().enqueue(new CommonRetrofitCallback<ResponseBody>(context, new NornetorCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                signedOut();
                if (callback != null) callback.onSuccess(body);
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                // The account is cleared on failure as well, so a network error still signs the
                // user out locally.
                signedOut();
                if (callback != null) callback.onFailure(clientFailure);
            }
        }));
    }

    public void signedOut() {
        // Cleared before the events are posted, so subscribers already see a signed-out account.
        accountManager.unsetUser();
        bus.post(new OnUserAccountUpdatedEvent());
        bus.post(new OnLogoutSuccessEvent());
    }

    public void signIn(Call<User> call, final NornetorCallback<User> callback) {
        call.enqueue(new CommonRetrofitCallback<User>(context, new NornetorCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // The account is stored first, so the callback or event handlers find the user
                // signed in.
                signedIn(accountManager, abTestingClient, bus, user);
                if (callback != null) {
                    callback.onSuccess(user);
                } else {
                    // Without a callback the result is posted instead, the path the provider
                    // sign-ins always take.
                    bus.post(new OnLoginSuccessEvent(user));
                }
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                if (callback != null) {
                    callback.onFailure(clientFailure);
                } else {
                    bus.post(new OnLoginFailedEvent(clientFailure));
                }
            }
        }));
    }

    /**
     * Keeps the token the backend issued and the user, then binds the device's A-B tests to them.
     */
    public static void signedIn(AccountManager accountManager, AbTestingClient abTestingClient, AppBus bus, User user) {
        // The "Token " prefix makes this the full Authorization header value: a token abc is
        // stored as "Token abc".
        accountManager.saveAuthorizationToken("Token " + user.token);
        accountManager.saveUser(user);
        // Must follow both saves, because the binding call checks isUserConnected and reads the
        // user's id. With a null callback, its answer only updates the repository.
        abTestingClient.bindAbTestsToUserAfterRegistrations(null);
        // Posted once the binding request is queued, not after it completes.
        bus.post(new OnUserAccountUpdatedEvent());
    }

    public interface AuthenticationContract {

        @POST("api/v2/login/")
        Call<User> login(@Body RegistrationNornetorPayload payload);

        /**
         * Form-encoded, so the provider token is sent as a form field named token rather than in a
         * JSON body.
         */
        @FormUrlEncoded
        @POST("api/v2/login/{provider}/")
        Call<User> loginWithProvider(@Path("provider") String provider, @Field("token") String token);

        @POST("api/v2/logout/")
        Call<ResponseBody> logout();
    }
}
