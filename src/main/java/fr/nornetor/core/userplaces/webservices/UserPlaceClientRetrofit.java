/*
 * Calls the saved-place endpoints for the connected user and mirrors each successful answer in the
 * local repository before handing it to the caller. Each public call first checks for a user; when
 * there is none, it fails at once with a BAD_REQUEST failure and sends no request. The user's id
 * goes in every path. Fetching replaces the whole repository and waits for the save transaction,
 * add and update store the returned place, and remove deletes the local copy. Server failures are
 * passed on unchanged and leave the repository as it was.
 */
package fr.nornetor.core.userplaces.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.injects.bus.AppBus;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Every call needs a connected user and fails at once without one. The repository changes only
 * once the server has answered: the place list replaces what it held.
 */
public class UserPlaceClientRetrofit implements UserPlaceClient {

    public Context context;
    public AppBus bus;
    public UserPlaceContract client;
    public AccountManager accountManager;
    public UserPlaceRepository userPlaceRepository;

    public UserPlaceClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager,
                                   UserPlaceRepository userPlaceRepository) {
        this.context = context;
        this.bus = bus;
        // Retrofit builds the implementation of UserPlaceContract from that interface's
        // annotations, using this adapter's base URL and converters.
        this.client = restAdapter.create(UserPlaceContract.class);
        this.accountManager = accountManager;
        this.userPlaceRepository = userPlaceRepository;
    }

    @Override
    public void getUserPlaces(final NornetorCallback<List<UserPlace>> callback) {
        if (accountManager.getUser() == null) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "user does not exists"));
            return;
        }
        client.getUserPlaces(accountManager.getUser().id).enqueue(new CommonRetrofitCallback<List<UserPlace>>(context, new NornetorCallback<List<UserPlace>>() {
            @Override
            public void onSuccess(List<UserPlace> userPlaces) {
                // Clearing first makes the repository match the server, so a place deleted
                // elsewhere does not stay stored. An empty answer leaves the repository empty.
                userPlaceRepository.clear();
                // The caller is told only after the transaction ends, so on success the repository
                // already holds userPlaces. A storage error reaches the caller as a failure even
                // though the server answered.
                userPlaceRepository.save(userPlaces, callbackOnceSaved(callback, userPlaces));
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    @Override
    public void addUserPlace(UserPlace userPlace, NornetorCallback<UserPlace> callback) {
        if (accountManager.getUser() == null) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "user does not exists"));
            return;
        }
        enqueueAndSave(client.addUserPlace(accountManager.getUser().id, userPlace), callback);
    }

    @Override
    public void updateUserPlace(UserPlace userPlace, NornetorCallback<UserPlace> callback) {
        if (accountManager.getUser() == null) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "user does not exists"));
            return;
        }
        enqueueAndSave(client.updateUserPlace(accountManager.getUser().id, userPlace.id, userPlace), callback);
    }

    @Override
    public void removeUserPlace(final UserPlace userPlace, final NornetorCallback<UserPlace> callback) {
        if (accountManager.getUser() == null) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "user does not exists"));
            return;
        }
        client.removeUserPlace(accountManager.getUser().id, userPlace.id).enqueue(new CommonRetrofitCallback<ResponseBody>(context, new NornetorCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                // The local copy is removed only after the server has confirmed. The response body
                // is not read, and the caller gets back the same place it passed in.
                userPlaceRepository.remove(userPlace);
                callback.onSuccess(userPlace);
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    /**
     * Stores the place as the server answered it (with its id) before calling back.
     */
    public void enqueueAndSave(Call<UserPlace> call, final NornetorCallback<UserPlace> callback) {
        call.enqueue(new CommonRetrofitCallback<UserPlace>(context, new NornetorCallback<UserPlace>() {
            @Override
            public void onSuccess(UserPlace saved) {
                // The server's answer is stored rather than the argument, so a newly added place
                // is saved with the id the server gave it.
                userPlaceRepository.save(saved);
                callback.onSuccess(saved);
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    /**
     * Calls back with the result once the repository has written it, or with a failure.
     */
    public static <T> RepositoryTransactionListener callbackOnceSaved(final NornetorCallback<T> callback, final T result) {
        return new RepositoryTransactionListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable error) {
                // Storage errors become UNKNOWN failures whose message carries the error's own
                // message, so callers see one failure type for every storage problem.
                callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "not stored: " + error.getMessage()));
            }
        };
    }
}
