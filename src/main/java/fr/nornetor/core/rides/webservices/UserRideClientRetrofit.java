/*
 * Keeps the user's favorite rides in step between the server and the local repository. Each
 * operation puts the current user's id in the request path. When the server answers, the complete
 * new list of favorites is built in memory and saved whole, since the repository's save replaces
 * what it holds. The caller hears of success only from callbackOnceSaved, once that save has
 * finished.
 */
package fr.nornetor.core.rides.webservices;

import android.content.Context;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.CommonRetrofitCallback;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.rides.UserRide;
import fr.nornetor.core.rides.repositories.UserRideRepository;
import fr.nornetor.injects.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/**
 * Every call needs a connected user and fails at once without one. The local repository follows
 * the server: it changes only once the server has answered.
 */
public class UserRideClientRetrofit implements UserRideClient {

    public Context context;
    public AppBus bus;
    public UserRideContract client;
    public AccountManager accountManager;
    public UserRideRepository userRideRepository;

    public UserRideClientRetrofit(Context context, AppBus bus, Retrofit restAdapter, AccountManager accountManager,
                                  UserRideRepository userRideRepository) {
        this.context = context;
        this.bus = bus;
        this.client = restAdapter.create(UserRideContract.class);
        this.accountManager = accountManager;
        this.userRideRepository = userRideRepository;
    }

    @Override
    public void getUserRides(final NornetorCallback<List<UserRide>> callback) {
        // The BAD_REQUEST failure is delivered before this method returns, on the caller's thread.
        if (accountManager.getUser() == null) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "user does not exists"));
            return;
        }
        client.getUserRides(accountManager.getUser().id).enqueue(new CommonRetrofitCallback<List<UserRide>>(context, new NornetorCallback<List<UserRide>>() {
            @Override
            public void onSuccess(List<UserRide> userRides) {
                // The server's list becomes the whole new set of stored favorites.
                userRideRepository.save(userRides, callbackOnceSaved(callback, userRides));
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    @Override
    public void addUserRide(final UserRide userRide, final NornetorCallback<UserRide> callback) {
        if (accountManager.getUser() == null) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "user does not exists"));
            return;
        }
        client.addUserRide(accountManager.getUser().id, userRide).enqueue(new CommonRetrofitCallback<UserRide>(context, new NornetorCallback<UserRide>() {
            @Override
            public void onSuccess(UserRide added) {
                // all() is copied into a new list so it can be extended before being saved back in
                // full.
                List<UserRide> userRides = new ArrayList<>(userRideRepository.all());
                // The added ride is appended only if it is not already a favorite, so adding twice
                // keeps one entry: with favorites for rides 4 and 9, an add of 9 for which
                // isFavorite is true saves [4, 9] unchanged.
                if (!userRideRepository.isFavorite(added.idRide)) {
                    userRides.add(added);
                }
                // The callback receives the entry the server returned, not the argument passed in.
                userRideRepository.save(userRides, callbackOnceSaved(callback, added));
            }

            @Override
            public void onFailure(ClientFailure clientFailure) {
                callback.onFailure(clientFailure);
            }
        }));
    }

    @Override
    public void removeUserRide(final UserRide userRide, final NornetorCallback<UserRide> callback) {
        if (accountManager.getUser() == null) {
            callback.onFailure(ClientFailure.failureType(ClientFailure.Type.BAD_REQUEST, "user does not exists"));
            return;
        }
        // The DELETE response body is not read; a successful answer alone triggers the local
        // update.
        client.removeUserRide(accountManager.getUser().id, userRide.idRide).enqueue(new CommonRetrofitCallback<ResponseBody>(context, new NornetorCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                // The stored list is rebuilt without the entries whose idRide matches the removed
                // ride; if none match, the same favorites are saved again.
                List<UserRide> userRides = new ArrayList<>();
                for (UserRide stored : userRideRepository.all()) {
                    if (stored.idRide != userRide.idRide) {
                        userRides.add(stored);
                    }
                }
                // The argument itself goes back to the caller, as this call's response carries no
                // UserRide.
                userRideRepository.save(userRides, callbackOnceSaved(callback, userRide));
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
                // A failed local write is reported as an UNKNOWN failure even though the server
                // has already applied the change.
                callback.onFailure(ClientFailure.failureType(ClientFailure.Type.UNKNOWN, "not stored: " + error.getMessage()));
            }
        };
    }
}
