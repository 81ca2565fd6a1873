/*
 * Uploads the device's push notification token in the background and tells WorkManager whether to
 * stop, retry or give up.
 */
package fr.nornetor.services.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.user.webservices.PushNotificationClient;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class UploadFirebaseTokenWorker extends Worker {

    @Inject public AppBus bus;
    @Inject public AccountManager accountManager;
    @Inject public PushNotificationClient client;
    
    public UploadFirebaseTokenWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        // Injection runs inside the try, so a failure to inject is also reported and ends the work
        // as failed rather than retried.
        try {
            ((App) getApplicationContext()).getDirectInjector().inject(this);
        
            // WorkManager counts attempts from 0, so attempts 0 to 3 call the server and a fifth
            // run, with a count of 4, gives up without a request.
            if (getRunAttemptCount() > 3) {
                return Result.failure();
            } else {
                Response<ResponseBody> response = client.createDeviceNotificationToken();
                if (response != null && response.isSuccessful()) {
                    return Result.success();
                } else {
                    return Result.retry();
                }
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
            return Result.failure();
        }
    }
}
