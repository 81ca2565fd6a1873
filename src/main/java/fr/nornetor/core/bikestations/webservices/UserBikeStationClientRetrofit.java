/*
 * Sends favorite-station changes for the connected user to the server and mirrors what the server
 * accepts in UserBikeStationRepository. Each call checks first for a connected user. Without one,
 * the callback gets an UNAUTHORIZED failure at once and no request is sent. On success, the
 * repository is updated before the callback runs, so readers of the repository see the new state
 * as soon as the caller hears back. On failure, the repository is left untouched.
 */
package fr.nornetor.core.bikestations.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.repositories.UserBikeStationRepository;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

/**
 * Each call needs a connected user; the repository follows what the server accepted.
 */
public class UserBikeStationClientRetrofit implements UserBikeStationClient {

    public Context context;
    public AppBus bus;
    public UserBikeStationContract client;
    public AccountManager accountManager;
    public UserBikeStationRepository userBikeStationRepository;

    public UserBikeStationClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager,
                                         UserBikeStationRepository userBikeStationRepository) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(UserBikeStationContract.class);
        this.accountManager = accountManager;
        this.userBikeStationRepository = userBikeStationRepository;
    }

    @Override
    public void loadUserBikeStations(final NornetorCallback<List<UserBikeStation>> callback) {
        // The failure is delivered synchronously on the caller's thread, before any network work
        // starts.
        if (!accountManager.isUserConnected()) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED, "no user"));
            return;
        }
        // The user id from AccountManager becomes part of the request, so each call reads it at
        // that moment.
        client.getUserBikeStations(accountManager.getUser().getId()).enqueue(new CommonRetrofitCallback<List<UserBikeStation>>(context, new NornetorCallback<List<UserBikeStation>>() {
            @Override
            public void onSuccess(List<UserBikeStation> userBikeStations) {
                // The server's list replaces the stored one.
                userBikeStationRepository.save(userBikeStations, BikeStationClientRetrofit.transactionListener(callback, userBikeStations));
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    @Override
    public void addUserBikeStation(UserBikeStation userBikeStation, final NornetorCallback<UserBikeStation> callback) {
        if (!accountManager.isUserConnected()) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED, "no user"));
            return;
        }
        // The local favorite object is sent to the server as the request body.
        client.addUserBikeStation(accountManager.getUser().getId(), userBikeStation).enqueue(new CommonRetrofitCallback<UserBikeStation>(context, new NornetorCallback<UserBikeStation>() {
            @Override
            public void onSuccess(UserBikeStation added) {
                // The copy returned by the server is stored and passed on, not the argument, so it
                // carries the id the server assigned. Storing is keyed by station, so an existing
                // row for that station is overwritten.
                userBikeStationRepository.add(added);
                callback.onSuccess(added);
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    @Override
    public void removeUserBikeStation(final UserBikeStation userBikeStation, final NornetorCallback<UserBikeStation> callback) {
        if (!accountManager.isUserConnected()) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNAUTHORIZED, "no user"));
            return;
        }
        // The server is told which station to remove by idBikeStation, so a favorite whose id is
        // still 0 can be removed. The response body is not read.
        client.removeUserBikeStation(accountManager.getUser().getId(), userBikeStation.idBikeStation).enqueue(new CommonRetrofitCallback<ResponseBody>(context, new NornetorCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                // The local row is found by its station id, matching what the server was asked to
                // remove. The caller gets back the object it passed in.
                userBikeStationRepository.remove(userBikeStation);
                callback.onSuccess(userBikeStation);
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }
}
