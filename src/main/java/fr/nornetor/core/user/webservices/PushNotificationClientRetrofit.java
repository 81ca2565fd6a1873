/*
 * Sends the device's notification token, taken from AccountManager, as a POST to api/v2/devices/.
 * It uses a Retrofit service built from the given Retrofit instance. The call is synchronous:
 * createDeviceNotificationToken blocks until the server answers.
 */
package fr.nornetor.core.user.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.user.DeviceNotificationToken;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Strings;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class PushNotificationClientRetrofit implements PushNotificationClient {

    public Context context;
    public AccountManager accountManager;
    public PushNotificationContract client;

    public PushNotificationClientRetrofit(Context context, Retrofit restAdapter, AccountManager accountManager) {
        this.context = context;
        this.accountManager = accountManager;
        this.client = restAdapter.create(PushNotificationContract.class);
    }

    @Override
    public Response<ResponseBody> createDeviceNotificationToken() {
        String token = accountManager.getDeviceNotificationToken();
        if (Strings.isNullOrEmpty(token)) {
            return null;
        }
        try {
            // execute() also returns a Response for HTTP error statuses, so a non-null result can
            // still be unsuccessful. Only an exception thrown while making the call lands in the
            // catch and gives null.
            return client.createDeviceNotificationToken(new DeviceNotificationToken(token)).execute();
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    public interface PushNotificationContract {

        @POST("api/v2/devices/")
        Call<ResponseBody> createDeviceNotificationToken(@Body DeviceNotificationToken token);
    }
}
