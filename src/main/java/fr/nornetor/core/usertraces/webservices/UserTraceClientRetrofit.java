/*
 * Uploads one trace synchronously and turns the outcome into a boolean. Without a user, it logs
 * and returns false before building any request. Otherwise it blocks until the server answers: a
 * 2xx response gives true. Any other status is logged with its code, and an IOException is logged
 * with its message; both give false.
 */
package fr.nornetor.core.usertraces.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.injects.bus.AppBus;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A trace is sent only for a connected user. Refusals and network errors are written to the trace
 * log and give false, so the caller keeps the trace for a later upload.
 */
public class UserTraceClientRetrofit implements UserTraceClient {

    public Context context;
    public AppBus bus;
    public UserTraceLogger userTraceLogger;
    public UserTraceContract client;
    public AccountManager accountManager;

    public UserTraceClientRetrofit(Context context, AppBus bus, UserTraceLogger userTraceLogger, Retrofit restAdapter,
                                   AccountManager accountManager) {
        this.context = context;
        this.bus = bus;
        this.userTraceLogger = userTraceLogger;
        this.client = restAdapter.create(UserTraceContract.class);
        this.accountManager = accountManager;
    }

    @Override
    public boolean send(UserTrace userTrace) {
        if (accountManager.getUser() == null) {
            userTraceLogger.addActivityTransitionInfo("[Uploader] ! no user");
            return false;
        }
        try {
            // execute runs on the calling thread and blocks it, so send must be called off the
            // main thread. The body of the answer is not used.
            Response<UserTrace> response = client.send(accountManager.getUser().id, userTrace).execute();
            if (!response.isSuccessful()) {
                userTraceLogger.addActivityTransitionInfo("[Uploader] ! server answered " + response.code());
            }
            return response.isSuccessful();
        } catch (IOException e) {
            userTraceLogger.addActivityTransitionInfo("[Uploader] ! " + e.getMessage());
            return false;
        }
    }
}
