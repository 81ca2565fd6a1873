/*
 * Builds the weather alert Retrofit contract once in the constructor. Each operation then checks
 * the account and enqueues one call with the user's id as a string in the path. The callback is
 * handed to a CommonRetrofitCallback built with the stored context. create addresses the alert's
 * saved itinerary, while update and remove address the alert by its own id.
 */
package fr.nornetor.core.itinerary.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.SavedItineraryWeatherAlert;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import retrofit2.Retrofit;

/**
 * SavedItineraryWeatherAlertClient on the shared Retrofit adapter. Without a signed-in user every
 * call fails as UNAUTHORIZED without a request.
 */
public class SavedItineraryWeatherAlertClientRetrofit implements SavedItineraryWeatherAlertClient {

    public Context context;
    public AppBus bus;
    public SavedItineraryWeatherAlertContract client;
    public AccountManager accountManager;

    public SavedItineraryWeatherAlertClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager) {
        this.context = context;
        this.bus = bus;
        // restAdapter.create returns an implementation of the contract interface, which is made
        // once and reused for every call.
        this.client = restAdapter.create(SavedItineraryWeatherAlertContract.class);
        this.accountManager = accountManager;
    }

    @Override
    public void loadForItinerary(long savedItineraryId, NornetorCallback<List<SavedItineraryWeatherAlert>> callback) {
        if (isSignedIn(callback)) {
            client.getWeatherAlerts(userId(), savedItineraryId).enqueue(new CommonRetrofitCallback<List<SavedItineraryWeatherAlert>>(context, callback));
        }
    }

    @Override
    public void create(SavedItineraryWeatherAlert weatherAlert, NornetorCallback<SavedItineraryWeatherAlert> callback) {
        if (isSignedIn(callback)) {
            client.createWeatherAlert(userId(), weatherAlert.savedItineraryId, weatherAlert)
                    .enqueue(new CommonRetrofitCallback<SavedItineraryWeatherAlert>(context, callback));
        }
    }

    @Override
    public void update(SavedItineraryWeatherAlert weatherAlert, NornetorCallback<SavedItineraryWeatherAlert> callback) {
        if (isSignedIn(callback)) {
            // The path uses weatherAlert.id, so the alert needs its id set before it is updated or
            // removed.
            client.updateWeatherAlert(userId(), weatherAlert.id, weatherAlert).enqueue(new CommonRetrofitCallback<SavedItineraryWeatherAlert>(context, callback));
        }
    }

    @Override
    public void remove(SavedItineraryWeatherAlert weatherAlert, NornetorCallback<SavedItineraryWeatherAlert> callback) {
        if (isSignedIn(callback)) {
            client.deleteWeatherAlert(userId(), weatherAlert.id).enqueue(new CommonRetrofitCallback<SavedItineraryWeatherAlert>(context, callback));
        }
    }

    /**
     * Needs a signed-in user, since getUser() is dereferenced; each caller here runs isSignedIn
     * first. An id of 42 becomes "42".
     */
    public final String userId() {
        return String.valueOf(accountManager.getUser().id);
    }

    public final boolean isSignedIn(NornetorCallback<?> callback) {
        if (accountManager.isUserConnected()) {
            return true;
        }
        // On the signed-out path a null callback is skipped, so the failure is then silent.
        if (callback != null) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED));
        }
        return false;
    }
}
