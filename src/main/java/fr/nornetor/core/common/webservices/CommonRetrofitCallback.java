package fr.nornetor.core.common.webservices;

import android.content.Context;

import fr.nornetor.core.user.events.OnUserAccountUpdatedEvent;
import fr.nornetor.core.utils.Logs;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forwards Retrofit results to a NornetorCallback. The callback may be null, in which case results
 * are dropped.
 */
public class CommonRetrofitCallback<T> extends InjectableRetrofitCallback implements Callback<T> {

    public NornetorCallback callback;

    public CommonRetrofitCallback(Context context, NornetorCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        if(response.isSuccessful()){
            // success
            if(callback != null) callback.onSuccess(response.body());
        } else {
            // A 401 signs the user out and posts an account update before the failure callback
            // runs, so listeners see the signed-out state first.
            if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                Logs.error(this, "user not authorized anymore !");
                // do this only when server tell it is unauthorized for real
                accountManager.unsetUser();
                bus.post(new OnUserAccountUpdatedEvent());
            }

            if(response.code() == HttpURLConnection.HTTP_NOT_MODIFIED){
                // not modified is a success
                if(callback != null) callback.onSuccess(response.body());
                return;
            }

            if(callback != null) {
                callback.onFailure(ClientFailure.fromRetrofitResponse(call,response));
            }

        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        if(callback != null) {
            // Transport errors go through fromRetrofitFailure, which also checks connectivity on
            // the context.
            callback.onFailure(ClientFailure.fromRetrofitFailure(context, call, throwable));
        }
    }
}
